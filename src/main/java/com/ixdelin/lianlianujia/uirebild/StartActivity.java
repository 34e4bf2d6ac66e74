/*
 * Launch screen that applies the saved language, then asks for protocol consent once or goes
 * straight on. After consent, it posts InitSDKEvent on RxBus and plays a 1.5 s text animation.
 * When the animation ends, login picks the next screen and the activity finishes. That screen is
 * login when the SDK needs a session, or login after a full local wipe when no pid is stored, or
 * MainActivity with push bound. SharedPreferencesMgr must be initialised in onCreate before any
 * preference is read.
 */
package com.ixdelin.lianlianujia.uirebild;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.brodcast.PushManage;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.LockOpenDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.InitSDKEvent;
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.PermissionPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.Family;

import org.litepal.LitePal;

public class StartActivity extends Activity {
    /**
     * Package-visible so StartActivity_ViewBinding can assign it; initView also looks the views up
     * itself when they are still null.
     */
    TextView tvTt;
    TextView tvCc;
    ImageView ivLogo;
    ImageView ivPhone;
    /**
     * Created in initView and reused by login's no-pid branch to pass the login flag.
     */
    private Bundle bundle;
    private AnimatorSet animatorSet;
    private PermissionPopup permissionPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first because every later preference read depends on it.
        SharedPreferencesMgr.init(getApplicationContext(), "nianou");
        String lan = SharedPreferencesMgr.getString(MyConstant.key.Language, "zh");
        // Runs before super.onCreate and setContentView so the layout inflates in the chosen
        // language ("zh" if none was saved). It is skipped when the system language is selected.
        if (!SharedPreferencesMgr.getBoolean(MyConstant.key.isSystemLanguage, false))
            AppUtil.setLanguage(this, lan);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
    }

    protected void initView() {
        bundle = new Bundle();
        // Looks the views up only if a binder has not already filled them in.
        if (tvTt == null) {
            tvTt = findViewById(R.id.tv_tt_s);
            tvCc = findViewById(R.id.tv_cc);
            ivLogo = findViewById(R.id.iv_logo);
            ivPhone = findViewById(R.id.iv_phone);
        }
        // A missing preference counts as false, so a first launch shows the popup and everything
        // else waits for the user's choice.
        if (!SharedPreferencesMgr.getBoolean("isAgreeProtocol", false)) {
            permissionPopup = new PermissionPopup(this);
            permissionPopup.setOnAgreeListenr(new PermissionPopup.OnAgreeListenr() {
                @Override
                public void onAgree() {
                    // Stored first so later launches take the else branch and skip the popup.
                    SharedPreferencesMgr.setBoolean("isAgreeProtocol", true);
                    // The SDK event is posted only after consent, on both paths.
                    RxBus.getInstance().post(new InitSDKEvent());
                    initAnima();
                }

                @Override
                public void onUnAgree() {
                    Log.e("bobo", "unagree");
                    // Stores false explicitly, so the popup returns on the next launch.
                    SharedPreferencesMgr.setBoolean("isAgreeProtocol", false);
                    finish();
                }

                @Override
                public void onUserAgreement() {
                    Bundle bundle = new Bundle();
                    bundle.putString("urlKey", "https://api.service.example:1443/resources/images/useragreement.html");
                    // The splash is not finished, so the popup is still waiting when the user
                    // returns.
                    IntentUtils.AtoBactivity(StartActivity.this, CommonActivity.class, bundle);
                }

                @Override
                public void onPrivacyPolicy() {
                    Bundle bundle = new Bundle();
                    bundle.putString("urlKey", "https://api.service.example:1443/resources/images/androidPrivacyPolicy.html");
                    IntentUtils.AtoBactivity(StartActivity.this, CommonActivity.class, bundle);
                }
            });
            permissionPopup.showPopupWindow();
        } else {
            RxBus.getInstance().post(new InitSDKEvent());
            initAnima();
        }
    }
    private void initAnima() {
        animatorSet = new AnimatorSet();
        // Fades from 0.3 through 0.7 to full opacity.
        ObjectAnimator o01 = ObjectAnimator.ofFloat(tvTt, "alpha", 0.3f, 0.7f, 1.0f);
        ObjectAnimator o02 = ObjectAnimator.ofFloat(tvCc, "alpha", 0.3f, 0.7f, 1.0f);
        ObjectAnimator o03 = ObjectAnimator.ofFloat(tvTt, "scaleX", 1.0f, 2.2f);
        ObjectAnimator o04 = ObjectAnimator.ofFloat(tvTt, "scaleY", 1.0f, 2.2f);
        ObjectAnimator o05 = ObjectAnimator.ofFloat(tvCc, "scaleX", 1.0f, 2.2f);
        ObjectAnimator o06 = ObjectAnimator.ofFloat(tvCc, "scaleY", 1.0f, 2.2f);
        // Pixel offsets; tvCc moves 160 px and tvTt 120 px, so the two texts drift apart as they
        // grow 2.2 times.
        ObjectAnimator o07 = ObjectAnimator.ofFloat(tvCc, "translationX", 0.0f, 160f);
        ObjectAnimator o08 = ObjectAnimator.ofFloat(tvTt, "translationX", 0.0f, 120f);
        // The duration is set on the set, so it applies to all eight child animators.
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // All eight animators start together and finish together.
        animatorSet.play(o03).with(o04)
                .with(o01).with(o05).with(o06).with(o02).with(o07)
                .with(o08);
        animatorSet.start();
        // Added after start, but the end callback still arrives because it comes 1.5 s later on
        // the same thread.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //动画开始
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束
                login();
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //动画取消
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //动画重复

            }
        });
    }

    private void login() {
        // The SDK session check wins, whatever pid is stored.
        if (IotCloudSDK.isNeedLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("退出账号", "login");
            IntentUtils.AtoBactivity(this, LoginActivity2.class, bundle);
        }else {
            // An empty pid means no saved value, and it triggers a full logout and local wipe.
            String pid = SharedPreferencesMgr.getString("pid", "");
            if (TextUtils.isEmpty(pid)){
                // Unbinds push and logs out of the SDK before clearing the LitePal tables for
                // families, rooms, devices, ET devices and keys, cameras and lock records.
                PushManage.unbindPush();
                IotCloudSDK.logout();
                try {
                    LitePal.deleteAll(Family.class);
                    LitePal.deleteAll(RoomDB.class);
                    LitePal.deleteAll(DeviceDB.class);
                    LitePal.deleteAll(ETDevice.class);
                    LitePal.deleteAll(ETKey.class);
                    LitePal.deleteAll(CameraBean.class);
                    LitePal.deleteAll(LockOpenDB.class);
                }catch (Exception e){
                }
                // Uses the field bundle created in initView, not a local one.
                bundle.putString("退出账号", "login");
                IntentUtils.AtoBactivity(this, LoginActivity2.class, bundle);
            } else {
                PushManage.bindPush();
                // Sends the app broadcast before opening the main screen.
                IntentUtils.sendBroadcast(this, "com.ixdelin.lianlianujia.firingAPP");
                IntentUtils.AtoBactivity(this, MainActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise run login and finish on a destroyed activity.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        super.onDestroy();
    }
}
