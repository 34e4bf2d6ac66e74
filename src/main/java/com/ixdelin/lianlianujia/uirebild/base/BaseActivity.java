/*
 * Supplies the shared setup and teardown for the app's screens. onCreate inflates the subclass
 * layout, configures the system bars, binds views, builds a loading dialog, hands the launch
 * intent to initView, and subscribes to the event bus so that a ToLoginBean event shows the login
 * confirmation popup. That popup is created in onStart or onResume and dropped in onPause, and its
 * confirm callback clears stored credentials and opens the login screen. A presenter attached with
 * setPresenter is linked back to this view and detached in onDestroy, which also releases the
 * static device controllers, the dialog and the view bindings.
 */
package com.ixdelin.lianlianujia.uirebild.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.brodcast.PushManage;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.ToLoginBean;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AmendEvent;
import com.ixdelin.lianlianujia.uirebild.StartActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ShowBadgeUtil;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.ixdelin.lianlianujia.view.dialog.NewLoadDialog;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Subclasses supply getLayout and initView; the class is itself the ConfirmPopup listener, so
 * onClick below is the popup's confirm action.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, ConfirmPopup.OnShuruClcikLisenter {

    protected Handler handler;

    private IBasePresenter presenter;

    protected abstract void initView(Intent intent);

    protected abstract int getLayout();

    private NewLoadDialog vRefresh;

    protected Vibrator vibrator;

    private Disposable disposable;

    public ImmersionBar mImmersionBar;
    /**
     * Set true in onDestroy; the bus subscriber checks it so the popup is not shown on a destroyed
     * screen.
     */
    public boolean isfinish = false;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once, before the layout and
        // fields are set up; the null checks in onDestroy cover the fields left unset here.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(getLayout());
        // The helpers below receive the activity through a weak reference, but it is read right
        // away while this activity is still strongly held, so each get returns this.
        final WeakReference weakReference = new WeakReference<Activity>(this);
        mImmersionBar = ImmersionBar.with((Activity) weakReference.get());
        mImmersionBar
                .navigationBarWithKitkatEnable(false)
                .init();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ButterKnife.bind((Activity) weakReference.get());
        handler = new Handler();
        UtilsStyle.setStatusBarMode((Activity) weakReference.get(), true);
        vRefresh = new NewLoadDialog((Context) weakReference.get(), "", true);
        // initView runs after view binding and the dialog are ready, so subclasses can use bound
        // views and showRefreshView inside it.
        initView(getIntent());
        // bindToLifecycle ends this subscription at the event opposite to where it started, here
        // onDestroy, and onDestroy also disposes it explicitly; events of any other type are
        // ignored.
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof ToLoginBean) {
                    // basePp exists only from onStart or onResume until onPause, so the popup
                    // appears only while the activity is in the foreground.
                    if (!isfinish && basePp != null) {
                        basePp.showPopupWindow();
                    }
                }
            }
        });

    }

    /**
     * vRefresh is not null-checked here, so call this only between onCreate and onDestroy, since
     * onDestroy sets it to null.
     */
    protected void showRefreshView(String tipsContent, boolean isShowContent) {
        vRefresh.setTipsContent(tipsContent);
        vRefresh.setIsShowContent(isShowContent);
        vRefresh.show();
    }


    protected void dismissRefreshView() {
        if (vRefresh != null) {
            vRefresh.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app icon badge is cleared each time any screen comes to the foreground.
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());
        // Rebuilds the popup that onPause dropped; the null check keeps onStart and onResume from
        // creating two of them.
        if (basePp == null) {
            basePp = new ConfirmPopup(this);
            basePp.setOnShuruClcikLisenter(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed and dropped on every pause, and onResume builds a fresh one.
        if (basePp != null) {
            if (basePp.isShowing()) {
                basePp.dismiss();
            }
        }
        basePp = null;
    }

    /**
     * Confirm action of the login popup: blanks the saved phone, password and family id, opens
     * LoginActivity2, posts AmendEvent and finishes this screen.
     */
    @Override
    public void onClick() {

        //清除登陆信息
        SharedPreferencesMgr.setString("phone", "");
        SharedPreferencesMgr.setString("password", "");
        SharedPreferencesMgr.setString("familyId", "");
        IntentUtils.AtoBactivity(getApplicationContext(), LoginActivity2.class);
        RxBus.getInstance().post(new AmendEvent());
        finish();
    }

    private ConfirmPopup basePp;

    @Override
    protected void onStart() {
        super.onStart();
        if (basePp == null) {
            basePp = new ConfirmPopup(this);
            basePp.setOnShuruClcikLisenter(this);
        }
    }

    @Override
    protected void onDestroy() {

        // These controllers are static and shared, so destroying any subclass releases and clears
        // them for every screen.
        if (SendCode.deviceController != null) {
            SendCode.deviceController.onDestroy();
            SendCode.deviceController = null;
        }
        if (SendContrlUtils.deviceController != null) {
            SendContrlUtils.deviceController.onDestroy();
            SendContrlUtils.deviceController = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();  //在BaseActivity里销毁
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Any exception from binding and unbinding again is swallowed so the rest of the teardown
        // still runs.
        try {
            ButterKnife.bind(this).unbind();
        } catch (Exception e) {

        }
        vibrator = null;
        if (vRefresh != null) {
            vRefresh.dismiss();
            vRefresh = null;
        }

        super.onDestroy();
        // Set after super.onDestroy; a bus event that arrives later will not show the popup.
        isfinish = true;
        // Detaches the presenter through clearView; in the presenter bases that drops the view and
        // cancels pending handler work.
        clearPresenter();

        if (basePp != null) {

            basePp.onDestoryWindow();
            basePp = null;
        }

    }

    /**
     * 注入presenter
     */
    public void setPresenter(BasePresenter presenter) {
        // Two-way link: this activity keeps the presenter, and the presenter keeps this activity
        // as its view until clearPresenter runs.
        this.presenter = AppUtil.checkNotNull(presenter);
        presenter.setView(this);
    }

    public IBasePresenter getPresenter() {
        return presenter;
    }

    private void clearPresenter() {
        if (this.presenter != null) {
            this.presenter.clearView();
        }
        this.presenter = null;
    }


    /**
     * Logs out while keeping other stored settings: posts AmendEvent, zeroes the badge count,
     * unbinds push, blanks pid, disconnects and closes MQTT, logs out of the cloud SDK and opens
     * LoginActivity2 with a logout marker in the bundle. This activity itself is not finished
     * here.
     */
    public void outLogin() {


        RxBus.getInstance().post(new AmendEvent());
        Constants2.badgeCount = 0;
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());
        PushManage.unbindPush();
        SharedPreferencesMgr.setString("pid", "");
        MqttClientManager.getInstance().disconnect();
        MqttClientManager.getInstance().close();
        IotCloudSDK.logout();
        Constants2.isLogin = false;
        Bundle bundle = new Bundle();
        bundle.putString("退出账号", "logout");
        IntentUtils.AtoBactivity(this, LoginActivity2.class, bundle);
    }

    /**
     * Full sign-out: besides the session teardown also done in outLogin, it wipes all shared
     * preferences, finishes this activity and those below it with the same affinity, and restarts
     * StartActivity in a new, cleared task.
     */
    public void cancleLogin() {
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());
        PushManage.unbindPush();
        SharedPreferencesMgr.clearAll();
        MqttClientManager.getInstance().disconnect();
        MqttClientManager.getInstance().close();
        IotCloudSDK.logout();
        Constants2.isLogin = false;
        finishAffinity();
        Intent intent = new Intent(BaseActivity.this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
