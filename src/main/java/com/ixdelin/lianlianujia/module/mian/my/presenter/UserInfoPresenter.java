/*
 * Sends profile edits (the display name and the avatar image) to the cloud SDK and reports
 * successes to the user info view. Errors become toasts. onDestroy clears the view, so replies
 * that arrive later are dropped by the null checks.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import com.ixdelin.lianlianujia.module.mian.my.view.IUserInfoView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.io.File;

public class UserInfoPresenter extends com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter<IUserInfoView> {
    public UserInfoPresenter(IUserInfoView mView) {
        super(mView);
        this.mView = mView;
    }
    // 修改用户名；
    public void onSetName(final String name){
        IotCloudSDK.getUserManager().modifyUserName(name,new ISDKCallback() {
            @Override
            public void onSuccess() {
                // The null check covers replies that arrive after onDestroy has cleared the view.
                if (mView != null) {
                    mView.AmendName(name);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }
    //上传头像；
    public void toheadimg(final String headimg){
        File file = new File(headimg);
        // File.length() returns 0 for a missing file, so a bad path logs a size of 0 before the
        // existence check rejects it.
        LogUtil.e("图片大小="+file.length());
        // A missing path never reaches the SDK; it only shows a generic failure toast.
        if(file.exists()) {
            IotCloudSDK.getUserManager().saveAvatar(file, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    if (mView != null) {
                        mView.postAvar(headimg);
                    }
                }
                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Every upload error shows the same image-too-large message; the server's own
                    // message is not used.
                    ToastUtils.showToast("抱歉！您上传的图片大了点哟");
                }
            });
        }else {
            ToastUtils.showToast("上传失败");
        }
    }

    public void onDestroy(){
        // After this, both SDK callbacks skip their view calls.
        if (mView!=null) {
            mView = null;
        }
    }
}
