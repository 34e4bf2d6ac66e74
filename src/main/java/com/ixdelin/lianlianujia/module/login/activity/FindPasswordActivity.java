/*
 * Drives a screen where a user resets a password using a phone number or email plus a verification
 * code. onClick checks the inputs in a fixed order, shows a loading popup and hands the request to
 * FindPasswordPresenter, which answers through the IFindPasswordView callbacks onfindSuccess,
 * onfindFails and onAuth. onAuth starts a 60-step countdown on the code button. Its subscription
 * is kept in disposables, and that list also blocks another code request while a countdown runs.
 * The loading popup is built in onStart and released in onPause.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.UserDB;
import com.ixdelin.lianlianujia.module.login.presenter.FindPasswordPresenter;
import com.ixdelin.lianlianujia.module.login.view.IFindPasswordView;
import com.ixdelin.lianlianujia.rxbus.RxCountDown;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements IFindPasswordView{
    /**
     * These view fields are filled from the layout by FindPasswordActivity_ViewBinding and cleared
     * again by its unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    EditText editPhone;
    ImageView ivPhoneD;
    LinearLayout llLoginPhone;
    EditText editAuth;
    TextView tvAuth;
    LinearLayout llLoginAuth;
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
    /**
     * isSelect and isSelect2 record whether the first and second password fields are switched to
     * their alternate input type; both start false.
     */
    private boolean isSelect = false;
    private boolean isSelect2 = false;
    /**
     * Holds the countdown subscription, and a non-empty list blocks further code requests. It is
     * created in initView and disposed and nulled in onDestroy.
     */
    private List<Disposable> disposables;
    /**
     * Loading popup shown while a reset request is pending; it is null after onPause until onStart
     * or showPop2 creates it again.
     */
    private LoadingPopup scalePopup2;

    @Override
    protected int getLayout() {
        // Reuses the activity_regist2 layout; initView retitles it and relabels its button and
        // hint for password recovery.
        return R.layout.activity_regist2;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter=new FindPasswordPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed and released on every pause, and onStart builds a fresh one.
        if(scalePopup2!=null&&scalePopup2.isShowing()){
            scalePopup2.dismiss();
        }
            scalePopup2=null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    private void createPop() {
        // Keeps an existing popup instead of replacing it, since both initView and onStart call
        // this.
        if(scalePopup2==null){
            scalePopup2=new LoadingPopup(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a running countdown so onNext no longer writes to tvAuth once the screen
        // is gone; the list is cleared and nulled only when it held something.
        if(disposables!=null&&disposables.size()!=0){
            for (Disposable disposable:disposables) {
                disposable.dispose();
            }
            disposables.clear();
            disposables=null;
        }
    }

    /**
     * One click handler for every view wired in FindPasswordActivity_ViewBinding; ids with no case
     * here, such as tv_bc, do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in this order, and the first failure shows a toast and returns: contact
            // filled in, contact a valid mobile or email, code present, password present and
            // passing RegexUtils.isPassword, confirmation present and valid, both equal after
            // trimming, and no Chinese characters in the password.
            case R.id.bt_login:
                if(TextUtils.isEmpty(editPhone.getText().toString())){
                    ToastUtils.showToast("请输入手机号码或者邮箱");
                    return;
                }
                if(!RegexUtils.checkMobile(editPhone.getText().toString().trim())&&!RegexUtils.checkEmail(editPhone.getText().toString().trim())){
                    ToastUtils.showToast("请输入正确的手机号码或者邮箱");
                    return;
                }if(TextUtils.isEmpty(editAuth.getText().toString().trim())){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }if(TextUtils.isEmpty(editPassword.getText().toString())){
                    ToastUtils.showToast("请设置密码");
                    return;
                }if(!RegexUtils.isPassword(editPassword.getText().toString().trim())){
                    ToastUtils.showToast("密码必须是字母和数字组成的密码格式");
                    return;
                }if(TextUtils.isEmpty(editPassword2.getText().toString())){
                    ToastUtils.showToast("请确认密码");
                    return;
                }if(!RegexUtils.isPassword(editPassword2.getText().toString().trim())){
                    ToastUtils.showToast("确认密码必须是字母和数字组成的密码格式");
                    return;
                }if(!editPassword.getText().toString().trim().equals(editPassword2.getText().toString().trim())){
                    ToastUtils.showToast("抱歉！密码不一致");
                    return;
                }if(RegexUtils.checkChinese(editPassword.getText().toString().trim())){
                    ToastUtils.showToast("密码不能包含中文字符");
                    return;
                }
                // The popup appears only after every check has passed; onfindSuccess or
                // onfindFails takes it down.
                showPop2();
                //判断用手机号还是邮箱
                if(editPhone.getText().toString().contains("@")){
                    mPresenter.emailfindPassword(editPhone.getText().toString().trim(),editPassword.getText().toString().trim(),editAuth.getText().toString().trim());
                }else {
                    mPresenter.phonefindPassword(editPhone.getText().toString().trim(),editPassword.getText().toString().trim(),editAuth.getText().toString().trim());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_password_d:
                // Each tap flips isSelect, copies it to the icon's selected state and swaps the
                // field between input types 129 and 145.
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(isSelect);
                    editPassword.setInputType(129);
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(isSelect);
                    editPassword.setInputType(145);
                }
                // Puts the cursor back at the end of the text after the input type change.
                if (editPassword.getText() != null) {
                    editPassword.setSelection(editPassword.getText().length());
                }
                break;
            case R.id.iv_password_d2:
                // Same toggle for the confirmation field, tracked by isSelect2.
                if (isSelect2) {
                    isSelect2 = false;
                    ivPasswordD2.setSelected(isSelect2);
                    editPassword2.setInputType(129);
                } else {
                    isSelect2 = true;
                    ivPasswordD2.setSelected(isSelect2);
                    editPassword2.setInputType(145);
                }
                if (editPassword2.getText() != null) {
                    editPassword2.setSelection(editPassword2.getText().length());
                }
                break;
            case R.id.tv_auth:
                // Requesting a code needs only a valid phone or email, not the password fields.
                if(TextUtils.isEmpty(editPhone.getText().toString())){
                    ToastUtils.showToast("请输入手机号码或者邮箱");
                    return;
                }
                if(!RegexUtils.checkMobile(editPhone.getText().toString().trim())&&!RegexUtils.checkEmail(editPhone.getText().toString().trim())){
                    ToastUtils.showToast("请输入正确的手机号码或者邮箱");
                    return;
                }
                // A non-empty list means the countdown from an earlier onAuth is still running;
                // onComplete clears it, which allows requests again.
                if(disposables.size()!=0){
                    ToastUtils.showToast("您的操作太频繁了");
                    return;
                }
                mPresenter.getAuth(editPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * Builds the popup again when onPause has released it, so a submit does not find it null.
     */
    private void showPop2() {
        if(scalePopup2!=null){
            scalePopup2.showPopupWindow();
        }else {
            createPop();
            scalePopup2.showPopupWindow();
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.findpassword_title));
        // This list must exist before any tv_auth click, because that case reads its size without
        // a null check.
        disposables=new ArrayList<>();
        btLogin.setText(getString(R.string.findpassword_submit));
        editPhone.setHint(getString(R.string.findpassword_hint));
        createPop();
    }

    @Override
    public void onfindSuccess() {
        if(scalePopup2!=null){
            scalePopup2.dismiss();
        }
        //更改我们存的密码
        UserDB userDB= LitePal.where("username=?",editPhone.getText().toString().trim()).findFirst(UserDB.class);
        // Looks up the stored user whose username equals the trimmed phone or email. When no row
        // matches, local storage is left unchanged and the screen still closes.
        if(userDB!=null){
            userDB.setPassword(editPassword.getText().toString().trim());
            // update(id) writes the new password back to that row by its id.
            userDB.update(userDB.getId());
        }
        finish();
    }

    @Override
    public void onfindFails() {
        // A failed request only removes the popup, so the inputs stay for the user to correct and
        // resubmit.
        if(scalePopup2!=null){
            scalePopup2.dismiss();
        }
    }

    @Override
    public void onAuth() {
        // Counts down from 60. onSubscribe stores the subscription in disposables, so tv_auth
        // refuses new requests until onComplete clears the list.
        RxCountDown.countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                // The button shows the remaining count, so 42 becomes "42S", and at 0 it shows the
                // prompt to request the code again.
                if(integer==0){
                    tvAuth.setText("重新获取验证码");
                }else {
                    tvAuth.setText(integer+"S");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                disposables.clear();
            }
        });

    }
}
