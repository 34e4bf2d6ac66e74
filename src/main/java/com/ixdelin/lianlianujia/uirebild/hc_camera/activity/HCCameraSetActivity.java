/*
 * Shows the camera settings list and keeps one channel to the device open while the screen lives,
 * which it uses to sync the phone's clock to the device. initView builds the fixed item list and
 * attaches the adapter, then setLisenter opens the channel, wires item clicks and subscribes to
 * the event bus. Most items open another screen with the shared extras bundle. The time item asks
 * for confirmation first, then sendToSysTime serializes and sends the request, and the device's
 * reply comes back through onIOCtrl, is posted to mHandler and ends in a toast. Bus events replace
 * cameraBean and the bundle entry so that later screens get the newest camera data.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.HCCameraSetTypeAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraSetTypeBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.HCUpdateCameraBeanEvent;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_V_TIMESYNREQ;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HCCameraSetActivity extends BaseActivity {

    TextView tvTitle;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;

    /**
     * Extras of the launching intent; this one object is passed to every child screen and is
     * changed in place, so keys put into it stay for later navigations.
     */
    private Bundle bundle;
    private CameraBean cameraBean;

    private GlnkChannel settingChannel = null;
    /**
     * Starts true so that a time sync tried before onConnected fails at once instead of sending;
     * only the channel callbacks change it.
     */
    private boolean isDisconnted = true;
    private HCCameraSetTypeAdapter adapter;
    private ArrayList<HCCameraSetTypeBean> type;
    private LoadingPopup refresh1;
    private Disposable disposable;

    @Override
    protected void initView(Intent intent) {

        // Requires the intent to carry extras with a serialized CameraBean under "cameraBean",
        // since the bundle and the bean are used without null checks.
        bundle = intent.getExtras();
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        tvTitle.setText(getString(R.string.settings));
        // The list must exist before the adapter is built from it, and the adapter before
        // setLisenter, which registers the click listener on it.
        initData();
        adapter = new HCCameraSetTypeAdapter(type);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        swr.setEnabled(false);
        setLisenter();
        creatRefresh();
    }

    private void initData() {
        // Each entry carries a numeric type code that the click switch in setLisenter maps to an
        // action; list order is the on-screen order, and a click position indexes this list
        // directly.
        type = new ArrayList<>();
        type.add(new HCCameraSetTypeBean(2,R.mipmap.icon_mima,"修改设备密码"));
        type.add(new HCCameraSetTypeBean(5,R.mipmap.icon_shijian,"同步手机时间"));
        type.add(new HCCameraSetTypeBean(6,R.mipmap.icon_tuppianfanzhuan,"图像翻转"));
        type.add(new HCCameraSetTypeBean(7,R.mipmap.icon_cunchu,"本地存储"));
        type.add(new HCCameraSetTypeBean(17,R.mipmap.icon_qiehuanwifi,"切换WIFI"));

    }

    /**
     * Runs on the thread that builds the activity, so channel callbacks reach the views only
     * through messages posted here. Only VIDEO_IOCTRL is acted on; other codes, including
     * VIDEO_ONCONNECTED, end in the default branch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case CommonCode.VIDEO_IOCTRL: {
                    // Any device reply closes the loading popup, even one that is not the
                    // time-sync response.
                    refresh1.dismiss();
                    Bundle bundle = msg.getData();
                    byte[] data = bundle.getByteArray("data");
                    int type = bundle.getInt("type");
                    if (type == CommonCode.TLV_T_TIMESYNRSP) {
                        // The reply starts with a little-endian 16-bit status: bytes 01 00 read as
                        // 1 and mean success, and any other value is shown as a failure.
                        ByteBuffer bb = ByteBuffer.wrap(data);
                        bb.order(ByteOrder.LITTLE_ENDIAN);
                        if (bb.getShort() == 0x01) {
                            ToastUtils.showToast(getString(R.string.synchronization_time_success));
                        } else {
                            ToastUtils.showToast(getString(R.string.synchronization_time_failed));
                        }

                    }

                }
                default: {
                    break;
                }


            }
        }
    };
    private void setLisenter() {

        // A channel is opened just for this screen; onDestroy stops and releases it.
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onDisconnected(int errorcode) {
                super.onDisconnected(errorcode);
                isDisconnted = true;

            }

            @Override
            public void onConnected(int iOType, String devMac, int channelID) {
                super.onConnected(iOType, devMac, channelID);
                // Cleared before the message is posted, so sendToSysTime can send as soon as the
                // connection exists.
                isDisconnted = false;
                mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTED);
            }

            @Override
            public void onIOCtrl(int type, byte[] data) {
                super.onIOCtrl(type, data);
                // Type and payload travel in the message data so the handler can read them on its
                // own thread.
                Message ms = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putByteArray("data", data);
                ms.setData(bundle);
                ms.what = CommonCode.VIDEO_IOCTRL;
                mHandler.sendMessage(ms);

            }

            @Override
            public void onPermision(int permiscode) {

            }
        });
        settingChannel.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), 0, 0, 2);
        settingChannel.start();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the field list the adapter was built from, not the adapter
                // argument.
                HCCameraSetTypeBean cameraSetTypeBean = type.get(position);
                int type1 = cameraSetTypeBean.getType();

                switch (type1) {
                    case 2:
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, ModifyDevPwdActivity.class, bundle);
                        break;
                    case 4:
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, HCPlanVideoActivity.class, bundle);
                        break;
                    case 5:
                        // The time sync is the one shown item that asks for confirmation first;
                        // its type is passed on so onConfirm can check it.
                        warmTipsDialog(getString(R.string.sync_mobile_time_device),cameraSetTypeBean.getType());
                        break;
                    case 6:
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, SetImgReversalActivity.class, bundle);
                        break;
                    case 7:
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, HCLocalStoraceActivity.class, bundle);
                        break;
                    case 8:
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, UpdateAndInitActivity.class, bundle);
                        break;
                    case 9:
                    case 16:
                        // The selected bean is stored in the shared bundle, so it is still present
                        // when later screens are opened from here.
                        bundle.putSerializable("set_type", cameraSetTypeBean);
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, UniversalSwitchActivity.class, bundle);
                        break;
                    case 17:
                        IntentUtils.AtoBactivity(HCCameraSetActivity.this, HCSwitchWifiActivity.class, bundle);

                        break;
                }
            }
        });

        disposable = RxBus.getInstance().toObservable().compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Events that arrive once the activity is finishing are ignored.
                if (isfinish){
                    return;
                }

                if (o instanceof HCUpdateCameraBeanEvent) {
                    HCUpdateCameraBeanEvent cameraBeanEvent = (HCUpdateCameraBeanEvent) o;
                    cameraBean = cameraBeanEvent.getCameraBean();
                    // Replacing the bundle entry as well means the next child screen is started
                    // with the updated camera data.
                    bundle.putSerializable("cameraBean",cameraBean);

                }
            }
        });


    }


    /**
     * The popup is made once and reused for each sync; the null check keeps a second call from
     * replacing it.
     */
    private void creatRefresh() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(this);
        }

    }
    private void warmTipsDialog(String msg, int type) {
        NewWarmTipsDialog newWarmTipsDialog = new NewWarmTipsDialog(this, msg, "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // Only type 5 does any work; the popup is shown before sending and is closed
                // either by the reply or by the failure branch in sendToSysTime.
                if (type == 5) {
                    refresh1.showPopupWindow();
                    sendToSysTime();

                }

            }

            @Override
            public void onCancel() {

            }
        });
        newWarmTipsDialog.show();
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * 同步时间
     */

    public void sendToSysTime() {
        _TLV_V_TIMESYNREQ timesyn = new _TLV_V_TIMESYNREQ();
        getContentResolver();
        // istwelve is 0 for a 24-hour phone clock and 1 for a 12-hour clock.
        boolean is24 = DateFormat.is24HourFormat(getApplicationContext());
        if (is24 == true) {
            timesyn.istwelve = 0;
        } else {
            timesyn.istwelve = 1;
        }
        Calendar c = Calendar.getInstance(Locale.getDefault());
        TimeZone tz = TimeZone.getDefault();
        // Offsets go to the device in seconds: a zone of UTC+8 gives 28800000 ms, stored as 28800.
        timesyn.zone = c.get(Calendar.ZONE_OFFSET) / 1000;
        // dst is set only while daylight time is in effect, for example a saving of 3600000 ms
        // becomes 3600; otherwise the field keeps its value from construction.
        if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {
            timesyn.dst = tz.getDSTSavings() / 1000;
        }
        // sec holds whole seconds since the epoch and usec the millisecond remainder from 0 to
        // 999; a clock reading of 5123 ms would give sec 5 and usec 123.
        timesyn.sec = Integer.parseInt(System.currentTimeMillis() / 1000 + "");
        timesyn.usec = Integer.parseInt(System.currentTimeMillis() % 1000 + "");
        byte[] sendData = null;
        try {
            sendData = timesyn.serialize();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If serializing fails or the channel is not connected, no request is sent, so the popup
        // is closed and a failure is shown here instead of waiting for a reply.
        if (sendData != null && !isDisconnted) settingChannel.sendData(CommonCode.TLV_T_TIMESYNREQ, sendData);
        else {
            refresh1.dismiss();
            ToastUtils.showToast(getString(R.string.synchronization_time_failed));
        }
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed first so that no event touches the bundle during
        // teardown; the channel is stopped and released after that.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        stopConnect();
    }

    private void stopConnect() {

        // The field is null after the first call, so calling stopConnect again does nothing.
        if (settingChannel != null) {
            settingChannel.stop();
            settingChannel.release();
            settingChannel = null;
        }

    }
}
