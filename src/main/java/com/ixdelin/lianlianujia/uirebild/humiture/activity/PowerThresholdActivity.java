/*
 * Shows a screen for picking one battery level alarm threshold. It reuses the two-row threshold
 * layout and hides the low row, so only the high row and its switch remain. initView builds 101
 * percentage strings from 0% to 100% and creates a single bottom picker popup. Tapping the row
 * reloads that popup with the list, the entry matching the shown 10% preselected, and a title, and
 * then shows it. Confirming shows the picked string in a toast.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.SingleSelectorBottomPopup;

import java.util.ArrayList;

public class PowerThresholdActivity extends BaseActivity {
    @BindView(R.id.rlLowThreshold)
    RelativeLayout rlLowThreshold;
    @BindView(R.id.tvHighThreshold)
    TextView tvHighThreshold;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon1)
    ImageView ivIcon1;
    @BindView(R.id.swichHighThreshold)
    SwitchViewSuper swichHighThreshold;
    private SingleSelectorBottomPopup popup;
    private ArrayList<String> dataList = new ArrayList<>();

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.set_electric_quantity_alarm_threshold));
        ivIcon1.setImageResource(R.mipmap.new_dianliang);

        tvHighThreshold.setText("电量阈值：10%");
        // GONE rather than INVISIBLE, so the hidden row takes no space and the high row stands
        // alone.
        rlLowThreshold.setVisibility(View.GONE);
        swichHighThreshold.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });
        // Entry i holds i + "%", giving indexes 0 to 100.
        for (int x = 0; x <= 100; x++) {
            dataList.add(x + "%");
        }
        createPop();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_temperature_threshold;
    }

    /**
     * Creates the popup and its confirm listener only once, on the first call.
     */
    private void createPop() {
        if (popup == null) {
            popup = new SingleSelectorBottomPopup(this);
            popup.setOnConfirmListener(new SingleSelectorBottomPopup.OnConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    ToastUtils.showToast(result);
                }
            });
        }
    }

    /**
     * rlLowThreshold has no click binding, so it would not open the picker even if it were made
     * visible.
     */
    @OnClick({R.id.ivBack, R.id.rlHighThreshold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlHighThreshold:
                if (popup == null) {
                    createPop();
                }
                // "10%" matches entry 10. With no match, the index would stay 0 and the picker
                // would open on 0%.
                int index = 0;
                for (int y = 0; y < dataList.size(); y++) {
                    if (dataList.get(y).equals("10%")) {
                        index = y;
                    }
                }
                popup.setDataList(dataList, index);
                popup.setTitle("请选择电量阈值");
                popup.showPopupWindow();
                break;
        }
    }
}
