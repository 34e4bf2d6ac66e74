/*
 * Sends and reads a device's timer schedule as a byte array under the key timing. putSetTime
 * addresses the device by product id and device id, releases any earlier controller through
 * onDestroy, then sends the bytes. getListData fetches the latest data map and passes the
 * base64-decoded timing bytes to the view.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceSetTime2View;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.SDKUtils;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.Arrays;
import java.util.Map;

public class DeviceSetTimePresenter2 extends BasePresenter<IDeviceSetTime2View> {

    private DeviceController deviceController;

    public DeviceSetTimePresenter2(IDeviceSetTime2View mView) {
        super(mView);
        this.mView = mView;
    }

    public void putSetTime(int productId, String deviceId,byte[] bytes){

     LogUtil.e("设备产品id",""+productId);
        // Reusing onDestroy here releases the controller from the previous send before a new one
        // is built.
        onDestroy();
        deviceController = new DeviceController(productId,deviceId);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("timing",bytes);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {

                LogUtil.e("成功");
                if (mView != null){
                    // Only success reaches the view; a failed send just shows a toast, so the view
                    // gets no failure callback.
                    mView.putTimeSet();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.devicesettime_tost_3));
            }
        });
    }


    public void getListData(CloudDevice device){
        IotCloudSDK.getDeviceManager().getAllLatestData(device, new ICallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                LogUtil.e(map.toString());
                // Without a timing entry nothing is passed to the view; errors only show a toast.
                if (map.get("timing") != null){
                    byte[] by = SDKUtils.base64ToByteArray(map.get("timing"));
                    LogUtil.e(Arrays.toString(by));
                    LogUtil.e(by.length+"");
                    if (mView != null){
                        mView.getListData(by);
                    }

                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
            }
        });
    }


    /**
     * Also called at the start of putSetTime. A second call finds the field null and does nothing.
     */
    public void onDestroy(){
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }
}
