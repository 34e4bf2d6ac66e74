/*
 * Shows details of a playback device and lets the user rename it or start an update check.
 * initView shows a loading popup and builds a JdDeviceDetailsPresenter whose callbacks dismiss
 * that popup and fill in the views. It then schedules the info request 400 ms later. Renaming goes
 * through an input dialog that stores the new name in mDeviceName before calling the presenter, so
 * the success callback can display it. JdPlayGetDeviceDetailsActivity_ViewBinding fills the
 * TextView and Button fields, and clicks reach onClick through it.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog;
import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.sdk.JdDeviceDetailsContract;
import com.judian.support.jdplay.sdk.JdDeviceDetailsPresenter;
import com.judian.support.jdplay.sdk.manager.DeviceUpdateManager;

public class JdPlayGetDeviceDetailsActivity extends BaseMusicActivity {

    TextView tvTitle;
    TextView tvDevName;
    TextView tvOnoffLine;
    TextView tvPingtai;
    TextView tvVersion;
    Button btCheckVersion;
    private JdDeviceDetailsPresenter jdDeviceDetailsPresenter;
    /**
     * The name last sent to setDeviceName; only onSetDeviceNameSuccess reads it.
     */
    private String mDeviceName;

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_device_detail;
    }

    @Override
    protected void initPresenter(Intent intent) {

    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.jdplaygetdevice_detail_tt));
        mLoadRefresh.showPopupWindow();
        jdDeviceDetailsPresenter = new JdDeviceDetailsPresenter(MyApp.getAppContext(), new JdDeviceDetailsContract.View() {
            @Override
            public void onOperationFail(int errorCode, String message) {
                mLoadRefresh.dismiss();
                showToast(message);
            }

            @Override
            public void onGetJdDeviceInfoSuccess(final JdDeviceInfo jdDeviceInfo) {
                mLoadRefresh.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("test", "jdDeviceInfo.getSoftwareInfo():" + jdDeviceInfo.getSoftwareInfo());
                        // Shows the nickname, falling back to the device name when the nickname is
                        // null or empty.
                        tvDevName.setText(TextUtils.isEmpty(jdDeviceInfo.getNickName()) ? jdDeviceInfo.getName() : jdDeviceInfo.getNickName());
                        // Only an online status of exactly 1 counts as online; any other value
                        // shows offline.
                        tvOnoffLine.setText(jdDeviceInfo.getOnlineStatus() == 1 ? getString(R.string.online) : getString(R.string.offline));
                        tvPingtai.setText(jdDeviceInfo.getSoftwareInfo().getOs());
                        tvVersion.setText(jdDeviceInfo.getSoftwareInfo().getRelease());
                    }
                });

            }

            @Override
            public void onSetDeviceNameSuccess() {
                mLoadRefresh.dismiss();
                tvDevName.setText(mDeviceName);
                showToast("修改成功");
            }
        });
        // The first info request runs 400 ms later through a Handler on the thread that ran
        // initView; the loading popup stays up until a callback dismisses it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jdDeviceDetailsPresenter.getJdDeviceInfo();
            }
        }, 400);
    }

    /**
     * Target of the click listeners set in the view binding; tv_dev_name opens the rename dialog
     * prefilled with the name currently shown.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_dev_name:
                modifyDevNameDialog(tvDevName.getText().toString());
                break;
            case R.id.bt_check_version:
                DeviceUpdateManager.getInstance().checkUpdate();
                break;
        }
    }

    private void modifyDevNameDialog(String devName) {
        new NewInputContentDialog(JdPlayGetDeviceDetailsActivity.this, "修改设备名称", devName, "请输入设备名称", 0, new NewInputContentDialog.OnCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String newName) {
                // Confirm does nothing if the presenter is missing. Otherwise the popup is shown
                // and mDeviceName is set before the request, so the success callback has the name
                // to display.
                if (jdDeviceDetailsPresenter != null) {
                    mLoadRefresh.showPopupWindow();
                    mDeviceName = newName;
                    jdDeviceDetailsPresenter.setDeviceName(newName);
                }
            }
        }).show();
    }

}
