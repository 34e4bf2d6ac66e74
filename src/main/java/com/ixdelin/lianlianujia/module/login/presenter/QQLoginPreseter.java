/*
 * Drives QQ sign-in from authorization to a cloud account. The constructor creates a Tencent
 * client bound to the login activity, toLogin starts QQ authorization with a given listener, and
 * onComplete stores the returned openid and token on that client before requesting the QQ profile.
 * The profile's nickname, gender and avatar go into a ThirdUserInfo that the cloud SDK checks; an
 * account that can log in directly has its cloud user info fetched on a new thread, otherwise the
 * view is asked to bind the QQ user. Errors and cancels at each step go to the view's error
 * callbacks.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.module.login.view.ILoginView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginPreseter extends BasePresenter<ILoginView> implements  IUiListener {



    /**
     * The constructor casts the given Context to this type, so any other Context makes
     * construction throw ClassCastException.
     */
    private LoginActivity2 mActivity;
    /**
     * Holds the openid and access token; onComplete sets both before the profile request and the
     * cloud check read them back.
     */
    private Tencent mTencent;
    private LoadingPopup scalePopup2;
    private UserInfo mInfo;

    public QQLoginPreseter(ILoginView iLoginView, Context context) {
        super(iLoginView);
        mActivity=(LoginActivity2)context;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
    }

    /**
     * Tencent reports the result to the listener passed here, so callers pass this presenter to
     * reach the onComplete, onError and onCancel below; the popup is only stored.
     */
    public void toLogin(QQLoginPreseter qqLoginPreseter, LoadingPopup scalePopup2) {
        this.scalePopup2=scalePopup2;
        mTencent.login(mActivity, "all", qqLoginPreseter);
    }

    @Override
    public void onComplete(Object o) {
        // If openid, access_token or expires_in is missing, getString throws, the exception is
        // printed, and the flow stops there.
        JSONObject jsonObject= (JSONObject) o;
        try {
            String  openIdStr = jsonObject.getString("openid");
            String userinfo = jsonObject.getString("access_token");
            String expiresin = jsonObject.getString("expires_in");
            // Openid and token must be set before getQQToken so that the UserInfo request below
            // uses them.
            mTencent.setOpenId(openIdStr);
            mTencent.setAccessToken(userinfo, expiresin);
          QQToken qqToken = mTencent.getQQToken();
          UserInfo userInfo = new UserInfo(mActivity, qqToken);
          mInfo=userInfo;
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtil.d("登录成功:" +o);
                    JSONObject jsonObject= (JSONObject) o;

                    try {
                        String nickname = jsonObject.getString("nickname");
                        // Sex becomes 1 when the gender field equals the literal compared here and
                        // 2 for any other value.
                        int sex=jsonObject.getString("gender").equals("男") ? 1:2;
                        String headimgurl = jsonObject.getString("figureurl_2");
                      // Built from the token and openid stored on the client in the outer step,
                      // not from the profile response.
                      final ThirdUserInfo userInfo=   new ThirdUserInfo(mTencent.getAccessToken(),mTencent.getOpenId());
                        userInfo.nickName=nickname;
                        userInfo.sex=sex;
                        userInfo.headimgurl=headimgurl;

                        // canLoginDirectly on the returned info chooses between fetching the cloud
                        // account and asking the view to bind.
                        IotCloudSDK.getUserManager().checkQQUserLogin("YOUR_QQ_APP_ID", mTencent.getOpenId(), userInfo, new ICallback<ThirdUserInfo>() {
                            @Override
                            public void onSuccess(ThirdUserInfo info) {
                                LogUtil.e(" QQ登陆成功："+info.canLoginDirectly());
                                if (info.canLoginDirectly()) {
                                    // getUserinfo goes through the SDK's sync user manager, so it
                                    // is started on its own thread instead of inside this
                                    // callback.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getUserinfo();
                                        }
                                    }).start();
                                } else {
                                    // Hands the view the locally built ThirdUserInfo with
                                    // nickname, sex and avatar, not the info returned by the
                                    // check.
                                    mView.onBindQQUser(userInfo);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                LogUtil.e(" QQ登陆失败："+errorMessage);
                               mView.onLoginError(errorMessage);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed profile is reported through onQQLoginError with the
                        // exception's message.
                        mView.onQQLoginError(e.getMessage());
                    }
                }
                @Override
                public void onError(UiError uiError) {
                   mView.onQQLoginError(uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    mView.onQQLoginError(mActivity.getString(R.string.login_cancelled));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves the account's tel under the "phone" preference key, or its email when tel is empty,
     * then reports success; a null user leads to no view callback.
     */
    private  void getUserinfo(){
        IotCloudSDK.getSyncUserManager().getUserInfo(new ICallback<com.iot.cloud.sdk.bean.UserInfo>() {
            @Override
            public void onSuccess(com.iot.cloud.sdk.bean.UserInfo userInfo) {
                if (userInfo!=null) {
                    if (!TextUtils.isEmpty(userInfo.tel)) {
                        LogUtil.e("用户tel", userInfo.tel);
                        SharedPreferencesMgr.setString("phone", userInfo.tel);
                    } else {
                        LogUtil.e("用户tel", userInfo.email);
                        SharedPreferencesMgr.setString("phone", userInfo.email);
                    }
                    mView.onQQLoginSuccess(userInfo);
                }
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onLoginError(errorMessage);
            }
        });
    }
    /**
     * Errors and cancels of the first authorization step reach the view the same way as those of
     * the profile request.
     */
    @Override
    public void onError(UiError uiError) {
        mView.onQQLoginError(uiError.errorMessage);
    }

    @Override
    public void onCancel() {
      mView.onQQLoginError(mActivity.getString(R.string.login_cancelled));
    }

}
