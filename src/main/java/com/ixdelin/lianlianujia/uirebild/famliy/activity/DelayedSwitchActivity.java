/*
 * Lets the user pick a delay on a three-column picker and choose whether the switch should end up
 * on or off, then asks DelayedSwitchPresenter to schedule it for the device named by the intent
 * extras. The picker listener records the three selected options, and the switch listener keeps
 * type as "1" or "0". The confirm click turns the options into a total in seconds. When the
 * presenter reports success through onSetDelayed, a DeviceChangeEvent is posted on RxBus and the
 * screen closes.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDelayedSwitchView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DelayedSwitchPresenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class DelayedSwitchActivity extends BaseActivity<DelayedSwitchPresenter> implements IDelayedSwitchView {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    RelativeLayout rvTimeSelect;
    Switch swich;
    Button btQd;
    private String type;
    private String iotId;
    private int productId;

    @Override
    protected void initPresenter(Intent intent) {
        // Any failure reading the extras shows a toast and finishes the activity; the presenter is
        // still created afterwards.
        try {
            iotId = intent.getExtras().getString("IotId");
            productId = intent.getExtras().getInt("productId");
            type = intent.getExtras().getString("switch");
        } catch (Exception e) {
			ToastUtils.showToast(getString(R.string.delayedswitch_ljsb));
			finish();
        }
        mPresenter = new DelayedSwitchPresenter(this);

    }

    /**
     * Last options reported by the picker. isSelect stays false until the picker reports a change,
     * and the confirm click checks it before sending anything.
     */
    private int part1, part2, part3;
    private boolean isSelect = false;

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.delayedswitch_tt));
		tvBc.setText(getString(R.string.delayedswitch_qx));
        tvBc.setVisibility(View.GONE);
        // The picker is added in code, 200dp tall and centred in rvTimeSelect, and
        // OptionsWindowHelper.setPickerData fills its option lists.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(200));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        CharacterPickerView mPListPickerView = new CharacterPickerView(this);
        mPListPickerView.setMaxTextSize(18);
        rvTimeSelect.addView(mPListPickerView, params);
        OptionsWindowHelper.setPickerData(mPListPickerView);
        mPListPickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                isSelect = true;
                part1 = option1;
                part2 = option2;
                part3 = option3;
            }
        });
        // type "0" starts the switch off and "1" starts it on; any other value leaves the switch
        // in its layout default until toggled.
        if (type.equals("0")) {
            swich.setChecked(false);
        } else if (type.equals("1")) {
            swich.setChecked(true);
        }
        swich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = "1";
                } else {
                    type = "0";
                }
                LogUtil.e("chesdfsfs",type);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_yanshi_off_on;
    }


    public void onClick(View v) {
        // The view binding routes clicks from iv_back, tv_bc and bt_qd here; tv_bc matches no
        // case, so it does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_qd:
                if (isSelect) {
                    // picker parts are hours, minutes and seconds
                    int minute = ((part1 * 3600) + (part2 * 60) + part3);
                    mPresenter.setDelayedSwitch(productId, iotId, minute, type);
                } else {
                    ToastUtils.showToast(getString(R.string.delayedswitch_qxzsj));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's resources when the screen closes.
        if (mPresenter != null) {
            mPresenter.onDestory();
            mPresenter = null;
        }
    }

    /**
     * Converts dp to pixels with the system display density, adding 0.5 before truncating so the
     * result is rounded. For example, 200dp at density 2.0 gives 400.5, which becomes 400.
     */
    public static int dp2Px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onSetDelayed() {
        RxBus.getInstance().post(new DeviceChangeEvent(iotId, productId));
        finish();
    }
}
