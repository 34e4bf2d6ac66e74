/*
 * Loads the device list from the cloud SDK, keeps only entries whose flag is 1, and passes them to
 * the attached list view. It also removes the share for one row when asked. Every SDK reply
 * arrives in a callback that checks mView before using it, so once onDestroy clears that
 * reference, late replies no longer reach the screen. Each failure shows the SDK's message as a
 * toast and tells the view to dismiss its refresh indicator.
 */
package com.ixdelin.lianlianujia.uirebild.daily.shared.presenter;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter2;
import com.ixdelin.lianlianujia.uirebild.daily.shared.view.IDeviceSharedListView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.ViewHelpUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceSharedListPresenter extends BasePresenter2<IDeviceSharedListView> {


    public DeviceSharedListPresenter(IDeviceSharedListView mView) {
        super(mView);
        // Assigns the inherited view field here as well as passing it to the super constructor.
        this.mView = mView;

    }

    /**
     * 获取共享设备
     */
    public void getSharedDevice() {
        IotCloudSDK.getDeviceManager().getDeviceList(true, new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> list) {
                LogUtil.e("设备数量", list.size() + "");
                List<CloudDevice> cloudDevices = new ArrayList<>();
                for (CloudDevice device : list) {
                    // Entries with any other flag value are dropped. A list that is empty, or that
                    // filters down to nothing, still reaches onRefresh as an empty list, so the
                    // view can clear its rows.
                    if (1 == device.flag) {
                        cloudDevices.add(device);
                    }
                }
                if (mView != null) {
                    mView.onRefresh(cloudDevices);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                if (mView != null) {
                    mView.dissRefreshPop();
                }
            }
        });

    }

    /**
     * item点击事件
     */
    public void onClick(DeviceDB deviceDB, int pos, View view) {
        LogUtil.e("请求成功", deviceDB.toString());
        // The click is logged with the row's data, then handled by ViewHelpUtils, which receives
        // the same view reference.
        ViewHelpUtils.onClick(deviceDB, pos, view, mView);
    }

    /**
     * 删除共享设备
     */
    public void deleteSharedDevice(DeviceDB deviceDB, final int pos) {
        String iotId;
        // A non-empty sub-device id takes precedence. For a row whose subIotId is empty, the plain
        // iotId is sent; otherwise the sub-device id is sent.
        if (TextUtils.isEmpty(deviceDB.getSubIotId())) {
            iotId = deviceDB.getIotId();
        } else {
            iotId = deviceDB.getSubIotId();
        }
        LogUtil.e("看看数据", deviceDB.getShared() + "/   " + iotId);
        // pos is final so the anonymous callback can return that same row index to ondelete once
        // the delete succeeds.
        IotCloudSDK.getDeviceManager().delShareDevice(deviceDB.getfUserId(), iotId, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("删除成功");
                if (mView != null) {
                    mView.ondelete(pos);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                if (mView != null) {
                    mView.dissRefreshPop();
                }
            }
        });
    }

    /**
     * 销毁时调用，释放 view 引用
     */
    public void onDestroy() {
        // After this, the null checks in the pending callbacks skip the view, so results that
        // arrive later are dropped.
        if (mView != null) {
            mView = null;
        }
    }
}
