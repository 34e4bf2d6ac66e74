/*
 * Callbacks a login screen receives: success or error for an account login, success or failure for
 * a QQ login, and a QQ user who must still be bound, which is passed on as third-party user info.
 */
package com.ixdelin.lianlianujia.module.login.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;

public interface ILoginView extends IBaseView{

    //登录成功
    public void onLoginSuccess(UserInfo userInfo);

    public void onLoginError(ErrorMessage error);

    //QQ登录成功
    public void onQQLoginSuccess(UserInfo userInfo);
    //QQ登录失败
    public void onQQLoginError(String msg);
    //QQ绑定用户，前往绑定账号界面
    public void onBindQQUser(ThirdUserInfo userInfo);

}
