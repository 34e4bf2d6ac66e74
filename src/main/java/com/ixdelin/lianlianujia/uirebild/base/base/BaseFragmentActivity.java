/*
 * Subclasses inherit a fixed startup path from this abstract base activity. onCreate inflates the
 * subclass layout, sets up the immersive bar and passes the launching intent to handleIntent. It
 * then binds views, creates a fragment controller for R.id.content_fl, calls initView, subscribes
 * to the app-wide RxBus and starts a version check. A confirmation popup is built in onStart,
 * dismissed in onPause and dropped in onStop. When a ToLoginBean event arrives while logged in and
 * not finishing, that popup is shown, and confirming it clears stored credentials and opens the
 * login screen. onDestroy releases the shared device controllers, the bus subscription and the
 * immersive bar.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.ToLoginBean;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AmendEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ShowBadgeUtil;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckVersionUpgradeUtils;
import com.ixdelin.lianlianujia.utils.FragmentController;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 基础Activity
 * <p>
 */
public abstract class BaseFragmentActivity extends RxAppCompatActivity {

    /**
     * Created in onCreate; onDestroy destroys it and sets it to null.
     */
    public ImmersionBar mImmersionBar;
    public FragmentController mController;
    private String mSavePath;
    private String mfileName;
    protected boolean isTrans = true;
    /**
     * Set to true in onDestroy; the bus handler checks it so the forced-login popup is not shown
     * on an activity that is being torn down.
     */
    protected boolean isfinish = false;
    /**
     * Created in onCreate only if still null; onActivityResult relies on it to install the
     * downloaded APK.
     */
    protected CheckVersionUpgradeUtils versionUpgrade;


    public boolean isTrans() {
        return isTrans;
    }

    //绑定并返回layout的id
    protected abstract int getContentViewId();

    /**
     * Called after ButterKnife binding and fragment controller creation, so bound view fields and
     * mController are usable here.
     */
    protected abstract void initView();

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the popup when the activity leaves the foreground; onStop then discards it and
        // onStart builds a fresh one.
        if (basePp != null && basePp.isShowing()) {
            basePp.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the reference makes the next onStart build a new popup tied to this activity.
        basePp = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only builds when null, so an onStart without an intervening onStop keeps the existing
        // popup and its listener.
        if (basePp == null) {
            basePp = new ConfirmPopup(this);
            basePp.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    // Confirming clears saved phone, password and family id, opens LoginActivity2,
                    // posts AmendEvent on the bus and finishes this activity.
                    SharedPreferencesMgr.setString("phone", "");
                    SharedPreferencesMgr.setString("password", "");
                    SharedPreferencesMgr.setString("familyId", "");
                    IntentUtils.AtoBactivity(getApplicationContext(), LoginActivity2.class);
                    RxBus.getInstance().post(new AmendEvent());
                    finish();
                }
            });
        }
    }

    private ConfirmPopup basePp;


    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());

        mImmersionBar = ImmersionBar.with(this);
        //初始化沉浸式
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
        // handleIntent runs before ButterKnife.bind, so overrides cannot use bound view fields
        // yet.
        if (getIntent() != null){
            handleIntent(getIntent());
        }
        ButterKnife.bind(this);
        mController = FragmentController.getInstance(this, R.id.content_fl, true);
        initView();
        // The subscription is bound to the lifecycle and also kept in disposable so onDestroy can
        // dispose it explicitly; non-ToLoginBean events are ignored.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (object instanceof ToLoginBean) {
                            if (!isfinish && Constants2.isLogin) {
                                LogUtil.e("单点登录", "sssddfds");
                                // runOnUiThread shows the popup on the main thread whatever thread
                                // delivered the event; basePp is rechecked there because onStop
                                // may have set it to null.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (basePp != null) {
                                            basePp.showPopupWindow();
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
        if (versionUpgrade == null) {
            versionUpgrade = new CheckVersionUpgradeUtils(this);
        }
        versionUpgrade.checkVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 triggers the APK install; every other result goes to
        // the superclass alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                versionUpgrade.installAPK();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the app icon badge on every resume of any activity built on this base.
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());

    }

    @Override
    protected void onDestroy() {
        // Both device controllers are static fields, so destroying any activity of this type tears
        // them down and sets them to null for the whole app.
        if (SendCode.deviceController != null) {
            SendCode.deviceController.onDestroy();
            SendCode.deviceController = null;
        }

        if (SendContrlUtils.deviceController != null) {
            SendContrlUtils.deviceController.onDestroy();
            SendContrlUtils.deviceController = null;
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Binds again and unbinds at once; any exception is swallowed so onDestroy still reaches
        // super.onDestroy.
        try {
            ButterKnife.bind(this).unbind();
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
        // Set after super.onDestroy; the bus subscription was already disposed above.
        isfinish = true;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /***********************
     * 处理intent
     *******************************************************/


    protected void handleIntent(Intent intent) {

    }
}
