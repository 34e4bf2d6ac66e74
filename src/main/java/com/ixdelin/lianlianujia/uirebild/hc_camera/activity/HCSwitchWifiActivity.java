/*
 * Lets the user pick a Wi-Fi network for a camera and sends that network's SSID and password to
 * the device over a GlnkChannel. initView reads the CameraBean and builds the list adapter and
 * loading popup, then setLisenter creates the channel. The channel's callbacks forward events as
 * messages to mHandler, which handles them on the thread that created the activity. When the
 * channel connects, the handler asks for a network scan and starts a 20-second keep-alive loop. A
 * scan reply refills the list, and a config reply closes the screen. onDestroy stops the loop and
 * releases the channel.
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
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.HCWifiConfigAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.TLV_V_WifiConfigRequest;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_V_WifiSearchResponse;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import glnk.client.DataSourceListener2;
import glnk.client.GlnkChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HCSwitchWifiActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvBc;
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;
    private GlnkChannel settingChannel = null;
    /**
     * Set by the channel's onDisconnected callback and cleared on connect; it decides whether a
     * list tap opens the password dialog and whether the refresh button reconnects or rescans.
     */
    private boolean isDisconnted = false;
    private CameraBean cameraBean;
    private LoadingPopup refresh;
    private _TLV_V_WifiSearchResponse response;
    /**
     * Shared with the adapter as its backing list, so it is cleared and refilled in place rather
     * than replaced, which would leave the adapter showing a stale list.
     */
    private List<_TLV_V_WifiSearchResponse._TLV_V_WifiInfo> wifiinfoList = new ArrayList<>();
    private HCWifiConfigAdapter adapter;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CommonCode.VIDEO_ONCONNECTED:
                    // stopConnect may already have released and nulled the channel by the time a
                    // queued connect message runs.
                    if (settingChannel == null) {
                        break;
                    }
                    isDisconnted = false;
                    //请求WIFI列表
                    settingChannel.sendData(CommonCode.TLV_T_WIFISEARCH_REQ, "\0".getBytes());
                    // Removing any pending keep-alive first keeps a single 20-second chain alive
                    // even if onConnected fires more than once.
                    mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);
                    mHandler.sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20 * 1000);
                    break;
                case CommonCode.VIDEO_IOCTRL:
                    // Any device reply ends the wait, including types that neither branch below
                    // handles.
                    refresh.dismiss();
                    Bundle bundle = msg.getData();
                    byte[] data = bundle.getByteArray("data");
                    int type = bundle.getInt("type");
                    // The reply type selects the action: a scan reply replaces the list, a config
                    // reply reports success and finishes, and other types are ignored after the
                    // popup is dismissed.
                    if (type == CommonCode.TLV_T_WIFISEARCH_RSP) {
                        response = new _TLV_V_WifiSearchResponse();
                        response.deserilize(data);
                        wifiinfoList.clear();
                        wifiinfoList.addAll(response.WifiinfoList);
                        adapter.notifyDataSetChanged();
                    } else if (type == CommonCode.TLV_T_WIFICONFIG_RSP) {
                        refresh.dismiss();
                        ToastUtils.showToast(getString(R.string.wifi_configuration_succeeded));
                        finish();
                    }
                    break;
                // Each keep-alive re-posts itself 20 seconds later, so the chain continues until
                // stopConnect removes the message and nulls the channel.
                case CommonCode.VIDEO_KEEP_LIVE:
                    if (settingChannel != null) {
                        settingChannel.keepliveReq();
                        mHandler.sendEmptyMessageDelayed(CommonCode.VIDEO_KEEP_LIVE, 20 * 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    protected void initView(Intent intent) {
        cameraBean = (CameraBean) intent.getExtras().getSerializable("cameraBean");
        tvTitle.setText(getString(R.string.wifi_settings));
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.refresh));
        adapter = new HCWifiConfigAdapter(wifiinfoList);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        swr.setEnabled(false);
        // The order matters: setLisenter attaches the item listener to adapter and calls
        // startConnect, which shows the refresh popup, so both must exist first.
        createPop();
        setLisenter();
    }

    private void setLisenter() {
        isDisconnted = false;
        // The callbacks do no UI work themselves; they only post to mHandler, and an IOCtrl
        // payload travels as "type" and "data" in a Bundle.
        settingChannel = new GlnkChannel(new DataSourceListener2() {
            @Override
            public void onPermision(int i) {

            }

            @Override
            public void onConnected(int i, String s, int i1) {
                super.onConnected(i, s, i1);
                mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTED);
            }

            @Override
            public void onIOCtrl(int type, byte[] data) {
                super.onIOCtrl(type, data);
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putByteArray("data", data);
                message.setData(bundle);
                message.what = CommonCode.VIDEO_IOCTRL;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDisconnected(int i) {
                super.onDisconnected(i);
                // Written directly from the callback rather than through the handler, so the flag
                // can change between a list tap and the check that follows it.
                isDisconnted = true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The SSID is trimmed before it appears in the dialog prompt and before it is
                // encoded by getByte.
                String selectSSID = wifiinfoList.get(i).ssid.trim();
                if (isDisconnted) {
                    ToastUtils.showToast(getString(R.string.refresh_reconnect));
                } else {
                    inputContentDialog(selectSSID);
                }
            }
        });


        startConnect();
    }

    /**
     * Shows the loading popup and starts the channel against the camera's MAC; success arrives
     * later through onConnected, which triggers the first scan. A refresh click while disconnected
     * reuses the same channel object.
     */
    private void startConnect() {
        refresh.showPopupWindow();
        settingChannel.setMetaData(cameraBean.getDevMac(), "", "", 0, 3, 0);
        settingChannel.setAuthMode(0);
        settingChannel.start();
    }

    private void inputContentDialog(final String selectSSID) {
        // The prompt embeds the chosen SSID in quotes, and only onConfirm acts; cancelling does
        // nothing.
        new NewInputContentDialog(this, getString(R.string.wifi_settings), "", getString(R.string.please_enter) + "\"" + selectSSID + "\"密码", 0, new NewInputContentDialog.OnCancelListener() {
            @Override
            public void onConfirm(String content) {
                //wifi设置
                refresh.showPopupWindow();
                byte[] b = null;
                try {
                    b = getByte(cameraBean.getDevMac(), selectSSID, content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If building the request throws, b stays null and nothing is sent.
                if (b != null) {
                    int sendResult = settingChannel.sendData(CommonCode.TLV_T_WIFICONFIG_REQ, b);
                    LogUtil.e("devtag=========发送命令====：" + sendResult);
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Copies the device name, SSID and password into the request's fixed byte arrays, truncated to
     * at most 31, 127 and 31 bytes, and writes a 0 terminator right after the copied bytes. For
     * example, a 40-byte SSID fills indexes 0 to 39 with its terminator at 40, and a 200-byte SSID
     * is cut to 127 bytes with its terminator at 127. As a result, name and password need at least
     * 32 slots and ssid at least 128. Strings are encoded with the platform default charset.
     */
    public byte[] getByte(String dev, String ssid, String password) throws IOException {
        TLV_V_WifiConfigRequest tlv_v_wifiConfigRequest = new TLV_V_WifiConfigRequest();
        byte[] bytes = dev.getBytes();
        int len;
        if (bytes.length >= 31) {
            len = 31;
        } else {
            len = bytes.length;
        }
        for (int i = 0; i < len; i++) {
            tlv_v_wifiConfigRequest.name[i] = bytes[i];
        }
        tlv_v_wifiConfigRequest.name[len] = 0x00;
        byte[] ssidBytes = ssid.getBytes();
        int ssidLen;
        if (ssidBytes.length < 127) {
            ssidLen = ssidBytes.length;
        } else {
            ssidLen = 127;
        }
        for (int i = 0; i < ssidLen; i++) {
            tlv_v_wifiConfigRequest.ssid[i] = ssidBytes[i];
        }
        tlv_v_wifiConfigRequest.ssid[ssidLen] = 0x00;
        byte[] passwordBytes = password.getBytes();
        int passwordLen;
        if (passwordBytes.length < 31) {
            passwordLen = passwordBytes.length;
        } else {
            passwordLen = 31;
        }
        for (int i = 0; i < passwordLen; i++) {
            tlv_v_wifiConfigRequest.password[i] = passwordBytes[i];
        }
        tlv_v_wifiConfigRequest.password[passwordLen] = 0x00;

        return tlv_v_wifiConfigRequest.serialize();
    }

    /**
     * Refresh reconnects when the channel reported a disconnect; otherwise it shows the popup and
     * sends a new scan request on the live channel.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBc:
                if (isDisconnted) {
                    startConnect();
                } else {
                    refresh.showPopupWindow();
                    settingChannel.sendData(CommonCode.TLV_T_WIFISEARCH_REQ, "\0".getBytes());
                }
                break;
        }
    }

    /**
     * Creates the popup lazily so that repeated calls reuse one instance.
     */
    private void createPop() {
        if (refresh == null) {
            refresh = new LoadingPopup(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnect();
    }

    /**
     * The pending keep-alive is removed before the channel is released, and the channel is nulled
     * so later handler messages skip their channel calls.
     */
    private void stopConnect() {
        mHandler.removeMessages(CommonCode.VIDEO_KEEP_LIVE);
        if (settingChannel != null) {
            settingChannel.stop();
            settingChannel.release();
            settingChannel = null;
        }
    }
}
