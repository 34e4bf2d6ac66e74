/*
 * Base class for camera screens. onCreate sets a title-less full-screen window, creates a wake
 * lock, inflates the subclass layout and applies the immersion bar. It then gets the vibrator,
 * binds views and makes a handler, and calls initView with the launching intent only after all of
 * that is done. Subclasses supply the layout and their own setup. onDestroy releases the bar,
 * drops the vibrator and marks the activity finished.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * desc: 基础activity
 *
 */
public abstract class HCCameraBaseActivity extends RxAppCompatActivity implements IBaseView {

    /**
     * Set to true in onDestroy, so code that runs later can tell the screen is gone.
     */
    public boolean isfinish=false;

    protected Handler handler;  //使用handler进行消息交互


    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // The wake lock is created here but not acquired, so subclasses decide when to hold
            // it.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        setContentView(getLayout());

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarWithKitkatEnable(false).init();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Binding comes after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        handler=new Handler();
        UtilsStyle.setStatusBarMode(this, true);
        // Called last, so subclasses can already use the handler, the vibrator and the bound
        // views.
        initView(getIntent());
    }
    protected Vibrator vibrator;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vibrator = null;
        isfinish=true;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    protected PowerManager.WakeLock mWakeLock;

    protected abstract int getLayout();

    protected abstract void initView(Intent intent);



}
