/*
 * Reads and writes a device's timer schedule, which travels as a byte array under the data key
 * timing. getListData pulls the device's latest data map, base64-decodes the timing entry and
 * passes the bytes to the view. putSetTime sends an edited byte array back as a command and
 * reports success or failure together with the list position it concerns. One DeviceController is
 * kept; it is replaced on each send and released by onDestroy.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceSetTimeView;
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

public class DeviceSetTimePresenter extends BasePresenter<IDeviceSetTimeView> {

    private DeviceController deviceController;

    public DeviceSetTimePresenter(IDeviceSetTimeView mView) {
        super(mView);
        this.mView = mView;
    }

    public void getListData(CloudDevice device){
        IotCloudSDK.getDeviceManager().getAllLatestData(device, new ICallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                LogUtil.e(map.toString());
                // A device with no timing entry gets no view callback at all, not an empty array.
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
     * position is not sent to the device. It is echoed back to the view so the view can update the
     * matching timer row.
     */
    public void putSetTime(CloudDevice device,byte[] bytes, final int position){


        LogUtil.e("ssssssssss定时----删除定时接口putSetTime");
        // The previous controller is destroyed before the new one replaces it, so at most one is
        // held.
        if (deviceController != null) {
            deviceController.onDestroy();
        }

        deviceController = new DeviceController(device);
        MessageData.Builder builder = new MessageData.Builder();
        builder.put("timing",bytes);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {

                LogUtil.e("ssssssssss定时----删除定时接口返回成功deviceController.sendCommand");
                LogUtil.e("成功");
                if (mView != null){
                    mView.putTimeSet(true,position);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                LogUtil.e("ssssssssss定时----删除定时接口返回失败deviceController.sendCommand");
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.devicesettime_tost_3));
                // A failure both shows a toast and tells the view, with false and the same
                // position.
                if (mView != null){
                    mView.putTimeSet(false,position);
                }

            }
        });
    }

    public void onDestroy(){
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }

}
