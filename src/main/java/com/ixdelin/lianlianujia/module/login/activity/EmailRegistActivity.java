/*
 * Email sign-up screen: it collects an email address, a verification code and a password typed
 * twice, checks them locally, and passes them to RegistPersenter to send a code or register. The
 * IRegistView callbacks update the screen. getAuth starts a resend countdown, emailRegist stores
 * the new user and leaves the screen, and onFails hides the loading popup. The popup is created in
 * initView and onStart, shown just before the register request, and dismissed by the callbacks or
 * onPause. The countdown's subscription, kept in disposables, also serves as the gate that blocks
 * repeated code requests.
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

import butterknife.ButterKnife;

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
import com.iot.cloud.sdk.bean.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 邮箱注册
 */
public class EmailRegistActivity extends BaseActivity<RegistPersenter> implements IRegistView {

    /**
     * View fields are package-visible so EmailRegistActivity_ViewBinding can assign them when
     * ButterKnife.bind runs in onCreate.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    EditText editPhone;
    ImageView ivPhoneD;
    LinearLayout llLoginPhone;
    EditText editPassword;
    ImageView ivPasswordD;
    LinearLayout llLoginPassword;
    LinearLayout llPw;
    EditText editPassword2;
    ImageView ivPasswordD2;
    LinearLayout llLoginPassword2;
    LinearLayout llPw2;
    CheckBox cbIsgareed;
    TextView tvClause;
    LinearLayout llCheck;
    Button btLogin;
    EditText editAuth;
    TextView tvAuth;
    LinearLayout llLoginAuth;

    /**
     * Nulled in onPause and rebuilt by createPop in onStart, so it can be null between those two
     * calls.
     */
    private LoadingPopup scalePopup2;

    /**
     * isSelect and isSelect2 record whether the first and the confirm password field currently
     * show plain text.
     */
    private boolean isSelect = false;
    private boolean isSelect2 = false;

    /**
     * Taken from the launch extras. After success it chooses between posting LoginAginEvent and
     * opening MainActivity, and it is passed on when the user switches to phone sign-up.
     */
    private boolean isAgin=false;

    /**
     * Start value handed to RxCountDown; the ticks are shown with an "S" suffix.
     */
    private static int totole = 60;

    /**
     * Non-empty while a countdown subscription is live, which makes tv_auth refuse new code
     * requests; the list is cleared on completion and disposed in onDestroy.
     */
    private List<Disposable> disposables;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter=new RegistPersenter(this);
         // The launching intent must carry an extras bundle, since getExtras() is dereferenced
         // here; a bundle without the "isAgin" key reads as false.
         isAgin=intent.getExtras().getBoolean("isAgin");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismiss before dropping the reference, so the window is not left showing when onStart
        // later builds a new popup.
        if (null!=scalePopup2&&scalePopup2.isShowing()) {
            scalePopup2.dismiss();
        }
        scalePopup2=null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds the popup only when none exists, so calling it from both initView and onStart creates
     * it once.
     */
    private void createPop(){
        if (null==scalePopup2) {
            scalePopup2=new LoadingPopup(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_email_regist;
    }

    @Override
    protected void initView() {
        // Must exist before any tv_auth click or getAuth callback, because both use it.
        disposables=new ArrayList<>();
        tvTitle.setText(getString(R.string.regist_em_title));
        tvBc.setText(getString(R.string.regist_phone));
        tvBc.setVisibility(View.VISIBLE);
        // Ticked by default; the submit path does not read this box.
        cbIsgareed.setChecked(true);
        createPop();
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The word filter's output is checked for <mgc> tags. If either tag appears, a
                // warning is shown and the whole field is cleared; that clearing fires this
                // watcher again with empty text.
                String str = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (str.contains("<mgc>")||str.contains("</mgc>")){
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    editPhone.setText("");
                }
            }
        });
    }


    /**
     * Single click handler for the six views the binding class wires up; each case returns early
     * on the first failed check.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bc://使用手机注册
                // Switches to phone sign-up, forwards isAgin and closes this screen so only one
                // sign-up screen stays on the stack.
                Bundle bundle=new Bundle();
                bundle.putBoolean("isAgin",isAgin);
                IntentUtils.AtoBactivity(this,RegistActivity2.class,bundle);
                finish();
                break;
            case R.id.iv_password_d:
                // Switches between masked and visible input and keeps the eye icon's selected
                // state in step with isSelect.
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(false);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(true);
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                if (null != editPassword.getText()) {
                    editPassword.setSelection(editPassword.getText().length());
                }
                break;
            case R.id.iv_password_d2:
                if (isSelect2) {
                    isSelect2 = false;
                    ivPasswordD2.setSelected(false);
                    editPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isSelect2 = true;
                    ivPasswordD2.setSelected(true);
                    editPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                if (null != editPassword2.getText()) {
                    editPassword2.setSelection(editPassword2.getText().length());
                }
                break;
            case R.id.bt_login:

                // Submit checks run in this order: email empty, email format, code empty, password
                // empty, password rule, confirm empty, confirm rule, mismatch, length. Emptiness
                // uses the raw text and the other checks use trimmed text, so an email of only
                // spaces passes the first check and fails checkEmail.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_1));
                    return;
                }
                if (!RegexUtils.checkEmail(editPhone.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_2));
                    return;
                }

                if (TextUtils.isEmpty(editAuth.getText().toString().trim())){
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.layout_string_register_code));
                    return;
                }

                if (TextUtils.isEmpty(editPassword.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_3));
                    return;
                }
                if (!RegexUtils.isPassword(editPassword.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_4));
                    return;
                }
                if (TextUtils.isEmpty(editPassword2.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.please_confirm_password));
                    return;
                }
                if (!RegexUtils.isPassword(editPassword2.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.confirm_password_format));
                    return;
                }
                if (!editPassword.getText().toString().trim().equals(editPassword2.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_5));
                    return;
                }
                // Runs after RegexUtils.isPassword, so a 5-character password reaches this check
                // only if isPassword accepted it; 5 < 6 then shows the length toast.
                if (editPassword.getText().toString().trim().length() < 6) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.regist2_password_one));
                    return;
                }

                // The popup is shown before the request and hidden only by emailRegist or onFails.
                showPop2();
                mPresenter.emailRegist(editPhone.getText().toString().trim(),editPassword.getText().toString().trim(),editAuth.getText().toString().trim());
                break;
            case R.id.tv_auth:
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_1));
                    return;
                }
                if (!RegexUtils.checkEmail(editPhone.getText().toString().trim())) {
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.login_tips_2));
                    return;
                }

                // A running countdown keeps the list non-empty, so a second tap inside the window
                // shows a "too frequent" toast instead of asking again.
                if (disposables.size()!=0){
                    com.ixdelin.lianlianujia.utils.ToastUtils.showToast(getString(R.string.your_operation_too_frequent));
                    return;
                }

                // The countdown does not start here; it starts only when the getAuth callback
                // runs.
                mPresenter.getAuth(editPhone.getText().toString().trim());
                break;
        }
    }



    /**
     * Rebuilds the popup if onPause cleared it, so showPopupWindow is never called on null.
     */
    private void showPop2(){
        if (null!=scalePopup2) {
            scalePopup2.showPopupWindow();
        }else{
            createPop();
            scalePopup2.showPopupWindow();
        }
    }

    @Override
    public void getAuth() {
        // The subscription is stored in onSubscribe, which opens the request gate checked in
        // onClick. Each tick writes the remaining count, e.g. 42 becomes "42S", and a tick of 0
        // restores the resend label.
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
                    public void onNext(Integer num) {
                        if (num == 0) {
                            tvAuth.setText("重新获取验证码");
                        } else {
                            tvAuth.setText(num + "S");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                        // Emptying the list lets tv_auth request a new code again.
                        disposables.clear();
                    }
                });
    }

    @Override
    public void emailRegist(final UserInfo userInfo) {
        // Runs on the UI thread because it touches views, starts another activity and finishes
        // this one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null!=scalePopup2) {
                    scalePopup2.dismiss();
                }
                // The new id is saved both in preferences, as a string, and in the static
                // Constants2.pid.
                SharedPreferencesMgr.setString("pid",""+userInfo.id);
                Constants2.pid=userInfo.id;
                SharedPreferencesMgr.setString("password",editPassword.getText().toString());
                //存入数据库    pid username
                UserDB userDB=LitePal.where("pid=?",""+userInfo.id).findFirst(UserDB.class);
                if (userDB==null){
                    userDB=new UserDB();
                    userDB.setPid(""+userInfo.id);
                    userDB.setUsername(SharedPreferencesMgr.getString("phone",""));
                    userDB.save();
                }
                if (isAgin) {
                    RxBus.getInstance().post(new LoginAginEvent());
                }else{
                    IntentUtils.AtoBactivity(EmailRegistActivity.this, MainActivity.class);
                }
                // LoginEvent(true) is posted in both branches, after the isAgin-specific step and
                // before this screen closes.
                LoginEvent loginEvent = new LoginEvent(true);
                RxBus.getInstance().post(loginEvent);
                finish();
            }
        });

    }


    @Override
    public void onFails() {
        if (null!=scalePopup2){
            scalePopup2.dismiss();
        }
    }

    @Override
    public void toRegist(UserInfo userInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null!=disposables&&disposables.size()!=0) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
            disposables=null;
        }
    }
}
