/*
 * Shows a waiting screen while CameraAddPresenter binds a camera to Wi-Fi. initView opens a
 * WifiPasswordDialog. On confirm, the network is saved, a CameraEvent for the launch extra rid is
 * posted and bindCamera starts; thirty seconds later the handler posts the same event again and
 * closes the screen. Cancelling closes the screen at once, and onDestroy stops the presenter and
 * drops the pending message.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.presenter.CameraAddPresenter;
import com.ixdelin.lianlianujia.module.camera.view.ICameraAddView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.CameraEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.dialog.WifiPasswordDialog;
import com.ixdelin.lianlianujia.view.popupview.WifiPasswordInputPopup;

public class CamareAddActivity extends BaseActivity<CameraAddPresenter> implements ICameraAddView {
    ImageView ivBack;
    ImageView ivSoundWave;
    ImageView ivSoundWaveOut;
    TextView tvTime;
    private Animation anim;//用以显示动画效果
    private Animation animout;//用以显示动画效果
    private WifiPasswordDialog commomDialog2;
    private String SSID;
    private String key = "0123456789012345";
    private String passwd;
    private WifiPasswordInputPopup scalePopup8;
    /**
     * Bound to the main looper, so the RxBus post and finish run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                LogUtil.e("发送摄像头事件");
                RxBus.getInstance().post(new CameraEvent(rid));
                finish();
            }
        }
    };
    private int rid;

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new CameraAddPresenter(this);
        Bundle bundle = intent.getExtras();
        // rid must be stored here, before the dialog callback or the handler uses it.
        // Bundle.getInt returns 0 when the key is absent.
        rid = bundle.getInt("rid");
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_camera_connect_wait;
    }

    @Override
    protected void initView() {
        mImmersionBar.statusBarDarkFont(true).init();
        anim = AnimationUtils.loadAnimation(CamareAddActivity.this, R.anim.sound_wave_translate);
        animout = AnimationUtils.loadAnimation(CamareAddActivity.this, R.anim.sound_wave_out_translate);
        ivSoundWave.setAnimation(anim);
        ivSoundWaveOut.setAnimation(animout);

        commomDialog2 = new WifiPasswordDialog(this, R.style.dialog, new WifiPasswordDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String wifiString, String pwString) {
                dialog.dismiss();
                if (confirm) {
                    //需要保存WIFI
                SharedPreferencesMgr.setString("wifiname",wifiString);
                SharedPreferencesMgr.setString(wifiString,pwString);
                    SSID = wifiString;
                    passwd = pwString;
                    RxBus.getInstance().post(new CameraEvent(rid));
                    mPresenter.bindCamera(SSID, passwd, key);
                    // After 30000 ms, message 0 posts the event again and finishes, whatever the
                    // presenter's outcome.
                    handler.sendEmptyMessageDelayed(0, 30000);
                } else {
                    finish();
                }
            }
        });
        commomDialog2.show();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.stopAdd();
        if (handler != null) {
            // Removing the pending message keeps the delayed post and finish from running after
            // the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


}
