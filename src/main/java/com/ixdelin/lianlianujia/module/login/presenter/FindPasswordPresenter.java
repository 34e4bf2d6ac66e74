/*
 * Handles password reset. getAuth requests a reset verification code, and then phonefindPassword
 * or emailfindPassword submits the account, code and new password. A reset result goes to
 * onfindSuccess, or to onfindFails after the SDK message is toasted. Code requests call onAuth on
 * success; on failure they only show a toast and do not call back the view.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.entry.AuthCodeBean;
import com.ixdelin.lianlianujia.module.login.view.IFindPasswordView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class FindPasswordPresenter extends BasePresenter<IFindPasswordView> {
    public FindPasswordPresenter(IFindPasswordView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 手机号 修改密码
     */
    public void phonefindPassword(String phone, String authCode, String password) {
        // The phone reset passes the fixed zone "0086"; the email reset below takes no zone.
        IotCloudSDK.getUserManager().resetUserPwd(phone, authCode, password, "0086", new ISDKCallback() {
            @Override
            public void onSuccess() {
                mView.onfindSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                mView.onfindFails();
            }
        });
    }

    /**
     * 通过邮箱地址修改密码（邮箱方式）
     *
     * @param email 电子邮箱
     */
    public void emailfindPassword(String email, String authCode, String password) {
        IotCloudSDK.getUserManager().resetPWDEmail(email, authCode, password, new ISDKCallback() {
            @Override
            public void onSuccess() {
                mView.onfindSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                mView.onfindFails();
            }
        });
    }

    /**
     * 获取验证码
     *
     * 如果用户输入的账号是手机号，则通过手机号获取验证码（手机号修改密码）；
     * 如果用户输入的账号是邮箱地址，则通过邮箱地址获取验证码（邮箱方式修改密码）。
     */
    public void getAuth(String phone) {
        // An '@' in the input selects the SDK email-code request; any other input is sent through
        // the signed HTTP request built below instead of the SDK.
        if (phone.contains("@")) {
            IotCloudSDK.getUserManager().getResetPWDEmailCode(phone, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    mView.onAuth();
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        } else {
            AuthCodeBean authCodeBean = new AuthCodeBean();
            AuthCodeBean.DataBean dataBean = new AuthCodeBean.DataBean();
            dataBean.setPhone(phone);
            // The request values are fixed here: type "2" and zone "0086".
            dataBean.setType("2");
            dataBean.setZone("0086");
            AuthCodeBean.ReqBean reqBean = new AuthCodeBean.ReqBean();
            reqBean.setAppId("YOUR_APP_ID");
            // A single millisecond timestamp is read once and used for both the sign and the tt
            // field, so the two stay in step.
            long tt = System.currentTimeMillis();
            // sign is the uppercased MD5 of app id + tt + app id; with tt 1000, the text hashed is
            // the app id, then "1000", then the app id again.
            reqBean.setSign(MD5.EncoderByMd5("YOUR_APP_ID" + tt + "YOUR_APP_ID").toUpperCase());
            reqBean.setTt(tt + "");
            authCodeBean.setData(dataBean);
            authCodeBean.setReq(reqBean);
            // Errors are logged and toasted; success calls onAuth and ignores the returned object.
            DeviceUtils2.getAuthCode(authCodeBean, new CommonObserver() {
                @Override
                protected void onError(String errorMsg) {
                    LogUtil.e("注册验证码11", errorMsg);
                    ToastUtils.showToast(errorMsg);
                }

                @Override
                protected void onSuccess(Object object) {
                    mView.onAuth();

                }
            });
        }

    }
}
