/*
 * A presenter with two lookups for the mode view: the model list for a device table, and the full
 * key list for one chosen model. Each request is a parameter map sent through DeviceUtils2.
 * Results are forwarded to the view only while mView is non-null.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceModeView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HWDeviceModePresenter extends BasePresenter<IDeviceModeView> {

    public HWDeviceModePresenter(IDeviceModeView mView) {
        super(mView);
        this.mView = mView;
    }


    /**
     * tableName is the only parameter. Its result arrives at the view's getModelList.
     */
    public void getModelList(String tableName) {
        Map<String, Object> map = new HashMap<>();
        map.put("tableName", tableName);
        DeviceUtils2.getHWDeviceModelBrandList(map, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {
                // The view gets no callback on failure here, unlike getModeKeyList, so the view
                // cannot tell that the model list failed.
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntityHttpResult) {
                if (mView != null) {
                    mView.getModelList(infraredBrandEntityHttpResult);
                }
            }
        });

    }


    /**
     * did, id and tableName are all required parameters, sent under those exact keys. did and id
     * go in as ints and tableName as a string. Call this after a model is chosen from
     * getModelList, using that model's identifiers.
     */
    public void getModeKeyList(int did, int id, String tableName) {
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("id", id);
        map.put("tableName", tableName);

        DeviceUtils2.getHWDeviceBrandAllKey(map, new CommonObserver<InfraredAllKeyEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                if (mView != null) {
                    // onFails lets the view undo whatever it started while waiting for the key
                    // list.
                    mView.onFails();
                }


            }

            @Override
            protected void onSuccess(InfraredAllKeyEntity infraredBrandEntityHttpResult) {
                if (mView != null) {
                    mView.getAllKeyList(infraredBrandEntityHttpResult);
                }
            }
        });

    }
}
