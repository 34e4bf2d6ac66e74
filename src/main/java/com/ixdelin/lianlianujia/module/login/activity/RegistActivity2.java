/*
 * Runs phone-number registration: the user enters a phone, an SMS code and the password twice, and
 * may switch to email registration. onClick branches on the tapped view's id. The code button
 * validates the phone and asks the presenter for a code, getAuth starts a countdown, and a
 * non-empty disposables list blocks new requests until that countdown completes. The register
 * button validates every field and calls the cloud SDK directly. toRegist and emailRegist store
 * the account id and password, then post login events and close the screen. A loading popup is
 * built in onStart, dismissed and dropped in onPause, and dismissed by each result callback.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.utils.ToastUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.module.login.presenter.RegistPersenter;
import com.ixdelin.lianlianujia.module.login.view.IRegistView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.RxCountDown;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.LoginEvent;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class RegistActivity2 extends BaseActivity<RegistPersenter> implements IRegistView {

    RelativeLayout llTop;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    EditText editPhone;
    LinearLayout llLoginPhone;
    ImageView ivPhoneD;
    LinearLayout llPw;
    LinearLayout llLoginAuth;
    EditText editAuth;
    TextView tvAuth;
    EditText editPassword;
    LinearLayout llLoginPassword;
    ImageView ivPasswordD;
    LinearLayout llPw2;
    EditText editPassword2;
    LinearLayout llLoginPassword2;
    ImageView ivPasswordD2;
    LinearLayout llCheck;
    CheckBox cbIsgareed;
    TextView tvClause;
    Button btLogin;
    private String code;
    /**
     * Null between onPause and the next onStart, which is why every callback checks it before
     * calling dismiss.
     */
    private LoadingPopup scalePopup2;
    private Bundle bundle;
    /**
     * True while the first password field shows plain text; isSelect2 does the same for the
     * confirmation field.
     */
    private boolean isSelect = false;
    private boolean isSelect2 = false;
    /**
     * Length of the code countdown that getAuth passes to RxCountDown; it is static, so every
     * instance shares it.
     */
    private static int totole = 60;
    /**
     * Non-empty while a countdown subscription is alive; the code button uses this as its
     * throttle, and onComplete and onDestroy empty it.
     */
    private List<Disposable> disposables;
    /**
     * Read from the launching intent; when true, success posts LoginAginEvent instead of opening
     * MainActivity, and the value is passed on to email registration.
     */
    private boolean isAgin = false;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new RegistPersenter(this);
        // The intent must carry extras, or getExtras returns null; getBoolean gives false when the
        // key is absent.
        isAgin = intent.getExtras().getBoolean("isAgin");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed and dropped on pause so it is not left showing over a paused
        // screen; onStart builds a new one.
        if (scalePopup2 != null && scalePopup2.isShowing()) {
            scalePopup2.dismiss();
        }
        scalePopup2 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    private void createPop() {
        // A popup is created only when none exists, so initView followed by onStart does not make
        // two.
        if (scalePopup2 == null) {
            scalePopup2 = new LoadingPopup(this);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.regist2_title));
        tvBc.setText(getString(R.string.regist2_em));
        tvBc.setVisibility(View.VISIBLE);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputInfo = s.toString();
                // The text is passed through the app's word filter, and any <mgc> marker in the
                // result counts as a hit. Clearing the field fires this watcher again with an
                // empty string, which contains no marker and so passes.
                inputInfo = MyApp.getWordFilter().filter_jk_info(inputInfo);
                if (inputInfo.contains("<mgc>") || inputInfo.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    editPhone.setText("");
                }
            }
        });
        // The agreement box starts checked.
        cbIsgareed.setChecked(true);
        // Must be created here, because the code branch of onClick calls size() on it.
        disposables = new ArrayList<>();
        createPop();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_d:
                editPhone.setText(null);
                break;
            case R.id.tv_auth:
                // The empty check uses the raw text, while the regex check and the request both
                // use the trimmed text.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.regist2_phone_hint));
                    return;
                }
                if (!RegexUtils.checkMobile(editPhone.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.please_enter_correcr_phone_number));
                    return;
                }
                // A subscription that is still alive means the countdown has not finished, so the
                // request is refused; onComplete empties the list and allows it again.
                if (disposables.size() != 0) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.your_operation_too_frequent));
                    return;
                }
                // Only the request goes out here; the countdown begins when getAuth on this view
                // is called.
                mPresenter.getAuth(editPhone.getText().toString().trim());
                break;
            case R.id.iv_password_d:
                // The toggle flips isSelect and the icon's selected state together, so the icon
                // shows whether the text is visible.
                if (isSelect) {
                    isSelect = false;//隐藏密码
                    ivPasswordD.setSelected(false);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//用以设置显示或隐藏明文
                    // Moving the selection to the end keeps the caret after the last character
                    // once the input type has changed.
                    if (editPassword.getText() != null)
                        editPassword.setSelection(editPassword.getText().length());
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(true);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//用以设置显示或隐藏明文
                    if (editPassword.getText() != null)
                        editPassword.setSelection(editPassword.getText().length());
                }
                break;
            case R.id.iv_password_d2:
                if (isSelect2) {
                    isSelect2 = false;//隐藏密码
                    ivPasswordD2.setSelected(false);
                    editPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//用以设置显示或隐藏明文
                    if (editPassword2.getText() != null)
                        editPassword2.setSelection(editPassword2.getText().length());
                } else {
                    isSelect2 = true;
                    ivPasswordD2.setSelected(true);
                    editPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//用以设置显示或隐藏明文
                    if (editPassword2.getText() != null)
                        editPassword2.setSelection(editPassword2.getText().length());
                }
                break;
            case R.id.bt_login:
                // The checks run in order and the first one that fails shows its toast and
                // returns. For example, "abc123" and "abc124" each pass the format check but stop
                // at the equality check.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.regist2_phone_hint));
                    return;
                }
                if (!RegexUtils.checkMobile(editPhone.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.please_enter_correcr_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(editAuth.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.finger_pw_validation));
                    return;
                }
                if (TextUtils.isEmpty(editPassword.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.inputpassword));
                    return;
                }
                if (!RegexUtils.isPassword(editPassword.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.password_format));
                    return;
                }
                if (TextUtils.isEmpty(editPassword2.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.password_again));
                    return;
                }
                if (!RegexUtils.isPassword(editPassword2.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.password_again_err));
                    return;
                }
                if (!editPassword.getText().toString().trim().equals(editPassword2.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.two_password_mismatches));
                    return;
                }
                // This checks the trimmed length, so "abc12 " counts as 5 characters and is
                // rejected here unless isPassword has already refused it.
                if (editPassword.getText().toString().trim().length() < 6) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.regist2_password_one));
                    return;
                }

                //try to regist
                String phone = editPhone.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                String sms = editAuth.getText().toString().trim();
                System.out.println("@@@    phone="+phone);
                // Phone registration calls the SDK directly with country code "0086" and does not
                // go through the presenter; the trimmed password is the one sent.
                IotCloudSDK.getUserManager().userRegister(phone, password, sms, "0086", new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the login screen is started and this screen is finished from
                        // a newly created thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(RegistActivity2.this,LoginActivity2.class);
                                startActivity(intent);
                                finish();
                            }
                        }).start();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        // The SDK's error text is shown as is; the popup is not touched here.
                        com.ixdelin.lianlianujia.utils.ToastUtils.showToast(errorMessage.getMessage());
                    }
                });
                break;
            // Switches to email registration, forwarding isAgin, and closes this screen so that
            // back does not return to it.
            case R.id.tv_bc:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAgin", isAgin);
                IntentUtils.AtoBactivity(this, EmailRegistActivity.class, bundle);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getAuth() {
        // Counts down from totole; each emitted value updates the code button.
        RxCountDown.countdown(totole)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription here makes disposables non-empty at once, which
                        // locks the code button from the first tick.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // An emission of 45 shows "45S", and 0 restores the request-again text.
                        if (integer == 0) {
                            tvAuth.setText("重新获取验证码");
                        } else {
                            tvAuth.setText(integer + "S");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Completion empties the list, which allows a new code request.
                        disposables.clear();
                    }
                });
    }

    @Override
    public void toRegist(UserInfo userInfo) {
        if (scalePopup2 != null)
            scalePopup2.dismiss();
        SharedPreferencesMgr.setString("password", editPassword.getText().toString());
        SharedPreferencesMgr.setString("pid", userInfo.id + "");
        // The row is matched by pid; a new row takes its username from the stored "phone"
        // preference rather than from the phone field.
        UserDB userDB = LitePal.where("pid=?", userInfo.id + "").findFirst(UserDB.class);
        if (userDB == null) {
            UserDB userDB1 = new UserDB();
            userDB1.setPid(userInfo.id + "");
            userDB1.setUsername(SharedPreferencesMgr.getString("phone", ""));
            userDB1.setPassword(editPassword.getText().toString());
            userDB1.save();
        } else {
            userDB.setPassword(editPassword.getText().toString());
            userDB.update(userDB.getId());
        }
        // Either branch still posts LoginEvent(true) and finishes the screen.
        if (isAgin) {
            RxBus.getInstance().post(new LoginAginEvent());
        } else {
            IntentUtils.AtoBactivity(this, MainActivity.class);
        }
        LoginEvent loginEvent = new LoginEvent(true);
        RxBus.getInstance().post(loginEvent);
        finish();
    }

    @Override
    public void emailRegist(UserInfo userInfo) {
        // Runs on the UI thread because it touches views and the popup. Unlike toRegist, it also
        // sets Constants2.pid and only inserts a missing row, leaving an existing row's password
        // unchanged.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scalePopup2 != null)
                    scalePopup2.dismiss();
                Constants2.pid = userInfo.id;
                SharedPreferencesMgr.setString("pid", userInfo.id + "");
                SharedPreferencesMgr.setString("password", editPassword.getText().toString());
                UserDB userDB = LitePal.where("pid=?", userInfo.id + "").findFirst(UserDB.class);
                if (userDB == null) {
                    UserDB userDB1 = new UserDB();
                    userDB1.setPid(userInfo.id + "");
                    userDB1.setUsername(SharedPreferencesMgr.getString("phone", ""));
                    userDB1.save();
                }
                if (isAgin) {
                    RxBus.getInstance().post(new LoginAginEvent());
                } else {
                    IntentUtils.AtoBactivity(RegistActivity2.this, MainActivity.class);
                }
                LoginEvent loginEvent = new LoginEvent(true);
                RxBus.getInstance().post(loginEvent);
                finish();
            }
        });
    }

    @Override
    public void onFails() {
        if (scalePopup2 != null)
            scalePopup2.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing running countdowns stops onNext from writing to tvAuth after the screen is
        // destroyed.
        if (disposables != null && disposables.size() != 0) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_regist2;
    }
}
