/*
 * Presenter for a device's settings screen. It renames a device either through the cloud SDK or
 * through the HTTP API, checks for a firmware update, runs that update, and sends a gateway reset
 * command; each result goes back to the view or appears as a toast. checkVision stores the OTAInfo
 * it receives, and updataVesion and stopUp rely on it, so a check has to succeed before an upgrade
 * can start. A single DeviceController is held at a time: updataVesion and restart destroy the old
 * one before creating a new one, and stopUp destroys it and clears the field.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceShezhiView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.HashMap;
import java.util.Map;

public class DeviceShezhiPresenter  extends BasePresenter<IDeviceShezhiView> {

    /**
     * Written only by the checkVision success callback, and may be null; null makes updataVesion
     * show a failure toast instead of upgrading.
     */
    private   OTAInfo otaInfo ;
    private DeviceController deviceController;
    public DeviceShezhiPresenter(IDeviceShezhiView view) {
        super(view);
    }

    //sdk
    public void onSetName(CloudDevice device, final String diplayName){
        // Only onSuccess updates the view's name; on error the view keeps the old name and only a
        // toast is shown.
        IotCloudSDK.getDeviceManager().modifyDeviceName(device, diplayName, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("sfsfffa",diplayName);
                mView.setName(diplayName);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("网络问题",errorMessage.toString());
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });


    }

    //api


    public void onSetName2(CloudDevice device, final String diplayName){
        // The API identifies the device by its subset id under "mID" and takes the new name under
        // "mName".
        Map<String,String> param=new HashMap<>();
        param.put("mName",diplayName);
        param.put("mID",device.getSubsetId());


        DeviceUtils2.updateDevice(param, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMessage) {
                LogUtil.e("请求失败",errorMessage);
                ToastUtils.showToast(errorMessage);
            }

            @Override
            protected void onSuccess(MessagObj response) {
                //网络请求成功
                if (response.getCode().equals("success")){
                    LogUtil.e("sfsfffa",diplayName);
                    mView.setName(diplayName);
                }
                else {
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.deviceshezhi_delete_f));

                }

            }
        });






    }

    public void checkVision(String deviceid ){
        IotCloudSDK.getOTAManager().checkDeviceOTA(deviceid, new ICallback<OTAInfo>() {

            @Override
            public void onSuccess(OTAInfo otaInfo) {
                if (otaInfo != null) {
                    LogUtil.e("checksfsfsfsf",otaInfo.toString());

                }
                // Stored even when null, so a result from an earlier check does not survive a
                // check that found nothing.
                DeviceShezhiPresenter.this.otaInfo= otaInfo;
                // The view always gets a string: the new MCU version, or "" when there is no info
                // or the check failed.
                mView.getVersion(otaInfo != null ? otaInfo.getNewMCUVersion() : "");

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e(errorMessage.getMessage());
                mView.getVersion("");
            }
        });

    }


    public void updataVesion(CloudDevice device){
        LogUtil.e("devicessdfsfsf",device.toString());
        if (deviceController != null) {
            deviceController.onDestroy();
        }

         deviceController = new DeviceController(device);
        if (otaInfo != null) {
            // Timeout argument 1*60*1000 = 60000 ms, one minute.
            otaInfo.startOTAUpgrade(deviceController, 1*60*1000, new OTAInfo.OTAListener() {
                @Override
                public void onOTASuccess() {
                    mView.upSuccess();
                }

                @Override
                public void onOTAError(ErrorMessage errorMessage) {
                    mView.upFail(errorMessage.getMessage());
                }

            });

        }else {
            ToastUtils.showToast(MyApp.getAppContext().getString(R.string.deviceshezhi_updata_f));

        }

    }

    public void restart(CloudDevice device){
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(device);
        MessageData.Builder builder = new MessageData.Builder();
        // The command carries the single key "resetGW" with value "1"; on success it is only
        // logged, and on failure a toast is shown.
        builder.put("resetGW", "1");
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("开关发送===成功");

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));

            }
        });

    }

    /**
     * Releases the controller and stops the upgrade but keeps otaInfo, so a later updataVesion can
     * start again without a new check.
     */
    public void stopUp() {
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
        if (otaInfo != null) {
            otaInfo.stop();
        }

    }
}
