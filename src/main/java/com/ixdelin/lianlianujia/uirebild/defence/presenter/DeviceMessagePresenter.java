/*
 * Loads one device's recorded data for a date range from the IoT cloud SDK and hands the result to
 * an ISecurityRecordView. getMessageList turns the stored DeviceDB into a CloudDevice and builds
 * start and end TimeData. The SDK callback then calls onRefresh on success, or onNoMessag plus a
 * toast on error. The view reference is shared with those callbacks and cleared by clearView, so
 * results that arrive after that never reach a view.
 */
package com.ixdelin.lianlianujia.uirebild.defence.presenter;

import android.os.Message;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.defence.view.ISecurityRecordView;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class DeviceMessagePresenter
        extends BasePresenter {




    /**
     * Null after clearView; both callbacks check it before use.
     */
    private ISecurityRecordView mView;


    public DeviceMessagePresenter(ISecurityRecordView view) {
        this.mView = view;
    }


    /**
     * Each date is passed as separate year, month and day ints, which go straight into TimeData.
     */
    public void getMessageList(DeviceDB deviceDB, List<String> attNameList, int syear, int smonth, int sday, int eyear, int emonth, int eday) {
        CloudDevice device = DataDBUtils.BtoA(deviceDB);
        TimeData startTime = new TimeData(syear, smonth, sday);  //开始时间
        TimeData endTime = new TimeData(eyear, emonth, eday);    //结束时间
        // Only the first attribute name is queried. An empty list throws IndexOutOfBoundsException
        // before any request is made.
        IotCloudSDK.getDeviceManager().getAllDeviceDataByDate(device, attNameList.get(0), startTime, endTime, new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> deviceData) {
                LogUtil.e("deviceData",deviceData.toString());

                if (mView != null) {
                    mView.onRefresh(deviceData);
                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // After clearView the view is skipped, but the error is still logged and the toast
                // is still shown.
                if (mView != null) {
                    mView.onNoMessag();
                }
                LogUtil.e("报警错误",errorMessage.toString());
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });

    }

    @Override
    public void clearView() {
        super.clearView();
        if (mView != null){
            mView = null;
        }
    }

    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int what) {

    }
}
