/*
 * A presenter that fetches every code for one brand of one device model. It sends three renamed
 * parameters through DeviceUtils2 and passes the resulting InfraredBrandEntity to the view's
 * onBrandAllCode.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceBrandSelectTypePresenterView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class HWDeviceSelectTypePresenter extends BasePresenter<IDeviceBrandSelectTypePresenterView> {

    public HWDeviceSelectTypePresenter(IDeviceBrandSelectTypePresenterView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * The argument names differ from the keys sent: shopId becomes "brandEn", model becomes
     * "tableName", and id becomes "did". For example, onGetData("x", "t", 7) sends brandEn=x,
     * tableName=t, did=7.
     */
    public void onGetData(String shopId, String model, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("brandEn", shopId);
        map.put("tableName", model);
        map.put("did", id);
        DeviceUtils2.getHWDeviceBrandAllCode(map, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {


                // A failure here is only logged. It shows no toast and sends no view callback, so
                // the user sees nothing.
                LogUtil.e("请求出错了");

            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntityHttpResult) {
                LogUtil.e("请求的品牌", infraredBrandEntityHttpResult.toString());
                // The null-check drops late responses that arrive after the view has been
                // detached.
                if (mView != null) {
                    mView.onBrandAllCode(infraredBrandEntityHttpResult);
                }
            }
        });
    }
}
