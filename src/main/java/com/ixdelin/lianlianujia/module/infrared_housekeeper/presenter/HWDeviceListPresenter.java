/*
 * A presenter that loads and deletes infrared devices for the device-list view. Each request's
 * outcome maps to a success or failure callback on the view. Every callback checks mView for null,
 * because onDestroy clears mView and a response may still arrive after the screen is gone.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceListView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.List;

public class HWDeviceListPresenter extends BasePresenter<IDeviceListView> {

    public HWDeviceListPresenter(IDeviceListView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * The account id goes to DeviceUtils2.findDevice as a string. A failure shows a toast and
     * calls onGetDeviceFail, so the view can leave its loading state.
     */
    public void getHWDeviceList(String accountId) {

        DeviceUtils2.findDevice(accountId, new CommonObserver<List<ETDevice>>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                LogUtil.e("请求接口打印", errorMsg);
                if (mView != null) {
                    mView.onGetDeviceFail();
                }
            }

            @Override
            protected void onSuccess(List<ETDevice> deviceList) {
                LogUtil.e("请求接口打印22", deviceList.toString());
                if (mView != null) {
                    mView.onGetDeviceSuccess(deviceList);
                }
            }
        });

    }

    /**
     * The int id becomes a decimal string before it is sent. For example, 42 becomes "42".
     */
    public void DeleteHWDevice(int accountId) {
        DeviceUtils2.deleteDevice(accountId + "", new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败", errorMsg);
                ToastUtils.showToast(errorMsg);
                if (mView != null) {
                    mView.onDeleteFail();
                }

            }

            @Override
            protected void onSuccess(MessagObj infraredBrandEntityHttpResult) {
                // A transport-level success still counts as deleted only when the reply code is
                // exactly "success". Any other code, such as "fail" or "Success", goes to
                // onDeleteFail.
                if (infraredBrandEntityHttpResult.getCode().equals("success")) {
                    if (mView != null) {
                        mView.onDeleteSuccess();
                    }
                } else if (mView != null) {
                    mView.onDeleteFail();
                }
            }
        });
    }


    /**
     * Call this when the view is destroyed. Responses that are still in flight then skip their
     * view callbacks instead of touching a dead view.
     */
    public void onDestroy() {
        mView = null;
    }
}
