/*
 * Sends the remote-list network requests through DeviceUtils2 and forwards each result to the
 * HWRemoteListListenter given at construction. The brand, model and quick-match requests all
 * report success through onGetList, so the listener tells them apart only by which request it
 * started. On error, those three only show a toast and make no callback. The key-list request
 * reports through onAllKeyList or onAllKeyListFails.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import android.os.Message;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HWRemoteListPresenter extends BasePresenter {
    /**
     * Receives every result; it is set once in the constructor.
     */
    private HWRemoteListListenter hwRemoteListListenter;

    public HWRemoteListPresenter(HWRemoteListListenter hwRemoteListListenter) {
        this.hwRemoteListListenter = hwRemoteListListenter;
    }

    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int what) {

    }

    @Override
    public IBaseView getView() {
        return super.getView();
    }

    /**
     * Sends type as the tableName parameter. On success the entity is logged and handed to
     * onGetList if a listener is set; an error is shown and logged only.
     */
    public void getBrandDate(String type){
        Map<String, Object> params = new HashMap<>();
        params.put("tableName", type);
        DeviceUtils2.getHWDeviceBrand(params, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                LogUtil.e("请求错误",errorMsg);
            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntity) {
                LogUtil.e("请求的数据",infraredBrandEntity.toString());
                if (hwRemoteListListenter!=null) {
                    hwRemoteListListenter.onGetList(infraredBrandEntity);
                }
            }
        });
    }
    /**
     * Same flow as getBrandDate but for model lists; an error is shown as a toast without logging.
     */
    public void getModelDate(String type){
        Map<String, Object> params = new HashMap<>();
        params.put("tableName", type);
        DeviceUtils2.getHWDeviceModelBrandList(params, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntity) {
                if (hwRemoteListListenter!=null) {
                    hwRemoteListListenter.onGetList(infraredBrandEntity);
                }
            }
        });
    }
    /**
     * Quick-match brands are requested by the device type id alone, with no parameter map.
     */
    public void getFastDate(int did){

        DeviceUtils2.getHWDeviceFastBrandList(did, new CommonObserver<InfraredBrandEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                LogUtil.e("请求错误",errorMsg);
            }

            @Override
            protected void onSuccess(InfraredBrandEntity infraredBrandEntity) {
                LogUtil.e("请求的数据",infraredBrandEntity.toString());
                if (hwRemoteListListenter!=null) {
                    hwRemoteListListenter.onGetList(infraredBrandEntity);
                }
            }
        });
    }
    /**
     * Requests every key of one model, identified by device type did, row id and table name.
     * Success goes to onAllKeyList; on failure a toast is shown, then onAllKeyListFails lets the
     * fragment hide its progress view and accept taps again.
     */
    public void getModeKeyList(int did,int id,String tableName){
        Map<String,Object> params=new HashMap<>();
        params.put("did",did);
        params.put("id",id);
        params.put("tableName",tableName);
        DeviceUtils2.getHWDeviceBrandAllKey(params, new CommonObserver<InfraredAllKeyEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                hwRemoteListListenter.onAllKeyListFails();
            }

            @Override
            protected void onSuccess(InfraredAllKeyEntity infraredAllKeyEntity) {
                hwRemoteListListenter.onAllKeyList(infraredAllKeyEntity);

            }
        });
    }
}
