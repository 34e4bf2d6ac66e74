/*
 * Collects an old password, a new password and its confirmation, checks them locally, and hands
 * the pair to AmendPasswordPresenter, which reports back through onAmend or onAmendFails. A
 * LoadingPopup is shown while the request runs. It is built in initView and onStart, and dismissed
 * and discarded in onPause, so it does not outlive the visible screen. Two eye icons switch the
 * new and confirm fields between masked and plain text, each tracked by its own flag. On success
 * the user is told to log in again, outLogin runs and the screen closes.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.mian.my.presenter.AmendPasswordPresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.IAmendPassWordView;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

public class AmendPassWordActivity extends BaseActivity<AmendPasswordPresenter> implements IAmendPassWordView {


    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    EditText editPassword;
    LinearLayout llLoginPassword;
    LinearLayout llPw;
    EditText editPassword2;
    ImageView ivPasswordD2;
    LinearLayout llLoginPassword2;
    LinearLayout llPw2;
    Button btLogin;
    EditText editPassword3;
    ImageView ivPasswordD3;
    LinearLayout llLoginPassword3;
    LinearLayout llPw3;
    /**
     * True while the new-password field shows plain text. isSelect2 does the same for the confirm
     * field.
     */
    private boolean isSelect = false;
    private boolean isSelect2 = false;
    /**
     * Null between onPause and the next onStart or CreatePop call.
     */
    private LoadingPopup scalePopup2;

    @Override
    protected int getLayout() {
        return R.layout.activity_xgmm;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new AmendPasswordPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.amend_password_tt));
        CreatePop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(scalePopup2 != null && scalePopup2.isShowing()){
            scalePopup2.dismiss();
        }
        scalePopup2 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        CreatePop();
    }

    /**
     * Builds the popup only when none exists, so repeated onStart calls keep a single instance.
     */
    private void CreatePop() {
        if(scalePopup2 == null){
            scalePopup2 = new LoadingPopup(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the bound fields and click handlers through AmendPassWordActivity_ViewBinding.
        // onClick is reached only through those handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_password_d2:
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD2.setSelected(isSelect);
                    // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128), which masks
                    // the text. 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 + 144),
                    // which shows it.
                    editPassword2.setInputType(129);
                    if (editPassword2.getText() != null) {
                        // Changing the input type resets the cursor, so it is moved back to the
                        // end of the text.
                        editPassword2.setSelection(editPassword2.getText().length());
                    }
                } else {
                    isSelect = true;
                    ivPasswordD2.setSelected(isSelect);
                    editPassword2.setInputType(145);
                    if (editPassword2.getText() != null) {
                        editPassword2.setSelection(editPassword2.getText().length());
                    }
                }
                break;
            case R.id.bt_login:
                // The checks run in order and stop at the first failure with a toast: old filled,
                // new filled, new differs from old, confirm filled, confirm matches
                // RegexUtils.isPassword, and new equals confirm.
                if (TextUtils.isEmpty(editPassword.getText().toString())) {
                    ToastUtils.showToast("请输入旧密码");
                    return;
                }

                if (TextUtils.isEmpty(editPassword2.getText().toString())) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                }
                 // This comparison uses the untrimmed text, while the pattern and match checks
                 // below trim it first.
                 if(editPassword.getText().toString().equals(editPassword2.getText().toString())) {
                        ToastUtils.showToast("您的新密码和旧密码一样哦！");
                        return;
                    }
                if (TextUtils.isEmpty(editPassword3.getText().toString())) {
                     ToastUtils.showToast("请确认密码");
                     return;
                 }
                // Only the confirm field is tested against the pattern. Because the next check
                // requires the trimmed new password to equal it, the new password meets the
                // pattern too.
                if (!RegexUtils.isPassword(editPassword3.getText().toString().trim())) {
                    ToastUtils.showToast("确认密码必须是字母和数字组成的密码格式");
                    return;
                }

                if (!editPassword2.getText().toString().trim().equals(editPassword3.getText().toString().trim())) {
                    ToastUtils.showToast("抱歉！新密码不一致" );
                    return;
                }

                // The popup is shown before the request starts. The old password is sent as typed
                // and the new one trimmed.
                if (scalePopup2 != null) {
                    scalePopup2.showPopupWindow();
                } else {
                    // Covers a click that arrives while the popup is null after onPause.
                    CreatePop();
                    scalePopup2.showPopupWindow();
                }
                //发起网络请求调接口传参修改密码
                mPresenter.onAmend(editPassword.getText().toString(), editPassword2.getText().toString().trim());

                break;
            case R.id.iv_password_d3:
                if (isSelect2) {
                    isSelect2 = false;
                    ivPasswordD3.setSelected(isSelect2);
                    // Uses the same input-type values as the new-password toggle, applied here to
                    // the confirm field.
                    editPassword3.setInputType(129);
                    if (editPassword3.getText() != null) {
                        editPassword3.setSelection(editPassword3.getText().length());
                    }
                } else {
                    isSelect2 = true;
                    ivPasswordD3.setSelected(isSelect2);
                    editPassword3.setInputType(145);
                    if (editPassword3.getText() != null) {
                        editPassword3.setSelection(editPassword3.getText().length());
                    }
                }


                break;
        }
    }

    @Override
    public void onAmend() {
        // Null check because onPause may already have dropped the popup before the result arrives.
        if(scalePopup2 != null) {
            scalePopup2.dismiss();
        }
        ToastUtils.showToast("修改密码成功，请重新登陆");
        outLogin();
        finish();
    }

    @Override
    public void onAmendFails() {
        // Failure only removes the popup. The fields keep their text for another try.
        if(scalePopup2 != null) {
            scalePopup2.dismiss();
        }
    }

}
