/*
 * A presenter that fetches the infrared device types for one type value and reports the result to
 * the select view. Success sends the whole InfraredEntity to onGetAllType. Failure shows a toast
 * and calls onGetAllTypeFail.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceSelectView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HWDeviceSelectPresenter extends BasePresenter<IDeviceSelectView> {
    public HWDeviceSelectPresenter(IDeviceSelectView mView) {
        super(mView);
        this.mView = mView;
    }

    public void getHWDeviceType(int accountId) {
        Map<String, Object> map = new HashMap<>();

        // The parameter named accountId is sent under the key "type". Callers must therefore pass
        // the category value the server expects for type, not an account id.
        map.put("type", accountId);
        DeviceUtils2.getHWDeviceList(map, new CommonObserver<InfraredEntity>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                LogUtil.e("请求接口打印", errorMsg);
                if (mView != null) {
                    // This runs only while the view is attached. After mView is cleared, the
                    // failure is only shown as a toast and logged.
                    mView.onGetAllTypeFail();
                }
            }

            @Override
            protected void onSuccess(InfraredEntity infraredEntityHttpResult) {
                LogUtil.e("请求接口打印22", infraredEntityHttpResult.toString());
                if (mView != null) {
                    mView.onGetAllType(infraredEntityHttpResult);
                }
            }
        });

    }
}
