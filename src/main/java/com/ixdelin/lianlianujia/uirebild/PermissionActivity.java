/*
 * Shows the consent popup as soon as the views are set up and handles each of its four choices.
 * Agreeing opens StartActivity and closes this screen, and declining only closes it. The two
 * document links open CommonActivity with the page address under "urlKey". Unlike StartActivity,
 * this screen stores no agreement preference.
 */
package com.ixdelin.lianlianujia.uirebild;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.view.popupview.PermissionPopup;

public class PermissionActivity extends BaseActivity {

    private PermissionPopup permissionPopup;

    @Override
    protected int getLayout() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView(Intent intent) {
        // The popup is tied to this activity, which must stay alive while it shows.
        permissionPopup = new PermissionPopup(this);
        permissionPopup.setOnAgreeListenr(new PermissionPopup.OnAgreeListenr() {
            @Override
            public void onAgree() {
                IntentUtils.AtoBactivity(PermissionActivity.this, StartActivity.class);
                // Finishing here keeps the back button from returning to the consent screen.
                finish();
            }

            @Override
            public void onUnAgree() {
                Log.e("bobo", "unagree");
                finish();
            }

            @Override
            public void onUserAgreement() {
                Bundle bundle = new Bundle();
                bundle.putString("urlKey","https://api.service.example:1443/resources/images/useragreement.html");
                // This activity is not finished, so it stays underneath and the popup is still
                // there when the user comes back.
                IntentUtils.AtoBactivity(PermissionActivity.this, CommonActivity.class,bundle);
            }

            @Override
            public void onPrivacyPolicy() {
                Bundle bundle = new Bundle();
                bundle.putString("urlKey","https://api.service.example:1443/resources/images/androidPrivacyPolicy.html");
                IntentUtils.AtoBactivity(PermissionActivity.this, CommonActivity.class,bundle);
            }
        });
        permissionPopup.showPopupWindow();
    }
}
