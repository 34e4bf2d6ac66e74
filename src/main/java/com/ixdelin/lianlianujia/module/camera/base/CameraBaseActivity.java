/*
 * Base activity for camera screens. onCreate inflates the subclass layout, registers the activity
 * with the shared camera device manager, styles the status and navigation bars, binds views, and
 * creates a Handler and a full wake lock. It then hands the launch Intent to initView. onDestroy
 * unregisters the listener and sets isfinish, so registration and release stay paired over the
 * activity's life. A loading popup is shown and hidden through refreshUIshow and refreshUIDismiss,
 * which share one lazily built instance.
 */
package com.ixdelin.lianlianujia.module.camera.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;

import butterknife.ButterKnife;

import com.bluecamlib.BCamera;
import com.bluecamlib.CameraBean;
import com.bluecamlib.CameraManager;
import com.bluecamlib.listener.CameraEventListener;
import com.gyf.barlibrary.ImmersionBar;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class CameraBaseActivity extends RxAppCompatActivity implements CameraEventListener {

    protected PowerManager.WakeLock mWakeLock;
    public ImmersionBar mImmersionBar;
    protected Vibrator vibrator;

    protected Handler handler;
    /**
     * Set to true in onDestroy, so other code can tell that this activity has been torn down.
     */
    public boolean isfinish=false;
    /**
     * Built on the first refreshUIshow call and reused after that; it is null until then.
     */
    private LoadingPopup refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes and
        // returns before setContentView, listener registration or initView run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(getLayout());
        CameraManager.getDeviceManager().registerEventListener(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Binding runs after setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);
        handler = new Handler();
        UtilsStyle.setStatusBarMode(this, true);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // getSystemService can return null, and in that case mWakeLock stays null.
        if (null != pm) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        // initView runs last, so subclasses can use the bound views, the handler and the vibrator
        // inside it.
        initView(getIntent());
    }

    public void refreshUIshow() {
        if (refresh == null) {
            refresh = new LoadingPopup(this);
        }
        refresh.showPopupWindow();
    }

    public void refreshUIDismiss() {
        if (refresh != null) {
            // The popup is dismissed 500 ms later through the Handler created in onCreate. If
            // refreshUIshow was never called, nothing is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.dismiss();
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraManager.getDeviceManager().unRegisterEventListener(this);
        vibrator = null;
        isfinish=true;
        // mImmersionBar stays null when onCreate returned early on a brought-to-front intent,
        // which is why it is checked here.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Layout resource id that onCreate inflates as the content view.
     */
    protected abstract int getLayout();

    /**
     * Receives the launch Intent once views, handler and vibrator are ready.
     */
    protected abstract void initView(Intent intent);

    @Override
    public void onCameraStatusChangeEvent(long handle, int wModel) {

    }

    @Override
    public void onCameraSnapShotEvent(long handle, byte[] data, int length) {

    }

    @Override
    public void onAlarmEvent(long handle, int status) {

    }

    @Override
    public void onGetParamsEvent(long handle, long lParam, String string) {

    }

    @Override
    public void onSetParamsEvent(long handle, long lParam, int bRet) {

    }

    @Override
    public void onSerchEvent(CameraBean bean) {

    }

    @Override
    public void onRecordFileList(long handle, int iIndex, String szfileName, String sztime, int size) {

    }

    @Override
    public void onAudioDataEvent(long handle, byte[] pPCMDataBuf, int size) {

    }

    @Override
    public void onRecordPlayPos(long handle, int iPos) {

    }

    @Override
    public void onCameraAddEvent(BCamera bean) {

    }
}
