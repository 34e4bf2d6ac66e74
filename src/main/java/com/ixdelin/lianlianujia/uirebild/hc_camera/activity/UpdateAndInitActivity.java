/*
 * Lists three maintenance rows, with codes 19, 20 and 21, and talks to the camera over a
 * GlnkChannel built from the MAC, username and password in the CameraBean from the intent extras.
 * The channel callbacks only record state or post messages to mHandler, which does the work. After
 * a connection, a heartbeat message sends keepliveReq every 20 s for as long as the channel
 * exists. Confirming a reboot shows a loading popup and sends a restart request. The next IOCtrl
 * message dismisses the popup, and a restart response is decoded and logged. onDestroy ends the
 * heartbeat and releases the channel.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.HCCameraSetTypeAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraSetTypeBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.TLV_V_DeviceRestartRequest;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.TLV_V_DeviceRestartResponse;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 升级初始化
 */

public class UpdateAndInitActivity extends BaseActivity {
    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;
    private Bundle bundle;
    private CameraBean cameraBean;
    /**
     * Created in setLisenter and set back to null by stopConnect; the heartbeat checks it, so the
     * 20-second loop ends once the channel is gone.
     */
    private GlnkChannel settingChannel = null;
    /**
     * Rows built by initData; the same list is handed to the adapter, so a click position indexes
     * it directly.
     */
    private ArrayList<HCCameraSetTypeBean> type;
    private HCCameraSetTypeAdapter adapter;
    /**
     * Shown while a restart request is outstanding and dismissed on any IOCtrl message;
     * creatRefresh builds it once.
     */
    private LoadingPopup refresh1;
    private boolean isDisconnted = false;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    /**
     * Created with no Looper argument, so it handles the posted channel events and its own delayed
     * heartbeats on the thread that built the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 已连接
                case CommonCode.VIDEO_ONCONNECTED:
                    // Clearing a pending heartbeat first keeps a reconnect from starting a second
                    // 20-second loop beside the old one.
                    mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);
                    mHandler.sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20 * 1000);
                    break;

                // 收到IOCtrl数据
                case CommonCode.VIDEO_IOCTRL: {
                    // Any IOCtrl reply ends the loading popup, not only a restart response.
                    refresh1.dismiss();
                    Bundle b = msg.getData();
                    byte[] data = b.getByteArray("data");
                    // Within this case, this local shadows the row-list field of the same name.
                    int type = b.getInt("type");
                    if (type == CommonCode.TLV_T_DEVICE_RESTART_RSP) {
                        TLV_V_DeviceRestartResponse response = new TLV_V_DeviceRestartResponse();
                        try {
                            // Decodes from offset 0 of the payload; a failure is only printed, and
                            // the popup is already gone by then.
                            response.deserialize(data, 0);
                            LogUtil.e("devlog=======重启设备结果====：" + response.reserve);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // 心跳
                case CommonCode.VIDEO_KEEP_LIVE: {
                    if (settingChannel != null) {
                        // Each heartbeat schedules the next, so the loop repeats every 20 s until
                        // stopConnect removes the pending message and clears the channel.
                        settingChannel.keepliveReq();
                        mHandler.sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20 * 1000);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initView(Intent intent) {

        this.bundle = intent.getExtras();
        // Precondition: the extras carry a serializable CameraBean under "cameraBean"; without it,
        // setLisenter fails when it reads the credentials.
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        tvTitle.setText(getString(R.string.update_and_initialization));
        // Must run before the adapter is built, because the adapter receives the list that
        // initData fills.
        initData();
        adapter = new HCCameraSetTypeAdapter(type);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        swr.setEnabled(false);
        creatRefresh();
        // Runs last because it needs cameraBean for the credentials and the adapter for the click
        // listener, both set above.
        setLisenter();
    }

    private void setLisenter() {
        // The IOCtrl payload and its type travel to mHandler in the message Bundle under "data"
        // and "type".
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onPermision(int result) {

            }

            @Override
            public void onDisconnected(int p1) {
                super.onDisconnected(p1);
                isDisconnted = true;
            }

            @Override
            public void onConnected(int connectcount, String domain, int ip) {
                super.onConnected(connectcount, domain, ip);

                mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTED);

            }

            @Override
            public void onIOCtrl(int type, byte[] data) {
                super.onIOCtrl(type, data);
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("type", type);
                b.putByteArray("data", data);
                msg.setData(b);
                msg.what = CommonCode.VIDEO_IOCTRL;
                mHandler.sendMessage(msg);
            }
        });
        settingChannel.setMetaData(
                cameraBean.getDevMac(), cameraBean.getUsername(),
                cameraBean.getPassword(), 0, 0, 2);
        // start begins the connection attempt; onConnected then posts VIDEO_ONCONNECTED, which
        // starts the heartbeat.
        settingChannel.start();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HCCameraSetTypeBean o = (HCCameraSetTypeBean) UpdateAndInitActivity.this.type.get(position);
                // Only codes 20 and 21 open a dialog; any other code falls through the switch and
                // nothing happens.
                switch (o.getType()) {
                    // 重启设备
                    case 20:
                        warmTipsDialog(getString(R.string.do_you_want_restart_device),o.getType());
                        break;
                    // 恢复出厂设置
                    case 21:
                        warmTipsDialog(getString(R.string.factory_reset_or_not),o.getType());
                        break;
                }
            }
        });
    }

    /**
     * The listener captures type, so onConfirm acts on the code of the row that opened this
     * dialog.
     */
    private void warmTipsDialog(String str, int type) {
        NewWarmTipsDialog warmTipsDialog = new NewWarmTipsDialog(this, str, "", false, new NewWarmTipsDialog.OnCancelListener() {

            @Override
            public void onConfirm() {
                if (type == 20) {
                    refresh1.showPopupWindow();
                    TLV_V_DeviceRestartRequest request = new TLV_V_DeviceRestartRequest();
                    // A fresh request is serialized on each confirm; the handler expects its
                    // answer as TLV_T_DEVICE_RESTART_RSP.
                    settingChannel.sendData(CommonCode.TLV_T_DEVICE_RESTART_REQ, request.serialize());
                }

            }

            @Override
            public void onCancel() {

            }
        });
        warmTipsDialog.show();
    }

    private void initData() {
        type = new ArrayList<>();
        // These codes are the values that the item-click switch tests, so changing one means
        // changing that switch too.
        type.add(new HCCameraSetTypeBean(19, R.mipmap.icon_mingcheng, getString(R.string.update_equipment)));
        type.add(new HCCameraSetTypeBean(20, R.mipmap.icon_mima, getString(R.string.reboot_device)));
        type.add(new HCCameraSetTypeBean(21, R.mipmap.icon_liandong, getString(R.string.restore_factory_settings)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void creatRefresh() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();
    }

    private void stopConnect() {
        // The pending heartbeat is removed first, and the null channel then stops any later
        // heartbeat from scheduling itself again.
        mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);
        if (settingChannel != null) {
            settingChannel.stop();
            settingChannel.release();
            settingChannel = null;
        }
    }
}
