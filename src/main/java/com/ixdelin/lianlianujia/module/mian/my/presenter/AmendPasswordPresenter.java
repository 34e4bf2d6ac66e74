/*
 * Changes the signed-in user's password through the IoT cloud SDK and reports the outcome to the
 * IAmendPassWordView.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import com.ixdelin.lianlianujia.module.mian.my.view.IAmendPassWordView;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class AmendPasswordPresenter extends com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter<IAmendPassWordView> {

public AmendPasswordPresenter(IAmendPassWordView mView) {
    super(mView);
    this.mView = mView;
}
    /**
    * 修改密码
    * @param oldPassword 旧密码
    * @param newPassword 新密码
    */
    public void onAmend(String oldPassword,String newPassword){
        // On success the view's onAmend() is called. On error the SDK's message is shown as a
        // toast first, then onAmendFails() lets the view undo any waiting state.
        IotCloudSDK.getUserManager().modifyUserPwd(oldPassword, newPassword, new ISDKCallback() {
            @Override
            public void onSuccess() {
                mView.onAmend();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                mView.onAmendFails();
            }
        });
    }
}
