/*
 * Lets the user change the login password. onViewClicked checks the three password fields in a
 * fixed order, shows a loading popup and sends the old and new password to the cloud SDK's user
 * manager. On success the popup closes, the value saved under the stored phone number is blanked,
 * a re-login message is shown, and outLogin runs before the screen finishes. On failure the popup
 * closes and the SDK message is shown. Two eye icons switch the new and confirm fields between
 * masked and plain text, and each icon keeps its state in its own flag.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

/**
 * 修改登录密码
 */

public class ModifyLoginPwdActivity extends BaseActivity {
    TextView tvTitle;
    EditText etOldPwd;
    EditText etNewPwd;
    ImageView iv_password_d1;
    EditText etAgainNewPwd;
    ImageView iv_password_d2;
    TextView tvCodeError;

    /**
     * Loading popup shown while the SDK request runs. CreatePop creates it when first needed, and
     * both callbacks close it.
     */
    private LoadingPopup scalePopup2;
    /**
     * Whether the new password is currently shown in plain text; isSelect2 does the same for the
     * confirm field.
     */
    private boolean isSelect = false;
    private boolean isSelect2 = false;

    @Override
    protected int getLayout() {
        return R.layout.new_modify_login_pwd;
    }

    @Override
    protected void initView(Intent mIntent) {

        tvTitle.setText(getString(R.string.change_login_password));
        CreatePop();
    }

    private void CreatePop() {
        if (scalePopup2 == null) {
            scalePopup2 = new LoadingPopup(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // Checks run in this order and stop at the first failure, which writes its message
                // into tvCodeError. Example: with old "abc1" and new "abc1", the same-password
                // check fails before the confirm field is read.
                if (TextUtils.isEmpty(etOldPwd.getText().toString())) {
                    tvCodeError.setVisibility(View.VISIBLE);
                    tvCodeError.setText(getString(R.string.amend_password_old));
                    return;
                }

                if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    tvCodeError.setVisibility(View.VISIBLE);
                    tvCodeError.setText(getString(R.string.amend_password_new));
                    return;
                }
                // This compare is untrimmed, so "abc " and "abc" count as different here.
                if (etOldPwd.getText().toString().equals(etNewPwd.getText().toString())) {
                    tvCodeError.setVisibility(View.VISIBLE);
                    tvCodeError.setText(getString(R.string.your_new_password_same_old_one));
                    return;
                }

                if (TextUtils.isEmpty(etAgainNewPwd.getText().toString())) {
                    tvCodeError.setVisibility(View.VISIBLE);
                    tvCodeError.setText(getString(R.string.please_confirm_password));
                    return;
                }
                // Only the confirm field is format-checked. The next check requires the trimmed
                // new password to equal it, so the new password meets the same rule.
                if (!RegexUtils.isPassword(etAgainNewPwd.getText().toString().trim())) {
                    tvCodeError.setVisibility(View.VISIBLE);
                    tvCodeError.setText(getString(R.string.confirm_password_format));
                    return;
                }
                if (!etNewPwd.getText().toString().trim().equals(etAgainNewPwd.getText().toString().trim())) {
                    tvCodeError.setVisibility(View.VISIBLE);
                    tvCodeError.setText(getString(R.string.new_password_inconsistent));
                    return;
                }
                // The popup normally exists already from initView; the else branch creates it if
                // it is missing.
                if (scalePopup2 != null) {
                    scalePopup2.showPopupWindow();
                } else {
                    CreatePop();
                    scalePopup2.showPopupWindow();
                }
                // The old password is sent as typed and the new one trimmed, matching the values
                // that were checked.
                onAmend(etOldPwd.getText().toString(), etNewPwd.getText().toString().trim());
                break;
            case R.id.iv_password_d1:
                // When the text is shown, this switches back to the masked text-password type and
                // deselects the icon. Otherwise it sets input type 0x90 and marks the icon
                // selected.
                if (isSelect) {
                    isSelect = false;
                    iv_password_d1.setSelected(false);
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    if (etNewPwd.getText() != null) {
                        etNewPwd.setSelection(etNewPwd.getText().length());
                    }
                } else {
                    isSelect = true;
                    iv_password_d1.setSelected(true);
                    etNewPwd.setInputType(0x00000090);
                    if (etNewPwd.getText() != null) {
                        etNewPwd.setSelection(etNewPwd.getText().length());
                    }
                }
                break;
            case R.id.iv_password_d2:
                // Same toggle for the confirm field, tracked by isSelect2.
                if (isSelect2) {
                    isSelect2 = false;
                    iv_password_d2.setSelected(false);
                    etAgainNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (etAgainNewPwd.getText() != null) {
                        etAgainNewPwd.setSelection(etAgainNewPwd.getText().length());
                    }
                } else {
                    isSelect2 = true;
                    iv_password_d2.setSelected(true);
                    etAgainNewPwd.setInputType(0x00000090);
                    if (etAgainNewPwd.getText() != null) {
                        etAgainNewPwd.setSelection(etAgainNewPwd.getText().length());
                    }
                }
                break;
        }
    }

    private void onAmend(String oldPwd, String newPwd) {
        IotCloudSDK.getUserManager().modifyUserPwd(oldPwd, newPwd, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // Closes the popup first, then blanks the preference stored under the saved phone
                // number before logging out.
                scalePopup2.dismiss();
                String phone = SharedPreferencesMgr.getString("phone", "");
                SharedPreferencesMgr.getString(phone, "");
                SharedPreferencesMgr.setString(phone, "");
                ToastUtils.showToast(getString(R.string.pwd_change_succeeded_please_login_again));
                // outLogin runs before finish, so this screen closes only after the logout call.
                outLogin();
                finish();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
                // The entered values are kept, so the user can correct them and retry.
                scalePopup2.dismiss();
            }
        });
    }


}
