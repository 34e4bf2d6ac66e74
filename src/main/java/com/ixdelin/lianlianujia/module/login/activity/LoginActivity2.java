/*
 * A login screen for phone or email accounts, with QQ and WeChat sign-in. onClick validates the
 * input and hands it to LoginPreseter, which answers through the ILoginView callbacks. Those
 * callbacks hop to the UI thread, dismiss the loading popup, save the pid and credentials to
 * SharedPreferences and the LitePal UserDB table, then leave the screen. islogin_out is read once
 * from the start intent and decides every exit: post LoginAginEvent when true, otherwise open
 * MainActivity. Saved UserDB accounts fill the autocomplete dropdown, and an RxBus subscription
 * closes the screen on a login or WeChat event.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.utils.ToastUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.constant.PlatformConstants;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.module.login.adapter.LoginAdapter;
import com.ixdelin.lianlianujia.module.login.presenter.LoginPreseter;
import com.ixdelin.lianlianujia.module.login.presenter.QQLoginPreseter;
import com.ixdelin.lianlianujia.module.login.view.ILoginView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.FinishMianEven;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.LoginEvent;
import com.ixdelin.lianlianujia.rxbus.event.WXEvent;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.JobSchedulerManager;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ZToast;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.wxapi.WXEntryActivity;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LoginActivity2 extends BaseActivity<LoginPreseter> implements ILoginView {

    ImageView ivPhoneD;
    ImageView ivLogo;

    ImageView ivPasswordD;
    AutoCompleteTextView actvPhone;
    EditText editPassword;
    CheckBox checkbox;
    Button btLogin;
    ImageView qq;
    ImageView wb;
    ImageView wx;
    LinearLayout llLoginPhone;
    LinearLayout llLoginPassword;
    TextView tvWjmm;
    TextView tvSd;
    TextView tvZc;
    /**
     * 密码是否可见
     */
    private boolean isSelect = false;
    /**
     * 是否为重新登录
     */
    private boolean islogin_out = false;
    /**
     * Subscription created in initView and disposed in onDestroy before the base class tears down.
     */
    private Disposable disposable;
    /**
     * UserDB rows in the order LitePal returns them; position i lines up with usernameList
     * position i when the lists are built, which the delete callback relies on.
     */
    private List<UserDB> allUser = new ArrayList<>();
    /**
     * The same list instance is given to LoginAdapter, so removing from it and calling
     * notifyDataSetChanged updates the dropdown.
     */
    private List<String> usernameList;
    private LoginAdapter adapter;
    /**
     * Loading popup shown while a request runs; onPause nulls it, and createPop or showPop2 builds
     * a new one.
     */
    private LoadingPopup scalePopup2;
    /**
     * Created on each QQ click and also passed to the Tencent SDK in onActivityResult, so it must
     * exist when the QQ result comes back.
     */
    private QQLoginPreseter mQQLoginPreseter;

    /**
     * Only the exact value "logout" marks a re-login; if the intent has no extras, getExtras()
     * returns null and the swallowed exception leaves islogin_out false.
     */
    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new LoginPreseter(this);
        try {
            String extra = intent.getExtras().getString("退出账号");
            if (!TextUtils.isEmpty(extra)) {
                if (extra.equals("logout"))
                    islogin_out = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login2;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * The popup is dismissed and dropped so it is not left attached to a paused window; onStart
     * recreates it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup2 != null && scalePopup2.isShowing()) {
            scalePopup2.dismiss();
        }
        scalePopup2 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
        actvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the filter output's mgc markers are checked: if either appears, the field
                // is cleared, which runs this watcher again with empty text.
                String replace = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (replace.contains("<mgc>") || replace.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    actvPhone.setText("");
                }

            }
        });

    }

    /**
     * Builds the popup only when absent, so onStart, initView and showPop2 can all call it.
     */
    private void createPop() {
        if (scalePopup2 == null) {
            scalePopup2 = new LoadingPopup(this);
        }
    }

    /**
     * Double-press to exit: the first back press shows a 1000 ms toast and returns false without
     * calling super, so the screen stays. A second press while that toast is still showing stops
     * the job scheduler (API 21+, where JobScheduler exists), finishes, posts FinishMianEven and
     * kills the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ZToast.isShow()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    JobSchedulerManager.getJobSchedulerInstance(getApplication()).stopJobScheduler();
                }
                finish();
                RxBus.getInstance().post(new FinishMianEven());
                try {
                    Process.killProcess(Process.myPid());
                } catch (Exception e) {
                }

            } else {
                ZToast.makeText(LoginActivity2.this, getResources().getString(R.string.puse_and_one_exit), 1000).show();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The RxBus stream is bound to the activity lifecycle and also stored in disposable for
     * explicit disposal.
     */
    @Override
    protected void initView() {
        mImmersionBar.statusBarDarkFont(true).init();
        initActv();
        createPop();
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // isfinish comes from the base class; it keeps a LoginEvent from calling
                        // finish again on a screen already finishing. A WXEvent finishes the
                        // screen with no such check.
                        if (o instanceof LoginEvent && !isfinish) {
                            if (((LoginEvent) o).isLogin()) {
                                finish();
                            }
                        } else if (o instanceof WXEvent) {
                            finish();
                        }
                    }
                });
    }


    public void initActv() {
        // The password is stored under a key equal to the phone number itself (see
        // onLoginSuccess); for example, phone 13800000000 reads the preference named 13800000000.
        String phone = SharedPreferencesMgr.getString("phone", "");
        actvPhone.setText(phone);
        String password = SharedPreferencesMgr.getString(phone, "");
        if (!TextUtils.isEmpty(password)) {
            // With a saved password filled in, the show/hide toggle is hidden until the password
            // watcher brings it back.
            ivPasswordD.setVisibility(View.GONE);
            editPassword.setText(password);
        }

        // Puts the cursor after the prefilled number.
        actvPhone.setSelection(actvPhone.getText().toString().length());
        try {
            // If the query throws, allUser keeps its earlier value, the empty list from the field
            // initializer on first use.
            allUser = LitePal.findAll(UserDB.class);
        } catch (Exception e) {
            e.getStackTrace();
        }
        usernameList = new ArrayList<String>();

        if (allUser != null && allUser.size() > 0) {
            for (int i = 0; i < allUser.size(); i++) {
                UserDB userDB = allUser.get(i);
                usernameList.add(userDB.getUsername());
            }
        }
        adapter = new LoginAdapter(usernameList, LoginActivity2.this);
        actvPhone.setAdapter(adapter);
        // index is the dropdown position, so both lists are bounds-checked first. The database row
        // is deleted before the in-memory entry is removed.
        adapter.setDeleteLisenter(new LoginAdapter.DeleteLisenter() {
            @Override
            public void onDelete(int index) {
                if (allUser == null || usernameList == null) {
                    return;
                }
                if (allUser.size() > index && usernameList.size() > index) {
                    allUser.get(index).delete();
                    allUser.remove(index);
                    // If the deleted name is the one in the field, the field switches to
                    // allUser.get(0), which is the first remaining account. usernameList.size() >
                    // 1 is checked before its own removal, so an account remains. Example: [a, b]
                    // with a shown, delete 0, and the fields and preferences switch to b.
                    if (usernameList.get(index).equals(actvPhone.getText().toString())) {
                        if (usernameList.size() > 1) {
                            actvPhone.setText(allUser.get(0).getUsername());
                            editPassword.setText(allUser.get(0).getPassword());
                            SharedPreferencesMgr.setString("phone", allUser.get(0).getUsername());
                            SharedPreferencesMgr.setString(allUser.get(0).getUsername(), allUser.get(0).getPassword());
                        } else {
                            actvPhone.setText("");
                            editPassword.setText("");
                            SharedPreferencesMgr.setString("phone", "");
                        }
                    }
                    // Removed after the comparison above, which still reads the entry at index.
                    usernameList.remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        actvPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A click on the row's delete icon only drops the name from the shown list; the
                // UserDB row stays.
                if (view.getId() == R.id.iv_sc) {
                    if (usernameList != null && usernameList.size() > position) {
                        usernameList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ivPasswordD.setVisibility(View.GONE);
                    // AutoCompleteTextView has already replaced the field text with the chosen
                    // item before calling this listener, so the lookup uses the selected username.
                    UserDB userDB = LitePal.where("username=?", actvPhone.getText().toString()).findFirst(UserDB.class);
                    if (userDB != null) {
                        String password = userDB.getPassword();

                        if (!TextUtils.isEmpty(password)) {
                            // The input is forced back to hidden before a stored password is
                            // filled in, even if the toggle had made it visible.
                            editPassword.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            editPassword.setText(password);
                        }
                    }
                }

            }
        });
        if (islogin_out) {
            ivPasswordD.setVisibility(View.GONE);
        }
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit: when the password holds fewer than 3 characters and has
                // focus, the toggle reappears. A long prefilled password keeps the toggle hidden
                // until it is cut below 3 characters.
                if (editPassword.getText().toString().length() < 3 && editPassword.isFocused()) {
                    LogUtil.e("点击多少");
                    ivPasswordD.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        actvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the phone field clears the password too; this also fires from the
                // iv_phone_d clear button and from the delete callback.
                if (actvPhone.getText().toString().length() == 0) {
                    editPassword.setText("");
                }
            }
        });
        // On API 26 and 27 no focus listener is set, so there the dropdown opens only from the
        // click listener below.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            actvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        if (usernameList != null && usernameList.size() > 0 && actvPhone != null) {
                            actvPhone.showDropDown();
                        }
                    } catch (Exception e) {
                    }
                }
            });

        }
        actvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (usernameList != null && usernameList.size() > 0 && actvPhone != null) {
                        actvPhone.showDropDown();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.bt_login, R.id.iv_password_d, R.id.iv_phone_d, R.id.qq, R.id.tvUserAgreement, R.id.tvPrivacyPolicy, R.id.tv_wjmm, R.id.tv_zc, R.id.wx})
    public void onClick(View view) {
        // Checks run in a fixed order and stop at the first failing one: non-empty account, then
        // format, non-empty password, no Chinese characters, agreement checkbox. An account
        // containing "@" takes the email branch to toemaillogin; anything else must pass the
        // mobile check and goes to toLogin. Both send trimmed values.
        switch (view.getId()) {
            case R.id.bt_login:
                if (TextUtils.isEmpty(actvPhone.getText().toString())) {
                    ToastUtils.showToast(getString(R.string.please_enter_phone_or_mailbox));
                } else if (actvPhone.getText().toString().contains("@")) {
                    if (!RegexUtils.checkEmail(actvPhone.getText().toString().trim())) {
                        ToastUtils.showToast(getString(R.string.please_enter_correct_mailbox));
                    } else if (TextUtils.isEmpty(editPassword.getText().toString().trim())) {
                        ToastUtils.showToast(getString(R.string.inputpassword));
                    } else if (RegexUtils.checkChinese(editPassword.getText().toString().trim())) {
                        ToastUtils.showToast(getString(R.string.toast_cant_have_chinese));
                    } else if (!checkbox.isChecked()) {
                        ToastUtils.showToast(getString(R.string.login_tost_yszc));
                    } else {
                        showPop2();
                        mPresenter.toemaillogin(actvPhone.getText().toString().trim(), editPassword.getText().toString().trim());
                    }
                } else if (!RegexUtils.checkMobile(actvPhone.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.please_enter_correcr_phone_number));
                } else if (TextUtils.isEmpty(editPassword.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.inputpassword));
                } else if (RegexUtils.checkChinese(editPassword.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.toast_cant_have_chinese));
                } else if (!checkbox.isChecked()) {
                    ToastUtils.showToast(getString(R.string.login_tost_yszc));
                } else {
                    showPop2();
                    System.out.println("@@@        actvPhone.getText().toString().trim()=" + actvPhone.getText().toString().trim());
                    mPresenter.toLogin(actvPhone.getText().toString().trim(), editPassword.getText().toString().trim());
                }
                break;
            case R.id.iv_password_d:
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(false);
                    //实现隐藏密码

                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(true);
                    //实现显示密码
                    editPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                if (editPassword.getText() != null) {
                    editPassword.setSelection(editPassword.getText().length());
                }

                break;
            case R.id.iv_phone_d:
                actvPhone.setText(null);
                break;
            case R.id.qq:
                //QQ登录
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast(getString(R.string.login_tost_yszc));
                } else {
                    // The shared popup is passed in so the presenter can show or hide it during
                    // the QQ flow.
                    mQQLoginPreseter = new QQLoginPreseter(this, this);
                    mQQLoginPreseter.toLogin(mQQLoginPreseter, scalePopup2);
                }
                break;
            case R.id.tvUserAgreement:
                // CommonActivity reads the page address from the "urlKey" extra.
                Bundle user = new Bundle();
                user.putString("urlKey", "https://api.vendor.example:1443/resources/images/useragreement.html");
                IntentUtils.AtoBactivity(LoginActivity2.this, CommonActivity.class, user);
                break;
            case R.id.tvPrivacyPolicy:
                Bundle privacy = new Bundle();
                privacy.putString("urlKey", "https://api.vendor.example:1443/resources/images/androidPrivacyPolicy.html");
                IntentUtils.AtoBactivity(LoginActivity2.this, CommonActivity.class, privacy);
                break;
            case R.id.tv_wjmm:
                // Both fields are cleared before moving to password recovery.
                actvPhone.setText(null);
                editPassword.setText(null);
                IntentUtils.AtoBactivity(LoginActivity2.this, FindPasswordActivity.class);
                break;
            case R.id.tv_zc:
                Bundle bundle = new Bundle();
                // Registration receives the re-login flag as "isAgin", the same key used for
                // account binding.
                bundle.putBoolean("isAgin", islogin_out);
                IntentUtils.AtoBactivity(LoginActivity2.this, RegistActivity2.class, bundle);
                break;
            case R.id.wx:
                //微信登录
                PlatformConstants.mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast(getString(R.string.login_tost_yszc));
                } else {
                    // 将该app注册到微信
                    if (PlatformConstants.mWxApi.isWXAppInstalled()) {
                        // Static flags on WXEntryActivity carry the login mode and the re-login
                        // flag; they must be set before sendReq, since this screen only hears back
                        // through a WXEvent on RxBus.
                        WXEntryActivity.isLogin = true;
                        WXEntryActivity.isLoginAgin = islogin_out;
                        PlatformConstants.mWxApi.registerApp("YOUR_WECHAT_APP_ID");

                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        // The request state is the current time in milliseconds written as a
                        // decimal string.
                        req.state = System.currentTimeMillis() + "";
                        PlatformConstants.mWxApi.sendReq(req);
                    } else {
                        ToastUtils.showToast(getString(R.string.no_wechat_installation));
                    }
                }
                break;
            default:
                break;
        }
    }



    /**
     * Covers a tap that comes after onPause dropped the popup but before onStart rebuilt it.
     */
    private void showPop2() {
        if (scalePopup2 == null) {
            createPop();
        }
        scalePopup2.showPopupWindow();
    }


    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no bus event reaches the activity during teardown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (actvPhone != null) {
            actvPhone = null;
        }
        if (usernameList != null) {
            usernameList.clear();
            usernameList = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SSO login request code
        if (requestCode == 11101) {
            // The QQ presenter is the SDK's result listener; super still runs for every request
            // code.
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginPreseter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(final UserInfo userInfo) {
        // The callback may arrive off the main thread, so all view and popup work runs in
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("用户信息", userInfo.toString());

                if (scalePopup2 != null)
                    scalePopup2.dismiss();
                // Three saves: the password under the typed account as key (read back by initActv
                // and lanLogin), the pid, and the password under "password".
                SharedPreferencesMgr.setString(actvPhone.getText().toString(), editPassword.getText().toString());
                SharedPreferencesMgr.setString("pid", userInfo.id + "");
                SharedPreferencesMgr.setString("password", editPassword.getText().toString());
                Constants2.pid = userInfo.id;
                // Rows are matched by pid. A new row takes its username from the "phone"
                // preference rather than the field; an existing row only gets its password
                // updated.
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
                IntentUtils.sendBroadcast(LoginActivity2.this, "com.ixdelin.lianlianujia.firingAPP");
                // A re-login notifies its listeners through LoginAginEvent instead of opening
                // MainActivity; both paths finish this screen.
                if (islogin_out) {
                    RxBus.getInstance().post(new LoginAginEvent());
                } else {
                    IntentUtils.AtoBactivity(LoginActivity2.this, MainActivity.class);
                }

                finish();
            }
        });


    }

    @Override
    public void onQQLoginSuccess(final UserInfo userInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scalePopup2 != null)
                    scalePopup2.dismiss();
                SharedPreferencesMgr.setString("pid", userInfo.id + "");
                Constants2.pid = userInfo.id;

                LogUtil.e("QQ用户id", userInfo.id + "");
                // A QQ login stores no password: a new row gets only pid and the "phone"
                // preference as username, and an existing row is left unchanged.
                UserDB userDB = LitePal.where("pid=?", userInfo.id + "").findFirst(UserDB.class);
                if (userDB == null) {
                    UserDB userDB1 = new UserDB();
                    userDB1.setPid(userInfo.id + "");
                    userDB1.setUsername(SharedPreferencesMgr.getString("phone", ""));
                    userDB1.save();
                }
                if (islogin_out) {
                    RxBus.getInstance().post(new LoginAginEvent());
                } else {
                    IntentUtils.AtoBactivity(LoginActivity2.this, MainActivity.class);
                }

                finish();
            }
        });


    }

    @Override
    public void onBindQQUser(ThirdUserInfo thirdUserInfo) {
        // Not wrapped in runOnUiThread, unlike the other callbacks. The third-party profile, bind
        // type 1 and the re-login flag go to BindAccountActivity.
        Bundle bundle = new Bundle();
        bundle.putParcelable("THIRD_USER_INFO", thirdUserInfo);
        bundle.putInt("BIND_TYPE_KEY", 1);
        bundle.putBoolean("isAgin", islogin_out);
        IntentUtils.AtoBactivity(LoginActivity2.this, BindAccountActivity.class, bundle);
    }

    @Override
    public void onLoginError(final ErrorMessage errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scalePopup2 != null)
                    scalePopup2.dismiss();

                if (errorMessage != null) {
                    // Only these three codes show the server message; any other code, or a null
                    // error, falls back to the offline check in lanLogin.
                    if (errorMessage.getCode() == -211 || errorMessage.getCode() == -214 || errorMessage.getCode() == -210) {
                        ToastUtils.showToast(errorMessage.getMessage());
                    } else {
                        lanLogin();
                    }
                } else {
                    lanLogin();
                }
            }
        });


    }

    @Override
    public void onQQLoginError(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scalePopup2 != null)
                    scalePopup2.dismiss();

                // A null message dismisses the popup without any toast.
                if (errorMessage != null) {
                    ToastUtils.showToast(errorMessage);
                }
            }
        });
    }

    /**
     * 本地登录
     */
    private void lanLogin() {
        // The offline check passes only when a non-empty password saved for this exact account
        // text equals the entered text untrimmed. The pid is then restored from the UserDB row; it
        // was saved as a decimal string, so parseInt reads it back. If no row matches, nothing
        // further happens, since the popup was already dismissed.
        String password = SharedPreferencesMgr.getString(actvPhone.getText().toString(), "");
        if (!TextUtils.isEmpty(password) && password.equals(editPassword.getText().toString())) {
            UserDB userDB = LitePal.where("username=?", actvPhone.getText().toString()).findFirst(UserDB.class);
            if (userDB != null) {
                SharedPreferencesMgr.setString("pid", userDB.getPid() + "");
                Constants2.pid = Integer.parseInt(userDB.getPid());
                if (islogin_out) {
                    RxBus.getInstance().post(new LoginAginEvent());
                } else {
                    IntentUtils.AtoBactivity(LoginActivity2.this, MainActivity.class);
                }

                finish();
            }
        } else {
            ToastUtils.showToast(getString(R.string.user_agreement));
        }
    }

}
