/*
 * Configures the gateway hotspot name and password before binding. It reuses the parent Wi-Fi
 * entry screen, hides the parent's network picker and shows two editable fields filled with preset
 * values. On confirm it checks both fields, adds them to the bundle it received, opens either the
 * Wi-Fi or the wired binding screen with that bundle, and then closes. The field isSelect, shared
 * with the parent, records whether the password is shown in clear text.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class SetHotApActivity extends GatwayChangeApAcitivy {


    /**
     * The incoming extras. This same object gets apname and apkey added and is passed on, so any
     * keys the previous screen set also reach the next screen.
     */
    private Bundle bundle;
    private boolean iswifi;

    @Override
    protected void initView(Intent intent) {
        bundle = intent.getExtras();
        // A missing key defaults to true, so the Wi-Fi binding screen is chosen unless the caller
        // put false.
        iswifi = bundle.getBoolean("iswifi", true);
        tvTitle.setText("设置网关热点");
        tvNext.setText("确定");
        tv1.setVisibility(View.INVISIBLE);
        tv2.setVisibility(View.INVISIBLE);
        etWifiPass.setVisibility(View.VISIBLE);
        tvWifiName.setVisibility(View.GONE);
        ivSelect.setVisibility(View.GONE);
        etWifiAp.setVisibility(View.VISIBLE);
        etWifiPass.setHint("请输入热点密码");
        SSIDs = "HHLD";
        passwds = "88888888";
        etWifiAp.setText(SSIDs);
        etWifiPass.setText(passwds);
        // Starts in the shown state, matching the visible-password input type set two lines below.
        // The toggle in onClick relies on these two agreeing.
        isSelect = true;
        ivPasswordD.setSelected(true);
        etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        if (etWifiPass.getText() != null) {
            // Changing the input type can move the cursor, so it is placed after the last
            // character, for example at position 8 for an eight-character password.
            etWifiPass.setSelection(etWifiPass.getText().length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_next:

                if (TextUtils.isEmpty(etWifiAp.getText().toString())) {
                    ToastUtils.showToast("请输入热点名");
                } else if (TextUtils.isEmpty(etWifiPass.getText().toString())) {
                    ToastUtils.showToast("请输入热点密码");
                } else {
                    // The fields are read again at confirm time, so any edits to the prefilled
                    // values are what gets sent.
                    SSIDs = etWifiAp.getText().toString();
                    passwds = etWifiPass.getText().toString();
                    bundle.putString("apname", SSIDs);
                    bundle.putString("apkey", passwds);
                    if (iswifi) {
                        IntentUtils.AtoBactivity(SetHotApActivity.this, WifiBindGatWayTActivity.class, bundle);
                    } else {
                        IntentUtils.AtoBactivity(SetHotApActivity.this, WridBindGatWayTActivity.class, bundle);
                    }
                    // Closes this screen, so going back from the binding screen skips it.
                    finish();
                }
                break;
            case R.id.iv_password_d:
                // Flips between a masked and a clear-text password and keeps the eye icon's
                // selected state equal to isSelect.
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(false);
                    etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (etWifiPass.getText() != null) {
                        etWifiPass.setSelection(etWifiPass.getText().length());
                    }
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(true);
                    etWifiPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (etWifiPass.getText() != null) {
                        etWifiPass.setSelection(etWifiPass.getText().length());
                    }
                }
                break;

        }
    }

}
