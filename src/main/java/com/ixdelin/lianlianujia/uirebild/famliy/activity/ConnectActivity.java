/*
 * Runs Wi-Fi pairing for a new device and then binds it to the account. Without an "SSID" extra,
 * initView forwards to the Wi-Fi picker. With one, it starts an EsptouchAsyncTask with the network
 * name and password. Its success callback hands the reported MAC to bind, and a successful bind
 * opens DeviceReNameActivity with the same bundle. Any failure shows a toast and closes the
 * screen, and onDestroy cancels a pairing still running.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.espressif.iot.esptouch.util.ByteUtil;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.task.EsptouchAsyncTask;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

/**
 * Connects a pet feeder: sends the chosen Wi-Fi ("SSID", "passwd") to the feeder in pairing mode,
 * then binds the MAC it answers with to the user's account and opens the naming screen, as the
 * other Wi-Fi devices go on. Opened without them (from the guide), it has the Wi-Fi chosen first
 * on FanInWifiActivity, which opens it again with them.
 */
public class ConnectActivity extends BaseActivity {
    private EsptouchAsyncTask task;
    private TextView tvInfo;

    @Override
    protected int getLayout() {
        return R.layout.new_activity_add_device_t;
    }

    @Override
    protected void initView(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The whole bundle is passed on, so the forwarded screen keeps the caller's extras. The
        // return is needed because finish() does not stop initView, and without it the pairing
        // task would still start.
        if (bundle.getString("SSID") == null) {
            IntentUtils.AtoBactivity(this, FanInWifiActivity.class, bundle);
            finish();
            return;
        }
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.add_p_tt));
        tvInfo = findViewById(R.id.scanning_tv_connect_info);
        task = new EsptouchAsyncTask(new EsptouchAsyncTask.OnTaskResultListener() {
            @Override
            public void onDNetSuccess(String deviceMac) {
                tvInfo.setText(deviceMac);
                // The same bundle goes to bind, so the Wi-Fi extras travel on to the naming screen
                // next to the new "device".
                bind(deviceMac, bundle);
            }

            @Override
            public void onDNetFail() {
                ToastUtils.showToast(getString(R.string.tost_network_error));
                finish();
            }
        });
        task.execute(ByteUtil.getBytesByString(bundle.getString("SSID")),
                ByteUtil.getBytesByString(bundle.getString("passwd")), "1".getBytes(), "1".getBytes());
    }

    private void bind(String mac, Bundle bundle) {
        IotCloudSDK.getDeviceManager().bindQRDevice(mac, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo bindDeviceInfo) {
                ToastUtils.showToast(getString(R.string.adddevice_bind_success));
                // The top-level displayName is copied into singleinfo because only singleinfo is
                // passed on as "device".
                bindDeviceInfo.singleinfo.displayName = bindDeviceInfo.displayName;
                bundle.putSerializable("device", bindDeviceInfo.singleinfo);
                IntentUtils.AtoBactivity(ConnectActivity.this, DeviceReNameActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo bindDeviceInfo) {
                ToastUtils.showToast(errorMessage.getMessage());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // task stays null when initView forwarded early, because the return came before it was
        // assigned.
        if (task != null) {
            task.cancelEsptouch();
        }
        super.onDestroy();
    }
}
