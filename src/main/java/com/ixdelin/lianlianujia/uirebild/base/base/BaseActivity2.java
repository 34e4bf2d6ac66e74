/*
 * Gives MVP screens a shared lifecycle. onCreate sets the layout and ImmersionBar, binds views,
 * lets the subclass create its presenter and views, then listens on RxBus for ToLoginBean. While
 * the user is logged in and the activity is alive, that event shows a ConfirmPopup on the UI
 * thread. The popup is rebuilt in onStart, dismissed in onPause and dropped in onStop, so it only
 * exists while the activity is visible. onDestroy releases the static device controllers, the
 * subscription, the view binding, the presenter and queued Handler callbacks. Public helpers set a
 * full-screen transparent status bar, read screen size and status bar height, and check
 * connectivity.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.ToLoginBean;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AmendEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ShowBadgeUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseActivity2<P extends BasePresenter2> extends RxAppCompatActivity implements IBaseView2 {
    //MVP
    protected P mPresenter;
    /**
     * Set only after super.onDestroy. The bus consumer checks it before showing the popup.
     */
    protected boolean isfinish = false;
    protected View NightModel;
    protected ACProgressFlower mLoadingDialog;
    protected Handler handler;
    private Disposable disposable;
     private ConfirmPopup basePp;
    /**
     * Holds the last value passed to initStatusBar.
     */
    protected boolean isTrans;
    public ImmersionBar mImmersionBar;
    protected boolean isNight;
    /**
     * Looked up again on each checkNetworkState call.
     */
    private ConnectivityManager manager;




    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed on every pause, discarded in onStop and rebuilt in onStart, so it
        // never outlives the visible activity.
        if(basePp!=null&&basePp.isShowing()){
            basePp.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        basePp=null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only rebuilt when onStop has nulled it. The listener is attached once per new popup.
        if(basePp==null) {
            basePp = new ConfirmPopup(this);

        // Confirming sets the stored phone, password and familyId to empty strings, opens
        // LoginActivity2, posts AmendEvent and finishes this activity.
        basePp.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
            @Override
            public void onClick() {
                   SharedPreferencesMgr.setString("phone","");
                    SharedPreferencesMgr.setString("password","");
                    SharedPreferencesMgr.setString("familyId","");
                IntentUtils.AtoBactivity(getApplicationContext(), LoginActivity2.class);
                RxBus.getInstance().post(new AmendEvent());
                finish();
            }
        });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A brought-to-front intent finishes before setup, leaving disposable, handler and
        // mImmersionBar null for onDestroy to skip.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

         setContentView(getLayout());

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarWithKitkatEnable(false).init();



        // Views must be bound before initPresenter and initView run, and initPresenter comes first
        // so initView can use mPresenter.
        ButterKnife.bind(this);
        initPresenter(getIntent());
        // Protected for subclasses. onDestroy removes all its queued callbacks and nulls it.
        handler = new Handler();
        initView();

        // Ended both by bindToLifecycle and by the explicit dispose in onDestroy. No dismiss is
        // scheduled, so the popup stays until the user acts on it or onPause dismisses it.
        disposable = RxBus.getInstance().toObservable().compose(this.bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(o instanceof ToLoginBean){
                    if(isfinish!=true&&Constants2.isLogin==true){


                    // Bus events may arrive on any thread, so the popup is shown through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // basePp may already be null if the activity stopped before this ran.
                            if (basePp != null) {
                                basePp.showPopupWindow();
                            }
                        }
                    });
                }
            }
        }});
    }
    /**
     * Clears the translucent-status flag and always lays content out under the status bar. true
     * adds LAYOUT_STABLE, and false adds LIGHT_STATUS_BAR for dark icons. It then lets the window
     * draw the bar background, and on API 21+ makes it transparent. Example: initStatusBar(false)
     * gives a full-screen layout with dark icons on a transparent bar and sets isTrans to false.
     */
    public void initStatusBar(boolean isTrans) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //全透明
        if (isTrans) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        this.isTrans = isTrans;
        //需要重新设置状态栏的颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //需要重新设置状态栏的颜色
        if (Build.VERSION.SDK_INT >= 21)
            window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to any screen on this base clears the badge.
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());//清楚角标

    }

    protected abstract int getLayout();

    /**
     * Receives the launching Intent. If mPresenter is left null, onDestroy skips it.
     */
    protected abstract void initPresenter(Intent intent);

    protected abstract void initView();

    /**
     * Empty IBaseView2 callbacks. Subclasses override them to show progress.
     */
    @Override
    public void showRefreshPop(String msgStr) {

    }

    @Override
    public void dissRefreshPop() {

    }

    public void showToast(String msgStr) {

    }

    @Override
    protected void onDestroy() {
        // These controllers are static, so destroying any activity on this base releases them for
        // the whole app.
        if(SendCode.deviceController!=null){
            SendCode.deviceController.onDestroy();
            SendCode.deviceController=null;
        }
        if(SendContrlUtils.deviceController!=null){
            SendContrlUtils.deviceController.onDestroy();
            SendContrlUtils.deviceController=null;
        }

        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        try {
            // No Unbinder is kept from onCreate, so binding again supplies one. Any failure is
            // ignored.
            ButterKnife.bind(this).unbind();//取消butterKnife绑定
        } catch (Exception e) {

        }
        super.onDestroy();
        // From here on, ToLoginBean events are ignored by this activity.
        isfinish = true;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();  //在BaseActivity里销毁
        }
        if (mPresenter != null) {//防止没有使用mPresenter导致为null
            mPresenter.ondstroy();
        }
        if(handler!=null) {
            // Removes every pending message and runnable so none run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }

    /**
     * 校验mPresenter是否为null
     */
    private void checkPresenterIsNull() {
        if (mPresenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    /**
     * Reads the default display's metrics on each call, so the value follows rotation.
     */
    public int getMobileWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
    public int getMobileHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {

        // getIdentifier returns 0 when the system defines no such dimen. The method then returns 0
        // instead of throwing.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");

        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    /**
     * Returns false when there is no active network. Otherwise it returns that network's
     * isAvailable.
     */
    public boolean checkNetworkState() {
        boolean flag = false;
        //得到网络连接信息
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }


}
