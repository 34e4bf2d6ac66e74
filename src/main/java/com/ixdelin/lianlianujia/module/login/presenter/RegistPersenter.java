/*
 * Handles sign-up by phone number or email address. getAuth picks the channel by whether the input
 * contains "@": email codes come from the cloud SDK, and phone codes come from a signed request
 * sent through DeviceUtils2. regite and emailRegist register through the cloud SDK and, on
 * success, start a thread that fetches the new account, saves its phone or email, and reports
 * through toRegist or emailRegist according to the index passed. Failures show a toast, and
 * registration failures also call onFails.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import android.text.TextUtils;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.entry.AuthCodeBean;
import com.ixdelin.lianlianujia.module.login.view.IRegistView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class RegistPersenter extends BasePresenter<IRegistView> {

    public RegistPersenter(IRegistView view) {
        super(view);
        this.mView=view;
    }

    public void getAuth(String phone) {
        // Any input containing "@" is treated as an email address; everything else takes the SMS
        // path.
        if (phone.contains("@")) {
            IotCloudSDK.getUserManager().getRegisterEmailCode(phone, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    mView.getAuth();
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
            // Type and zone are fixed; the same zone string is passed to userRegister below.
            dataBean.setType("1");
            dataBean.setZone("0086");

            AuthCodeBean.ReqBean reqBean = new AuthCodeBean.ReqBean();
            reqBean.setAppId("YOUR_APP_ID");
            // sign is the uppercase MD5 of app id, then the time in milliseconds, then app id
            // again, and tt carries that same time as a string; with app id A and time 1000, sign
            // is the MD5 of A + "1000" + A in uppercase.
            long time = System.currentTimeMillis();
            reqBean.setSign(MD5.EncoderByMd5("YOUR_APP_ID" + time + "YOUR_APP_ID").toUpperCase());
            reqBean.setTt(time + "");

            authCodeBean.setData(dataBean);
            authCodeBean.setReq(reqBean);

            // A successful code request calls getAuth on the view, the same as the email branch
            // does.
            DeviceUtils2.getAuthCode(authCodeBean, new CommonObserver() {
                @Override
                protected void onError(String errorMsg) {
                    LogUtil.e("注册验证码11", errorMsg);
                    ToastUtils.showToast(errorMsg);
                }

                @Override
                protected void onSuccess(Object data) {
                    mView.getAuth();
                }
            });
        }
    }

    public void regite(String phone, String pwd, String auth) {
        // Phone registration uses the fixed zone; on success, index 1 sends the fetched account to
        // toRegist.
        IotCloudSDK.getUserManager().userRegister(phone, pwd, auth, "0086", new ISDKCallback() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo(1);
                    }
                }).start();

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                mView.onFails();
            }
        });
    }

    public void emailRegist(String email, String pwd, String auth) {
        // On success, index 2 sends the fetched account to emailRegist.
        IotCloudSDK.getUserManager().registerEmail(email, pwd, auth, new ISDKCallback() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo(2);
                    }
                }).start();

            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                mView.onFails();
            }
        });
    }

    /**
     * index selects the view callback: 1 calls toRegist, 2 calls emailRegist, and any other value
     * saves the contact but calls neither; a null user triggers nothing.
     */
    private void getUserinfo( int index){
        IotCloudSDK.getSyncUserManager().getUserInfo(new ICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.tel)) {
                        LogUtil.e("用户tel", userInfo.tel);
                        System.out.println("@@@      用户tel=" + userInfo.tel);
                        SharedPreferencesMgr.setString("phone", userInfo.tel);
                    } else {
                        LogUtil.e("用户tel", userInfo.email);
                        System.out.println("@@@      用户email=" + userInfo.email);
                        SharedPreferencesMgr.setString("phone", userInfo.email);
                    }
                    if(index==1) {
                        mView.toRegist(userInfo);
                    }else if(index==2) {
                        mView.emailRegist(userInfo);
                    }
                }
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                // Any failure to fetch the account shows a fixed network message instead of the
                // SDK's message, then calls onFails.
                ToastUtils.showToast("网络异常");
                mView.onFails();
            }
        });
    }
}
