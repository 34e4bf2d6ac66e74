/*
 * Links a QQ or WeChat third-party login to a phone-number or email account, chosen by the
 * BIND_TYPE_KEY extra and by whether the typed account contains "@". Tapping the auth text asks
 * the presenter for a verification code; the presenter answers through onVerificationCode, which
 * runs a countdown whose subscription is kept in disposables, and a non-empty list blocks further
 * code requests until the countdown completes. The login button checks the fields, shows the
 * loading popup and calls one of four presenter bind methods. Bind results come back through
 * onBindQQUserSuccess and onBindQQUserFail, whose work is posted to the UI thread with
 * runOnUiThread.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.module.login.presenter.BindAccountPresenter;
import com.ixdelin.lianlianujia.module.login.view.IBindAccountView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.RxCountDown;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.WXEvent;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.TipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BindAccountActivity extends BaseActivity<BindAccountPresenter> implements IBindAccountView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_auth)
    EditText editAuth;
    @BindView(R.id.confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.iv_password_d)
    ImageView ivPasswordD;
    @BindView(R.id.confirm_password_d)
    ImageView ivConfirmPasswordD;
    /**
     * Whether the password field currently shows plain text; flipped on each tap of its eye icon.
     */
    private boolean isSelect = false;
    /**
     * Same toggle state for the confirm-password field.
     */
    private boolean isCSelect = false;
    /**
     * Length handed to RxCountDown.countdown each time a verification code is sent; static, so it
     * is shared by every instance of this screen.
     */
    private static int totole = 60;
    /**
     * Holds the subscription of the running countdown; empty means no countdown is active and a
     * new code may be requested. It is created in initView, so it is null before that.
     */
    private List<Disposable> disposables;
    /**
     * Loading popup; dropped in onPause and rebuilt in onStart or on demand by showPop2.
     */
    private LoadingPopup scalePopup2;
    private Intent mIntent;
    /**
     * Third-party login data from the THIRD_USER_INFO extra, passed unchanged to every presenter
     * bind call.
     */
    private ThirdUserInfo mThirdUserInfo;
    /**
     * Selects QQ (1) or WeChat (2) for both the screen title and the bind call; other values match
     * neither branch.
     */
    private int mBindType;
    /**
     * From the isAgin extra; true posts re-login events after a successful bind instead of opening
     * MainActivity.
     */
    private boolean isLoginAgin = false;
    private TipsDialog mTipsDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mIntent = intent;
        // The starting intent must carry extras: getExtras returns null otherwise and the next
        // line throws.
        Bundle mBundle = intent.getExtras();
        mThirdUserInfo = mBundle.getParcelable("THIRD_USER_INFO");
        mBindType = mBundle.getInt("BIND_TYPE_KEY");
        isLoginAgin = mBundle.getBoolean("isAgin");
        mPresenter = new BindAccountPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is discarded on pause, so createPop in onStart builds a fresh one when the
        // screen returns.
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
        // Builds the popup only if none exists, so the calls from initView and onStart keep a
        // single instance.
        if (scalePopup2 == null) {
            scalePopup2 = new LoadingPopup(this);
        }
    }

    @Override
    protected void initView() {
        // 1 = QQ, 2 = WeChat
        if (mBindType == 1) {
            tvTitle.setText(getString(R.string.bind_qq_user));
        } else if (mBindType == 2) {
            tvTitle.setText(getString(R.string.bind_wx_user));
        }
        disposables = new ArrayList<>();
        editAccount.setHint(getString(R.string.please_enter_phone_or_mailbox));
        createPop();
    }

    @OnClick({R.id.iv_back, R.id.tv_auth, R.id.iv_password_d, R.id.confirm_password_d, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_auth:
                if (!TextUtils.isEmpty(editAccount.getText().toString())) {
                    if (editAccount.getText().toString().contains("@")) {
                        //邮箱
                        if (!RegexUtils.checkEmail(editAccount.getText().toString().trim())) {
                            ToastUtils.showToast(getString(R.string.please_enter_correct_mailbox));
                            return;
                        }
                    } else {
                        //手机
                        if (!RegexUtils.checkMobile(editAccount.getText().toString().trim())) {
                            ToastUtils.showToast(getString(R.string.please_enter_correcr_phone_number));
                            return;
                        }
                    }

                    // A subscription in the list means a countdown is still running, so a second
                    // request during it is refused with a toast.
                    if (disposables.size() == 0) {
                        // The countdown starts only when onVerificationCode is called back, not
                        // here, so taps made before that callback are not blocked by the guard
                        // above.
                        mPresenter.getAuth(editAccount.getText().toString().trim());
                    } else {
                        ToastUtils.showToast(getString(R.string.your_operation_too_frequent));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.please_enter_phone_or_mailbox));
                }
                break;
            case R.id.iv_password_d:
                // Each branch flips the flag and the icon's selected state together, so the icon
                // always reflects whether the text is visible.
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(false);
                    //切换已隐藏和已显示
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (editPassword.getText() != null) {
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        editPassword.setSelection(editPassword.getText().length());
                    }
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(true);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (editPassword.getText() != null) {
                        editPassword.setSelection(editPassword.getText().length());
                    }
                }
                break;
            case R.id.confirm_password_d:
                // Mirrors the password toggle above for the confirmation field.
                if (isCSelect) {
                    isCSelect = false;
                    ivConfirmPasswordD.setSelected(false);
                    //切换已隐藏和已显示
                    editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (editConfirmPassword.getText() != null) {
                        editConfirmPassword.setSelection(editConfirmPassword.getText().length());
                    }
                } else {
                    isCSelect = true;
                    ivConfirmPasswordD.setSelected(true);
                    editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (editConfirmPassword.getText() != null) {
                        editConfirmPassword.setSelection(editConfirmPassword.getText().length());
                    }
                }
                break;
            case R.id.bt_login:
                // Fields are trimmed before the checks, so leading or trailing spaces never reach
                // the presenter.
                String account = editAccount.getText().toString().trim();
                String auth = editAuth.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                String confirmpassword = editConfirmPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.please_enter_phone_or_mailbox));
                    return;
                }
                if (TextUtils.isEmpty(auth)) {
                    ToastUtils.showToast(getString(R.string.finger_pw_validation));
                    return;
                }

                // Only equality is checked here; with both password fields empty the check passes
                // and empty strings go to the presenter.
                if (!password.equals(confirmpassword)) {
                    ToastUtils.showToast(getString(R.string.two_password_mismatches));
                    return;
                }
                // The popup is shown before the bind call and dismissed in the success or failure
                // callback.
                showPop2();
                if (mBindType == 1) {
                    if (account.contains("@")) {
                        mPresenter.bindQQEmailUser(account, password, auth, mThirdUserInfo);
                    } else {
                        mPresenter.bindQQPhoneUser(account, password, auth, mThirdUserInfo);
                    }
                } else if (mBindType == 2) {
                    if (account.contains("@")) {
                        mPresenter.bindWXEmailUser(account, password, auth, mThirdUserInfo);
                    } else {
                        mPresenter.bindWXPhoneUser(account, password, auth, mThirdUserInfo);
                    }
                }
                break;
        }
    }

    /**
     * Recreates the popup first if onPause dropped it and onStart has not run again yet.
     */
    private void showPop2() {
        if (scalePopup2 != null) {
            scalePopup2.showPopupWindow();
        } else {
            createPop();
            scalePopup2.showPopupWindow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing any running countdown stops its onNext from writing to tvAuth after the
        // activity is gone.
        if (disposables != null && disposables.size() != 0) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    public void onVerificationCode() {
        // Starts the retry countdown; its subscription enters disposables in onSubscribe, which
        // disables new code requests in the auth click handler until onComplete empties the list.
        RxCountDown.countdown(totole)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Zero restores the request label; any other value shows the seconds left,
                        // so 42 becomes "42S".
                        if (integer == 0) {
                            tvAuth.setText(getString(R.string.retrieve_authentication_code));
                        } else {
                            tvAuth.setText(integer + "S");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Emptying the list re-enables code requests.
                        disposables.clear();
                    }
                });
    }

    @Override
    public void onBindQQUserSuccess(UserInfo userInfo) {
        // Wrapped in runOnUiThread so the preference, view, toast and popup work runs on the main
        // thread whatever thread delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user id is stored both in preferences and in Constants2.pid.
                SharedPreferencesMgr.setString("pid", userInfo.id + "");
                Constants2.pid = userInfo.id;
                // A local UserDB row keyed by the stored "phone" preference is created only if
                // none exists, so a repeated bind adds no duplicate row.
                UserDB userDB = LitePal.where("username=?", SharedPreferencesMgr.getString("phone", "")).findFirst(UserDB.class);
                if (userDB == null) {
                    UserDB userDB1 = new UserDB();
                    userDB1.setPid(userInfo.id + "");
                    userDB1.setUsername(SharedPreferencesMgr.getString("phone", ""));
                    userDB1.save();
                }
                // Saves the untrimmed field text, while the bind call received the trimmed value.
                SharedPreferencesMgr.setString("password", editPassword.getText().toString());
                if (scalePopup2 != null) {
                    scalePopup2.dismiss();
                }
                ToastUtils.showToast(getString(R.string.bind_success));
                // On a re-login flow the bus events notify listeners and this screen just closes;
                // otherwise MainActivity is opened first.
                if (isLoginAgin) {
                    RxBus.getInstance().post(new LoginAginEvent());
                    RxBus.getInstance().post(new WXEvent());
                } else {
                    IntentUtils.AtoBactivity(BindAccountActivity.this, MainActivity.class);
                }
                finish();
            }
        });
    }

    @Override
    public void onBindQQUserFail(ErrorMessage error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scalePopup2 != null) {
                    scalePopup2.dismiss();
                }
                LogUtil.e("onBindQQUserFail_Code:" + error.getCode() + ",_Message" + error.getMessage());
                // Codes -210 and -214 offer registration through a dialog leading to the phone or
                // email sign-up screen; any other code shows the returned message as a toast.
                switch (error.getCode()) {
                    case -210:
                        //手机
                        tipsDialog(getString(R.string.phone_not_registered),
                                getString(R.string.do_you_want_to_register), RegistActivity2.class);
                        break;
                    case -214:
                        //邮箱
                        tipsDialog(getString(R.string.mailbox_not_registered),
                                getString(R.string.do_you_want_to_register), EmailRegistActivity.class);
                        break;
                    default:
                        ToastUtils.showToast(error.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 弹窗提示
     */
    private void tipsDialog(String tile, String content, Class registClass) {
        // Confirming closes the dialog and opens registClass; cancelling only closes it. Each call
        // builds a new dialog and replaces mTipsDialog.
        mTipsDialog = new TipsDialog(this, tile, content, new TipsDialog.OnCloseListener() {
            @Override
            public void onSure() {
                mTipsDialog.dismiss();
                IntentUtils.AtoBactivity(BindAccountActivity.this, registClass);
            }

            @Override
            public void onCancel() {
                mTipsDialog.dismiss();
            }
        });
        mTipsDialog.show();
    }
}
