/*
 * Cancels the user's account. The user enters a phone number or e-mail address, requests a
 * verification code, then submits a reason and the code. Requesting a code starts a countdown that
 * updates tv_auth, and its subscription is stored in disposables. While that list is non-empty,
 * new code requests are refused. Addresses containing "@" get their code from the IoT SDK e-mail
 * call; all other input goes through DeviceUtils2.getAuthCode with a signed request. Submitting
 * calls the SDK's userLogout with the login type chosen by "@". onDestroy disposes any countdown
 * that is still running.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.AuthCodeBean;
import com.ixdelin.lianlianujia.rxbus.RxCountDown;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AccountCancelActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView iv_back;

    private EditText edit_phone;
    private EditText edit_auth;
    private TextView tv_auth;

    private EditText edit_reason_cancel;

    private Button bt_login;
    /**
     * A non-empty list means a countdown is running, and that blocks further code requests.
     * onComplete empties the list, and onDestroy disposes what it holds.
     */
    private List<Disposable> disposables;
    /**
     * Static, so all instances share it. It is the countdown length passed to
     * RxCountDown.countdown.
     */
    private static int totole = 60;

    @Override
    protected void initView(Intent savedInstanceState) {

        bt_login = findViewById(R.id.bt_login);
        edit_auth = findViewById(R.id.edit_auth);
        edit_phone = findViewById(R.id.edit_phone);
        edit_reason_cancel= findViewById(R.id.edit_reason_cancel);
        tv_auth = findViewById(R.id.tv_auth);
        tvTitle = findViewById(R.id.tv_title);
        iv_back  = findViewById(R.id.iv_back);
        tvTitle.setText("注销账号");
        disposables = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: empty input shows the hint first. Input without "@" must then
                // pass RegexUtils.checkMobile. Any text containing "@" skips the phone check and
                // is treated as an e-mail address, so "a@b" passes while "12345" is rejected if
                // the regex refuses it.
                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.regist2_phone_hint));
                } else if (!edit_phone.getText().toString().contains("@") && !RegexUtils.checkMobile(edit_phone.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.please_enter_correcr_phone_number));
                } else {
                    // Refuses a new request while the previous countdown is still running.
                    if (disposables.size() != 0) {
                        ToastUtils.showToast(getString(R.string.your_operation_too_frequent));
                        return;
                    }
                    // The countdown starts before the code is requested, so the label counts down
                    // even if sending then fails.
                    RxCountDown.countdown(totole)
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {

                                }
                            })
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Storing the subscription makes the frequency guard and
                                    // onDestroy aware of this countdown.
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(Integer integer) {
                                    // A non-zero tick shows as, for example, "12S". A tick of 0
                                    // restores the prompt to request the code again.
                                    if (integer == 0) {
                                        tv_auth.setText("重新获取验证码");
                                    } else {
                                        tv_auth.setText(integer + "S");
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {
                                    // Emptying the list on completion lets the next code request
                                    // through.
                                    disposables.clear();
                                }
                            });
                    String phone = edit_phone.getText().toString();
                    // The same "@" test as in validation chooses the e-mail route over the phone
                    // route.
                    if (phone.contains("@")) {
                        IotCloudSDK.getUserManager().getRegisterEmailCode(phone, new ISDKCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtils.showToast("验证码发送成功");
                            }

                            @Override
                            public void onError(ErrorMessage error) {
                                ToastUtils.showToast(error.getMessage());
                            }
                        });
                    } else {
                        AuthCodeBean authCodeBean = new AuthCodeBean();
                        AuthCodeBean.DataBean dataBean = new AuthCodeBean.DataBean();
                        dataBean.setPhone(phone);
                        dataBean.setType("1");
                        dataBean.setZone("0086");
                        AuthCodeBean.ReqBean reqBean = new AuthCodeBean.ReqBean();
                        reqBean.setAppId("YOUR_APP_ID");
                        // One timestamp is used both inside the MD5 sign (appId + tt + appId,
                        // uppercased) and as the tt field, so the two always agree.
                        long tt = System.currentTimeMillis();
                        reqBean.setSign(MD5.EncoderByMd5("YOUR_APP_ID" + tt + "YOUR_APP_ID").toUpperCase());
                        reqBean.setTt(tt + "");
                        authCodeBean.setData(dataBean);
                        authCodeBean.setReq(reqBean);
                        DeviceUtils2.getAuthCode(authCodeBean, new CommonObserver() {
                            @Override
                            protected void onError(String errorMsg) {
                                LogUtil.e("注册验证码11", errorMsg);
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtils.showToast("验证码发送成功");
                            }
                        });
                    }
                }
            }
        });
        // Submission repeats the contact check, then requires a reason, then requires a code, and
        // shows a toast for the first one that fails.
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("@@@            测试");
                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.regist2_phone_hint));
                } else if (!edit_phone.getText().toString().contains("@") && !RegexUtils.checkMobile(edit_phone.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.please_enter_correcr_phone_number));
                }else if (TextUtils.isEmpty(edit_reason_cancel.getText().toString())) {
                    ToastUtils.showToast("注销原因不能为空");
                }  else if (TextUtils.isEmpty(edit_auth.getText().toString())) {
                    ToastUtils.showToast("验证码不能为空");
                } else {
                    // username holds the cancellation reason text and is passed as userLogout's
                    // first argument.
                    String username = edit_reason_cancel.getText().toString();
                    String authCode = edit_auth.getText().toString();
                    int logingType;
                    String phone = edit_phone.getText().toString();
                    // 2: e-mail account, 1: phone account
                    if (phone.contains("@")) {
                        logingType = 2;
                    } else {
                        logingType = 1;
                    }
                    IotCloudSDK.getUserManager().userLogout(username, authCode,logingType, new ISDKCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("注销成功");
                            // After a successful cancellation the screen closes and outLogin runs.
                            finish();
                            outLogin();

                        }

                        @Override
                        public void onError(ErrorMessage error) {
                            ToastUtils.showToast(error.getMessage());
                        }
                    });
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a running countdown from writing to tv_auth after the activity is
        // destroyed.
        if (disposables != null && disposables.size() != 0) {
            for (Disposable subscription : disposables) {
                subscription.dispose();
            }
            disposables.clear();
            disposables = null;
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_account_cancel;
    }
}
