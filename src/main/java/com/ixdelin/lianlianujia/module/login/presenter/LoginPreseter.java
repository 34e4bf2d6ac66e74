/*
 * Logs a user in through the cloud SDK, either by account or by email, then loads the user
 * profile. It saves the phone number under the "phone" preference key, or the email when the phone
 * number is empty, and passes the profile to onLoginSuccess. Failures of either the login or the
 * profile fetch go to onLoginError.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.module.login.view.ILoginView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class LoginPreseter extends BasePresenter<ILoginView> { public LoginPreseter(ILoginView mView) { super(mView); }/** * 账号登录，登录成功后获取用户信息 * @param account （ 账号 邮箱或者手机号 ） * @param password （ 密码 ） */
  public void toLogin(String account,String password) {
    IotCloudSDK.getUserManager().userLogin(account, password, "0086", new ISDKCallback() {
      @Override
      public void onSuccess() {
        LogUtil.e("nihao2");
        // The profile fetch is handed to ThreadUtils.post instead of running inside the SDK
        // callback.
        ThreadUtils.post(() -> getUserinfo());
      }
      @Override
      public void onError(ErrorMessage errorMessage) {
        mView.onLoginError(errorMessage);
      }
    });
  }

  /**
   * 获取用户信息
   */
  private void getUserinfo() {
    IotCloudSDK.getSyncUserManager().getUserInfo(new ICallback<UserInfo>() {
      @Override
      public void onSuccess(UserInfo userinfo) {
        // A null profile ends the flow without any call to the view.
        if (userinfo != null) {
          if(!TextUtils.isEmpty(userinfo.tel)){
            LogUtil.e("用户tel",userinfo.tel);
            SharedPreferencesMgr.setString("phone",userinfo.tel);
          }else {
            LogUtil.e("用户tel",userinfo.email);
            SharedPreferencesMgr.setString("phone",userinfo.email);
          }
          mView.onLoginSuccess(userinfo);
        }
      }
      @Override
      public void onError(ErrorMessage errorMessage) {
        mView.onLoginError(errorMessage);
      }
    });
  }
  /**
   * 邮箱登录，登录成功后获取用户信息
   */
  public void toemaillogin(String email ,String password) {
    // Email login passes no zone; on success it takes the same profile-fetch path as toLogin.
    IotCloudSDK.getUserManager().emailLogin(email, password, new ISDKCallback() {
      @Override
      public void onSuccess() {
        ThreadUtils.post(() -> getUserinfo());
      }
      @Override
      public void onError(ErrorMessage errorMessage) {
        mView.onLoginError(errorMessage);
      }
    });
  }
}
