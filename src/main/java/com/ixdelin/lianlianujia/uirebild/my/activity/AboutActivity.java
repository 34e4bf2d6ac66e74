/*
 * Shows the app version and the screen title, and handles three buttons: back closes the screen,
 * update runs a version check, and evaluate opens the app-store page for this package. The view
 * fields are filled by AboutActivity_ViewBinding. initView reads tvVersion and tvTitle, so the
 * binding must already be in place when it runs. The version checker is created on the first
 * update click and is kept for later clicks and for onActivityResult.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckVersionUpgradeUtils;
import com.ixdelin.lianlianujia.utils.ObtainAPKVersionUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class AboutActivity extends BaseActivity {

    private Double versionName;
    /**
     * Stays null until the first update click, then is reused. onActivityResult calls installAPK
     * on this same instance.
     */
    protected CheckVersionUpgradeUtils versionUpgrade;
    TextView tvTitle;
    ImageView ivLogo;
    TextView tvVersion;

    @Override
    protected void initView(Intent savedInstanceState) {
        // The version name is shown as given, so "1.2.3" is shown as "V1.2.3". versionName holds
        // its numeric value only when the name parses as a double.
        String versionText = ObtainAPKVersionUtils.getVersionName(this);
        try {
            versionName =Double.parseDouble(versionText);
        } catch (NumberFormatException e) {
            versionName = null;
        }
        tvVersion.setText("V"+versionText);

        tvTitle.setText(getString(R.string.about));
    }

    /**
     * Receives clicks from ivBack, btnUpdate and btnEvaluate, all wired by the binding class, and
     * picks the action by the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.btnUpdate:
                if(versionUpgrade==null)
                    versionUpgrade=new CheckVersionUpgradeUtils(this);
                versionUpgrade.checkVersion();

                break;
            case R.id.btnEvaluate:
                try {
                    // 跳到应用市场评价应用
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.market_not_installed_on_your_phone));
                    e.printStackTrace();
                }

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 2 triggers installation, and it goes through
        // the checker that started the check.
        if(resultCode == Activity.RESULT_OK &&requestCode== 2)
            versionUpgrade.installAPK();

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_new_about;
    }
}
