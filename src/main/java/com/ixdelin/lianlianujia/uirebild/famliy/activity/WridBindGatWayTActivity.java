/*
 * Shows the wired gateway binding progress screen, delegating the work to a
 * WridBindGatWayPresenter built from the start extras. Before connecting it starts the shared
 * layout's scanner with a two-minute time base. It also handles EasyPermissions results: a grant
 * asks the presenter to reconnect with the same request code, and a permanent denial for code 100
 * or 102 opens the app settings dialog. Like the Wi-Fi screen, it calls destory on back and again
 * on destroy.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IWridBindGatWayLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.WridBindGatWayPresenter;
import com.ixdelin.lianlianujia.view.LoadingProgress;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WridBindGatWayTActivity extends BaseActivity implements IWridBindGatWayLisenter.View, EasyPermissions.PermissionCallbacks {


    ImageView ivBack;
    TextView tvQx;
    TextView tvTitle;
    ImageView ivAdd;
    TextView tvBc;
    public LoadingProgress mLpScanning;
    TextView scanningDeviceConnection;
    TextView scanningTvConnectInfo;
    public TextView mTvLeftTime;
    public TextView mTvPromptInfo;
    LinearLayout scanningLlNotHaveDevice;

    @Override
    protected int getLayout() {
        // Uses the same layout as WifiBindGatWayTActivity, so both screens expect the same set of
        // view ids.
        return R.layout.new_activity_wifibind_gatway;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.wifibindgatway_tt));
        setPresenter(new WridBindGatWayPresenter(intent.getExtras()));
        getPresenter().setLisenter();
        // The time base is set to the current time before startProgress, so the progress runs from
        // the moment this screen opens.
        mLpScanning.setTwoMinuteTime(System.currentTimeMillis());
        mLpScanning.startProgress();
        // The listener was set above first, so the presenter can report back from connect.
        getPresenter().connect();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                getPresenter().destory();
                finish();
                break;
        }
    }

    @Override
    public IWridBindGatWayLisenter.Presenter getPresenter() {
        return (IWridBindGatWayLisenter.Presenter) super.getPresenter();
    }

    @Override
    protected void onDestroy() {
        getPresenter().destory();
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Passes the request code on so the presenter knows which request was granted.
        getPresenter().reconect(requestCode);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows a dialog; an ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The dialog reuses the same request code, so its result comes back to
            // onActivityResult under 100 or 102. Any other code gets no dialog.
            if (requestCode == 100) {
                new AppSettingsDialog.Builder(this, getString(R.string.product_permission))
                        .setTitle(getString(R.string.product_permission_tt))
                        .setPositiveButton(getString(R.string.product_permission_qr))
                        .setNegativeButton(getString(R.string.product_permission_qx), null/* click listener */)
                        .setRequestCode(100)
                        .build()
                        .show();
            } else if (requestCode == 102) {
                new AppSettingsDialog.Builder(this, getString(R.string.product_permission))
                        .setTitle(getString(R.string.product_permission_tt))
                        .setPositiveButton(getString(R.string.product_permission_qr))
                        .setNegativeButton(getString(R.string.product_permission_qx), null/* click listener */)
                        .setRequestCode(102)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
