/*
 * A presenter that loads the brand list for a device table and passes it to its brand-select view.
 * One request goes out through DeviceUtils2 with a tableName parameter. Only success reaches the
 * view. Failures show a toast and write a log entry.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceBrandSelectView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HWDeviceBrandSelectPresenter extends BasePresenter<IDeviceBrandSelectView> {

    public HWDeviceBrandSelectPresenter(IDeviceBrandSelectView mView) {
        super(mView);
        // This re-stores the view in the inherited mView field. The callbacks below read mView
        // when a response arrives, not when the request is sent.
        this.mView = mView;
    }

    /**
     * tableName travels as the single map entry "tableName". Each call sends a separate request,
     * so repeated calls can deliver results in any order.
     */
    public void getBrandList(String tableName) {
        Map<String, Object> map = new HashMap<>();
        map.put("tableName", tableName);
        DeviceUtils2.getHWDeviceBrand(map, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {
                // On error the view gets no callback, so any loading state it shows is not cleared
                // here.
                ToastUtils.showToast(errorMsg);
                LogUtil.e("请求错误", errorMsg);
            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntityHttpResult) {
                LogUtil.e("请求的数据", infraredBrandEntityHttpResult.toString());
                if (mView != null) {
                    mView.onGetBrand(infraredBrandEntityHttpResult);
                }
            }
        });

    }
}
