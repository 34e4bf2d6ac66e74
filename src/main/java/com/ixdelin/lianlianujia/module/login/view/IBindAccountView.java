/*
 * Callbacks a view implements to hear that a verification code was sent, and whether binding a QQ
 * account to a user succeeded or failed.
 */
package com.ixdelin.lianlianujia.module.login.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;

public interface IBindAccountView extends IBaseView{

    //发送验证码
    public void onVerificationCode();

    public void onBindQQUserSuccess(UserInfo userInfo);

    public void onBindQQUserFail(ErrorMessage error);

}
