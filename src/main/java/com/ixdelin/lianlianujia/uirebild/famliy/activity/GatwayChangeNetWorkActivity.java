/*
 * Lets the user choose a Wi-Fi network and password for a gateway device and sends them to the
 * device as a "set_network" command. initView reads a serialized DeviceDB from the intent, parses
 * its gateway_info JSON into a GateWayInfoBean, prefills the fields, builds the hotspot chooser
 * and loading popup, and subscribes to the RxBus. Pressing next runs sendData, which validates the
 * fields, converts the record to a CloudDevice, creates a DeviceController and sends the new
 * station SSID and key together with the gateway's existing AP settings. After the command is
 * accepted a loading popup stays up until a GatewayEvent arrives on the bus, which closes it and
 * finishes the activity, but only once isSubmit is set. onDestroy disposes the subscription and
 * the controller.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.net.wifi.ScanResult;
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
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.WifiSupport;
import com.ixdelin.lianlianujia.view.popupview.SelectHotspotPopup;
import com.ixdelin.lianlianujia.view.popupview.ModalLoadingPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GatwayChangeNetWorkActivity extends FanInWifiActivity {
    /**
     * Holds the SSID picked in the popup, then is overwritten with the text view's value when the
     * form is submitted.
     */
    private String SSIDs="";
    /**
     * Password captured from the edit field at submit time.
     */
    private String passwds="";

    /**
     * Hotspot chooser, built once in creatPop from a single scan.
     */
    private SelectHotspotPopup scalePopup12;
    /**
     * Modal loading popup shown after the command is accepted and dismissed when a GatewayEvent
     * arrives.
     */
    private ModalLoadingPopup scalePopup2;
    /**
     * Created anew for each submit; any previous controller is destroyed first, and onDestroy
     * releases the last one.
     */
    DeviceController deviceController;
    private Disposable disposable;
    DeviceDB cloudDevice;
    GateWayInfoBean gateWayInfoBean;
    /**
     * True while the password is shown as plain text.
     */
    private boolean isSelect=false;
    /**
     * Set just before the command is sent, so a GatewayEvent posted before any submit does not
     * close the screen.
     */
    private boolean isSubmit=false;
    @Override
    protected void initView(Intent bundle) {
        // Requires a Serializable DeviceDB under the "device" extra; its gateway_info JSON
        // supplies the AP settings reused in sendData.
        cloudDevice=(DeviceDB)bundle.getExtras().getSerializable("device");
        gateWayInfoBean=new Gson().fromJson(cloudDevice.getGateway_info(),GateWayInfoBean.class);
        tvTitle.setText(getResources().getString(R.string.set_gw_network));
        tvNext.setText(getResources().getString(R.string.btn_ok));
        // The stored SSID is shown only when it is non-empty and is not the literal "00000000".
        if(!TextUtils.isEmpty(gateWayInfoBean.getStaSsid())&&!gateWayInfoBean.getStaSsid().equals("00000000")){
            tvWifiName.setText(gateWayInfoBean.getStaSsid());
        }
        // The stored station key is prefilled regardless of whether the SSID was shown.
        etWifiPass.setText(gateWayInfoBean.getStaKey());
        tv1.setVisibility(View.VISIBLE);
        tv1.setText(getResources().getString(R.string.set_gw_network_tips));
        tv2.setVisibility(View.INVISIBLE);
        creatPop();
        setLisenter();

    }

    private void setLisenter() {
        // compose(bindToLifecycle()) ties the subscription to the activity lifecycle, in addition
        // to the manual dispose in onDestroy.
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LogUtil.e(o.toString());

                        // Any GatewayEvent counts as completion; its contents are not inspected.
                        if (o instanceof GatewayEvent) {
                            if(isSubmit) {
                                scalePopup2.dismiss();
                                finish();
                            }
                        }
                    }
                });

    }

    private void creatPop() {
        if (scalePopup12 == null) {
            // Scan results are read only when the popup is first built, then passed through
            // WifiSupport.noSameName, so the list is not refreshed on later opens.
            List<ScanResult> scanWifiList = WifiSupport.getWifiScanResult(getApplicationContext());
            List<ScanResult> result = WifiSupport.noSameName(scanWifiList);
            scalePopup12 = new SelectHotspotPopup(this, result);
            scalePopup12.setOnShuruClcikLisenter(new SelectHotspotPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(ScanResult scanResult, String value, int position) {

                     // Picking a hotspot looks up a password saved under that SSID. For example,
                     // choosing "HomeNet" with "abc123" stored fills the field and puts the cursor
                     // at 6. With nothing stored, the field is cleared.
                     SSIDs = scanResult.SSID;
                    tvWifiName.setText(scanResult.SSID);
                    if (!TextUtils.isEmpty(SharedPreferencesMgr.getString(scanResult.SSID, ""))) {
                        etWifiPass.setText(SharedPreferencesMgr.getString(scanResult.SSID, ""));
                        etWifiPass.setSelection(SharedPreferencesMgr.getString(scanResult.SSID, "").length());
                    } else {
                        etWifiPass.setText("");
                    }
                }
            });
        }

        // Created once and reused for every submit.
        if (scalePopup2 == null) {
            scalePopup2 = new ModalLoadingPopup(this);
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
                case R.id.iv_password_d:
                    // Switches the input type between hidden and visible password, then moves the
                    // cursor back to the end of the text.
                    if(isSelect){
                        isSelect=false;
                        ivPasswordD.setSelected(false);
                        etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        if(etWifiPass.getText()!=null)
                            etWifiPass.setSelection(etWifiPass.getText().length());
                    }else{
                        isSelect=true;
                        ivPasswordD.setSelected(true);
                        etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        if(etWifiPass.getText()!=null)
                            etWifiPass.setSelection(etWifiPass.getText().length());
                    }
                    break;
            case R.id.iv_select:
                scalePopup12.showPopupWindow();
                break;
                case R.id.tv_next:
                    // The button is disabled before sending. Each failing branch in sendData
                    // enables it again, while a successful send leaves it disabled.
                    tvNext.setClickable(false);
                    tvNext.setBackground(getDrawable(R.drawable.shape_mesh_commint));
                    sendData();
                break;
        }
    }

    private void sendData() {

        // Checks run in order: empty SSID, then empty password, then an SSID containing "unknown".
        // The password is not trimmed, so a single space passes.
        if(TextUtils.isEmpty(tvWifiName.getText().toString())){
            ToastUtils.showToast(getResources().getString(R.string.fanin_tips_4));
            tvNext.setClickable(true);
        }else if(TextUtils.isEmpty(etWifiPass.getText().toString())){
            ToastUtils.showToast(getResources().getString(R.string.fanin_tips_5));
            tvNext.setClickable(true);
        }else{
            // An SSID containing "unknown" anywhere is refused with the same message as an empty
            // SSID.
            if(tvWifiName.getText().toString().contains("unknown")){
                ToastUtils.showToast(getResources().getString(R.string.fanin_tips_4));
                tvNext.setClickable(true);
                return;
            }
            // Read from the text view, so a prefilled SSID is sent even if the popup was never
            // used.
            SSIDs = tvWifiName.getText().toString();
            passwds = etWifiPass.getText().toString();
            // A null result from the conversion means no device to address, and a network error
            // toast is shown.
            CloudDevice cloudDevice1= DataDBUtils.BtoA(cloudDevice);
            if(cloudDevice1!=null) {
                if(deviceController!=null){
                    deviceController.onDestroy();
                }
                deviceController = new DeviceController(cloudDevice1);
                //组装json串
                MessageData.Builder messageData = new MessageData.Builder();
                // Only the station SSID and key are new. The AP SSID, key and encryption are
                // copied from the stored gateway info so they are resent unchanged, and staEnable
                // is "1".
                BLEAddGWNetWorkBean.DataBean dataBean = new BLEAddGWNetWorkBean.DataBean();
                dataBean.setStaSsid(SSIDs);
                dataBean.setStaKey(passwds);
                dataBean.setApkey(gateWayInfoBean.getApKey());
                dataBean.setApSsid(gateWayInfoBean.getApSsid());
                dataBean.setApEncryption(gateWayInfoBean.getApEncryption());
                dataBean.setStaEnable("1");
                LogUtil.e("打印发送结果",SSIDs);
                // The bean is serialized with Gson and sent as the string value of the
                // "set_network" key.
                messageData.put("set_network",new Gson().toJson(dataBean));
                isSubmit=true;
                deviceController.sendCommand(messageData, new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e("发送成功了ssssssssssssss");

                        // Subscribes to the bus again before showing the loading popup, which then
                        // waits for a GatewayEvent to close it.
                        setLisenter();
                        scalePopup2.showPopupWindow();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                            LogUtil.e("发送失败了ssssssssssssss");

                            // Shows the SDK error and enables the button again so the user can
                            // retry.
                            ToastUtils.showToast(errorMessage.getMessage());
                            tvNext.setClickable(true);
                    }
                });


            }else {
                ToastUtils.showToast(getResources().getString(R.string.tost_network_error));
                tvNext.setClickable(true);
            }


        }

    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed before super.onDestroy, and the controller is released
        // after it.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        if(deviceController!=null){
            deviceController.onDestroy();
            deviceController = null;
        }
    }

}
