/*
 * Drives the screens that tie a third-party sign-in to a cloud SDK account. getAuth asks for a
 * registration verification code by email or SMS, then either tells the view a code was sent or
 * shows the error as a toast. The four bind methods pass the account, code, password and
 * third-party user info to the matching SDK bind call. On success each starts a new thread that
 * fetches the user profile through the synchronous user manager, saves the phone or email under
 * the "phone" preference key and hands the profile to the view. Bind and profile-fetch failures
 * all go to onBindQQUserFail.
 */
package com.ixdelin.lianlianujia.module.login.presenter;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.module.login.view.IBindAccountView;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindAccountPresenter extends BasePresenter<IBindAccountView> {
    /**
     * Marker emitted on success; any other emitted string is treated as an error message to show.
     */
    private final String SUCCESS_CODE = "success";
    public BindAccountPresenter(IBindAccountView mView) {
        super(mView);
        this.mView = mView;
    }

    /**
     * 获取注册验证码
     *
     * 如果用户输入的账号是手机号，则通过手机号获取验证码；
     * 如果用户输入的账号是邮箱地址，则通过邮箱地址获取验证码。
     */
    public void getAuth(String phone) {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        // An '@' anywhere in the input selects the email-code request; any other
                        // input is sent as a phone number with the fixed zone "0086".
                        if (phone.contains("@")) {
                            IotCloudSDK.getUserManager().getRegisterEmailCode(phone, new ISDKCallback() {
                                @Override
                                public void onSuccess() {
                                    // Success and failure both travel as onNext strings, so one
                                    // Consumer on the main thread chooses between the view
                                    // callback and a toast.
                                    emitter.onNext(SUCCESS_CODE);
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    emitter.onNext(errorMessage.getMessage());
                                    LogUtil.e(errorMessage.getMessage());
                                }
                            });
                        } else {
                            IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "0086", new ISDKCallback() {
                                @Override
                                public void onSuccess() {
                                    emitter.onNext(SUCCESS_CODE);
                                }

                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    emitter.onNext(errorMessage.getMessage());
                                    LogUtil.e(errorMessage.getMessage());
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())//新开线程进行网络请求操作
                .observeOn(AndroidSchedulers.mainThread())//回到主线程 更新UI
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        // Only the exact string "success" calls onVerificationCode; any other
                        // string, such as an SDK error message, is shown as a toast.
                        if (data.equals(SUCCESS_CODE)) {
                            mView.onVerificationCode();
                        } else {
                            ToastUtils.showToast(data);
                        }
                    }
                });

    }

    /**
     * 绑定手机号码
     * 绑定QQ第三方账号到 SDK 侧的账号
     *
     * @param phone    手机号码
     * @param authCode 验证码
     * @param password 密码
     * @param thirdUserInfo 第三方UserInfo
     */
    public void bindQQPhoneUser(String phone, String authCode, String password, ThirdUserInfo thirdUserInfo) {
        // The third-party openId is passed on its own as well as inside thirdUserInfo, so a null
        // thirdUserInfo throws here before any request is made.
        IotCloudSDK.getUserManager().bindQQUser("YOUR_QQ_APP_ID", thirdUserInfo.openId, phone, authCode, password, "0086", thirdUserInfo, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // getUserinfo uses the synchronous user manager, so it runs on a new thread
                // instead of inside the SDK callback; the view is then called from that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo();
                    }
                }).start();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onBindQQUserFail(errorMessage);
            }
        });
    }

    /**
     * Shared by all four bind methods once a bind has succeeded.
     */
    private void getUserinfo() {
        IotCloudSDK.getSyncUserManager().getUserInfo(new ICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // A null profile produces no view callback at all, so the screen is told neither
                // success nor failure.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.tel)) {
                        LogUtil.e("用户tel", data.tel);
                        SharedPreferencesMgr.setString("phone", data.tel);
                    } else {
                        LogUtil.e("用户tel", data.email);
                        SharedPreferencesMgr.setString("phone", data.email);
                    }
                    mView.onBindQQUserSuccess(data);
                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onBindQQUserFail(errorMessage);
            }
        });
    }

    /**
     * 绑定用户邮箱
     * 绑定QQ第三方账号到 SDK 侧的账号
     *
     * @param email Email（邮箱地址）
     * @param authCode 验证码
     * @param password 密码
     */
    public void bindQQEmailUser(String email, String authCode, String password, ThirdUserInfo thirdUserInfo) {
        // The QQ email binding still sends the zone argument "0086" along with the email.
        IotCloudSDK.getUserManager().bindQQEmailUser("YOUR_QQ_APP_ID", thirdUserInfo.openId, email, authCode, password, "0086", thirdUserInfo, new ISDKCallback() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo();
                    }
                }).start();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onBindQQUserFail(errorMessage);
            }
        });
    }

    /**
     * 绑定用户邮箱
     * 绑定微信第三方账号到 SDK 侧的账号
     *
     * @param email Email（邮箱地址）
     * @param authCode 验证码
     * @param password 密码
     */
    public void bindWXEmailUser(String email, String authCode, String password, ThirdUserInfo thirdUserInfo) {
        // The WeChat bindings pass no app id or openId, so the third-party identity comes only
        // from thirdUserInfo; their failures go to onBindQQUserFail, just like the QQ ones.
        IotCloudSDK.getUserManager().bindWXEmailUser(email, authCode, password, "0086", thirdUserInfo, new ISDKCallback() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo();
                    }
                }).start();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onBindQQUserFail(errorMessage);
            }
        });
    }

    /**
     * 绑定微信
     * 绑定微信第三方账号到 SDK 侧的账号
     *
     * @param phone    手机号码
     * @param authCode 验证码
     * @param password 密码
     * @param thirdUserInfo 第三方UserInfo
     */
    public void bindWXPhoneUser(String phone, String authCode, String password, ThirdUserInfo thirdUserInfo) {
        // Same flow as bindWXEmailUser, but the account is bound by phone number.
        IotCloudSDK.getUserManager().bindWXUser(phone, authCode, password, "0086", thirdUserInfo, new ISDKCallback() {
            @Override
            public void onSuccess() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo();
                    }
                }).start();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                mView.onBindQQUserFail(errorMessage);
            }
        });
    }
}
