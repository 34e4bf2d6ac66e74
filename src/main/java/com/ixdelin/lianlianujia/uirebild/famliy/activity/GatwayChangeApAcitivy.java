/*
 * Lets the user change the gateway's own hotspot name and password. initView decodes the
 * gateway_info JSON of the DeviceDB passed under the "device" extra into a GateWayInfoBean and
 * pre-fills both fields from it. The confirm button runs sendData, which checks the fields and
 * builds a set_network payload that keeps the station settings, encryption and station flag from
 * that bean. It then sends the payload through a fresh DeviceController. The screen closes only
 * when a GatewayEvent arrives on the RxBus after a submit, which the isSubmit flag tracks, and
 * onDestroy disposes the subscription and releases the controller.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.famliy.event.GatewayEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEAddGWNetWorkBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.GateWayInfoBean;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ModalLoadingPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @name 更改AP热点
 */
public class GatwayChangeApAcitivy extends FanInWifiActivity {

    /**
     * Gateway settings parsed in initView; sendData copies the station fields from here into the
     * outgoing payload, so only the hotspot name and key change.
     */
    private GateWayInfoBean gateWayInfoBean;
    /**
     * SSIDs and passwds hold the last values read from the two fields by sendData, just before the
     * payload is built.
     */
    public  String          SSIDs = ""; //热点名称
    protected String          passwds    = "";  //输入的热点密码
    /**
     * True while the password is shown as plain text; the eye icon in onClick flips it.
     */
    public    boolean         isSelect   = false;
    private   Disposable      disposable;
    /**
     * Rebuilt on each send, and the previous one is released first, so at most one controller is
     * alive.
     */
    private   DeviceController deviceController;
    private   ModalLoadingPopup  scalePopup2;
    /**
     * Device record received in the intent; sendData converts it to a CloudDevice on each send.
     */
    private   DeviceDB         cloudDevice;
    /**
     * Set just before the command goes out; a GatewayEvent that arrives while this is still false
     * is ignored, so an event before any send does not close the screen.
     */
    private   boolean          isSubmit   = false;

    @Override
    protected void initView(Intent intent) {
        // Expects the intent extras to carry a DeviceDB under "device"; getExtras() returns null
        // when the intent has no extras.
        cloudDevice = (DeviceDB) intent.getExtras().getSerializable("device");
        Gson gson = new Gson();
        gateWayInfoBean = gson.fromJson(cloudDevice.getGateway_info(), GateWayInfoBean.class);
        tvTitle.setText(getResources().getString(R.string.set_hot_gw));
        tvNext.setText(getResources().getString(R.string.btn_ok));
        tv1.setVisibility(View.VISIBLE);
        tv1.setText(getResources().getString(R.string.set_hot_gw_tips));
        tv2.setVisibility(View.INVISIBLE);
        etWifiPass.setVisibility(View.VISIBLE);
        // The hotspot name is edited in etWifiAp, so tvWifiName and ivSelect are hidden.
        tvWifiName.setVisibility(View.GONE);
        ivSelect.setVisibility(View.GONE);
        etWifiAp.setVisibility(View.VISIBLE);
        etWifiPass.setHint(getResources().getString(R.string.input_password));
        // Pre-fills the current hotspot name and key so the user edits them rather than retyping
        // them.
        etWifiAp.setText(gateWayInfoBean.getApSsid());
        etWifiPass.setText(gateWayInfoBean.getApKey());
        scalePopup2 = new ModalLoadingPopup(GatwayChangeApAcitivy.this);

        // compose(bindToLifecycle()) ties the subscription to the activity lifecycle; the
        // Disposable is also kept so onDestroy can dispose it explicitly.
        disposable = RxBus.getInstance().toObservable().compose(this.bindToLifecycle())
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    LogUtil.e(o.toString());
                    // Any GatewayEvent counts as the confirmation; its content is not checked.
                    if (o instanceof GatewayEvent) {
                        if (isSubmit) {
                            scalePopup2.dismiss();
                            finish();
                        }
                    }
                }
            });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_next:
                // Disabled so the command is not sent twice; each early return in sendData and the
                // onError callback make it clickable again, while the success path leaves it
                // disabled.
                tvNext.setClickable(false);
                tvNext.setBackground(getDrawable(R.drawable.shape_mesh_commint));
                sendData();
                break;
            case R.id.iv_password_d:
                // Switches between masked and visible password input, keeping isSelect and the
                // icon's selected state in step.
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(false);
                    etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (etWifiPass.getText() != null) {
                        etWifiPass.setSelection(etWifiPass.getText().length());
                    }
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(true);
                    etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (etWifiPass.getText() != null) {
                        etWifiPass.setSelection(etWifiPass.getText().length());
                    }
                }
                break;
        }
    }

    private void sendData() {
        // An empty name and an empty password are both rejected with a toast, and each return
        // re-enables the button that onClick disabled.
        if (TextUtils.isEmpty(etWifiAp.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.input_hot_name));
            tvNext.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(etWifiPass.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.input_password));
            tvNext.setClickable(true);
            return;
        }
        SSIDs = etWifiAp.getText().toString();
        passwds = etWifiPass.getText().toString();

        // BtoA turns the stored DeviceDB into the SDK's CloudDevice; a null result is reported as
        // a network error and stops the send.
        CloudDevice device = DataDBUtils.BtoA(cloudDevice);
        if (device != null) {
            if (deviceController != null) {
                deviceController.onDestroy();
            }
            deviceController = new DeviceController(device);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.tost_network_error));
            tvNext.setClickable(true);
            return;
        }
        MessageData.Builder builder = new MessageData.Builder();
        BLEAddGWNetWorkBean.DataBean bean = new BLEAddGWNetWorkBean.DataBean();
        // Station SSID and key, AP encryption and the station enable flag are copied unchanged
        // from gateWayInfoBean; only the AP key and SSID come from the form.
        bean.setStaSsid(gateWayInfoBean.getStaSsid());
        bean.setStaKey(gateWayInfoBean.getStaKey());
        bean.setApkey(passwds);
        bean.setApSsid(SSIDs);
        bean.setApEncryption(gateWayInfoBean.getApEncryption());
        bean.setStaEnable(gateWayInfoBean.getStaEnable());
        // the payload carries Wi-Fi keys, so only the hotspot name is logged
        LogUtil.e("打印发送结果", SSIDs);
        // The bean is sent as a JSON string under the set_network key.
        builder.put("set_network", new Gson().toJson(bean));
        // Set before sending so that a GatewayEvent caused by this command is acted on.
        isSubmit = true;
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // On success only the loading popup is shown; the RxBus subscriber later dismisses
                // it and closes the screen.
                scalePopup2.showPopupWindow();
                LogUtil.e("发送成功了ssssssssssssss");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("发送失败了ssssssssssssss");
                ToastUtils.showToast(errorMessage.getMessage());
                tvNext.setClickable(true);
            }
        });
    }

    /**
     * Disposes the RxBus subscription before super.onDestroy and releases the controller after it.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }
}
