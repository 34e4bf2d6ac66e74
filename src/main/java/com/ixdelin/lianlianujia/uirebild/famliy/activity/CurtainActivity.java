/*
 * Shows a two-button open/close panel for one curtain device and sends curtain commands through
 * the cloud SDK. initPresenter loads the device record from the local LitePal database by the
 * subiotId extra and converts it into the CloudDevice used for commands. The item click listener
 * picks a command value from the tapped position and its current state. contrlDevice sends that
 * value under the "curtainSta" key and flips the selection only after the SDK reports success, so
 * the highlighted button follows confirmed commands. One DeviceController at a time is kept,
 * replaced on each command and released in onDestroy.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.CurtainBean;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.CurtainAdapter;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 窗帘控制面板
 */
public class CurtainActivity extends BaseActivity {
    ImageView ivBack;
    RecyclerView rv5;

    private List<CurtainBean> list;
    private CurtainAdapter curtainAdapter;
    private CloudDevice curtain;
    private DeviceDB deviceDB;
    private DeviceController deviceController;


    @Override
    protected void initPresenter(Intent intent) {
        String subiotId = intent.getExtras().getString("subiotId");
        // findFirst takes the first row whose subiotId matches; curtain is whatever
        // DataDBUtils.BtoA returns for that row.
        deviceDB = LitePal.where("subiotId=?", subiotId).findFirst(DeviceDB.class);
        curtain = DataDBUtils.BtoA(deviceDB);
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();

        // Index 0 must stay the open item and index 1 the close item, because the click and
        // success handlers address items by position.
        CurtainBean bean = new CurtainBean();
        bean.setName("开");
        bean.setType(1);
        bean.setState(false);

        CurtainBean bean1 = new CurtainBean();
        bean1.setName("关");
        bean1.setType(0);
        bean1.setState(false);

        list.add(bean);
        list.add(bean1);

        curtainAdapter = new CurtainAdapter(list);
        rv5.setAdapter(curtainAdapter);
        rv5.setLayoutManager(new GridLayoutManager(this, 3));
        // Three grid columns and a spacing value of 80 are passed to SpaceItemDecoration, so the
        // two buttons share the first row.
        rv5.addItemDecoration(new SpaceItemDecoration(3, 80, false));

        setLisenter();
    }

    private void setLisenter() {
        curtainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an unselected item sends its own command: 1 for open, 0 for close.
                // Tapping the item that is already selected sends 2 instead. For example, with
                // open selected, a tap on open sends 2 and a tap on close sends 0.
                switch (position) {
                    case 0:
                        if (!list.get(position).isState()) {
                            contrlDevice(1, position);
                        } else {
                            contrlDevice(2, position);
                        }
                        break;
                    case 1:
                        if (list.get(position).isState()) {
                            contrlDevice(2, position);
                        } else {
                            contrlDevice(0, position);
                        }
                        break;
                }

            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 控制窗帘
     *
     * @param value    1 开, 0 关, 2 用于已选中的项
     */
    public void contrlDevice(final int value, final int position) {
        LogUtil.e("valuess", "" + value);
        LogUtil.e("curtainsdfsfs", curtain.toString());
        // Each command gets a fresh controller, and the previous one is destroyed first, so at
        // most one is alive; onDestroy releases the last.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(curtain);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("curtainSta", value);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // On success the other item is cleared and the tapped item toggles, so at most one
                // item is selected. Tapping open while both are unselected gives open=true,
                // close=false; tapping open again clears both.
                switch (position) {
                    case 0:
                        if (list.get(1).isState()) {
                            list.get(1).setState(false);
                        }

                        if (list.get(0).isState()) {
                            list.get(0).setState(false);
                        } else {
                            list.get(0).setState(true);
                        }

                        break;
                    case 1:

                        if (list.get(0).isState()) {
                            list.get(0).setState(false);
                        }

                        if (list.get(1).isState()) {
                            list.get(1).setState(false);
                        } else {
                            list.get(1).setState(true);
                        }
                        break;
                }
                curtainAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // On failure the selection is left as it was and only a toast is shown.
                ToastUtils.showToast(getString(R.string.roomsfragment_tost_11));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller from the last command, if any command was sent.
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_curtain;
    }
}
