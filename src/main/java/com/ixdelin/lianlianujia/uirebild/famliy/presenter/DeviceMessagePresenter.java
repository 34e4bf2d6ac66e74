/*
 * Loads a device's recorded data from the cloud SDK for charting and hands it to the device
 * message view. Both queries first convert the stored database record into an SDK device.
 * getMessageList fetches one data type between two calendar dates. getMessagList fetches several
 * types combined over a number of days. onDestroy drops the view, so callbacks that arrive after
 * the screen closes do nothing.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceMessageView;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class DeviceMessagePresenter extends BasePresenter<IDeviceMessageView> {

    public DeviceMessagePresenter(IDeviceMessageView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * Only the first entry of mChartType is queried, so an empty list throws
     * IndexOutOfBoundsException before any request is made. The start and end dates are passed to
     * TimeData as separate year, month and day parts.
     */
    public void getMessageList(DeviceDB deviceDB, List<String> mChartType, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay){

        CloudDevice device = DataDBUtils.BtoA(deviceDB);

        TimeData timeDataFrom=new TimeData(startYear,startMonth,startDay);//开始时间
        TimeData timeDataTo=new TimeData(endYear,endMonth,endDay);//结束时间

        IotCloudSDK.getDeviceManager().getAllDeviceDataByDate(device, mChartType.get(0), timeDataFrom, timeDataTo, new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> deviceData) {
                LogUtil.e("deviceData",deviceData.toString());
                if (mView != null){
                    mView.onRefresh2(deviceData);
                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // The view is checked for null before calling it.
                if (mView != null){
                    // A failed request puts the view into its empty state and also toasts the
                    // SDK's error message.
                    mView.onNoMessag();
                }
                LogUtil.e("报警错误",errorMessage.toString());
                ToastUtils.showToast(errorMessage.getMessage());

            }
        });
    }

    /**
     * Unlike getMessageList, every type in mChartType goes out in one request, with day as the
     * span. A failure shows the empty state without a toast.
     */
    public void getMessagList(DeviceDB deviceDB, List<String> mChartType, int day) {
        CloudDevice device = DataDBUtils.BtoA(deviceDB);
        IotCloudSDK.getDeviceManager().getCombinedDeviceData(device, mChartType, day, new ICallback<List<CombinedDeviceData>>() {
            @Override
            public void onSuccess(List<CombinedDeviceData> d) {
                if (mView != null){
                    mView.initRefresh(d);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mView != null){
                    mView.onNoMessag();
                }
            }
        });
    }

    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
