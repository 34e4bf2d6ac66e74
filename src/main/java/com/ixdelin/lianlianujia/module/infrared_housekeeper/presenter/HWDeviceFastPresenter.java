/*
 * A presenter that fetches a quick-match brand list for an id and delivers it through the mode
 * view's getModelList. This is the same view callback that HWDeviceModePresenter uses for its
 * model list.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceModeView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class HWDeviceFastPresenter extends BasePresenter<IDeviceModeView> {

    public HWDeviceFastPresenter(IDeviceModeView mView) {
        super(mView);
        this.mView=mView;
    }

    /**
     * The method sends wfbId directly to DeviceUtils2 as an int argument, not through a parameter
     * map. Only a toast and a log entry record a failure.
     */
    public void getBrandList(int wfbId) {
        DeviceUtils2.getHWDeviceFastBrandList(wfbId, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                LogUtil.e("请求错误",errorMsg);
            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntityHttpResult) {
                LogUtil.e("请求的数据", infraredBrandEntityHttpResult.toString());
                    // Unlike the other presenters, this callback does not check mView for null.
                    mView.getModelList(infraredBrandEntityHttpResult);
            }
        });

    }
}
