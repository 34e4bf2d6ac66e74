/*
 * Gives MVP screens a shared lifecycle. onCreate sets the layout, binds views, lets the subclass
 * create its presenter and views, and subscribes to the app-wide RxBus. onStart through onStop
 * keep a ConfirmPopup alive only while the activity is visible. A ToLoginBean event shows that
 * popup for two seconds through the activity's Handler. The nested AcceptMessage and RunnableSon
 * hold the activity only through a WeakReference and reach it through its handler, isfinish and
 * basePp fields. onDestroy releases views, the subscription, queued callbacks, the presenter and
 * the static device controllers, and outLogin ends the session and opens the login screen.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ShowBadgeUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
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
import java.lang.reflect.Field;

/**
 * Base for MVP activities. It inflates getLayout(), binds views, lets the subclass set up
 * mPresenter, then listens on RxBus for ToLoginBean to show the ConfirmPopup prompt.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseView {
    //MVP
    protected P mPresenter;
    /**
     * Set true only after super.onDestroy. AcceptMessage reads it so a destroyed activity no
     * longer reacts to ToLoginBean.
     */
    protected boolean isfinish = false;
    /**
     * Created in onCreate before the RxBus subscription because AcceptMessage posts onto it.
     * onDestroy clears its queue and nulls it.
     */
    public Handler handler;
    private Disposable disposable;
     private ConfirmPopup basePp;
    public ImmersionBar mImmersionBar;

     /**
      * One loading dialog per activity, built in onCreate before initView so subclass setup can
      * already call showRefreshView.
      */
     private NewLoadDialog vRefresh;



    @Override
    protected void onPause() {
        super.onPause();
        // basePp is dismissed on every pause, dropped in onStop and rebuilt in onStart, so the
        // popup never outlives the visible activity. RunnableSon must therefore null-check it.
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
        // Build only when null. onStop nulls it, so every start after a stop gets a fresh popup
        // with the listener attached.
        if(basePp==null) {
            basePp = new ConfirmPopup(this);
        // Confirming the popup sets the stored phone, password and familyId to empty strings,
        // opens LoginActivity2 from the application context, posts AmendEvent and finishes this
        // activity.
        basePp.setOnShuruClcikLisenter(() -> {
                   SharedPreferencesMgr.setString("phone","");
                    SharedPreferencesMgr.setString("password","");
                    SharedPreferencesMgr.setString("familyId","");
                IntentUtils.AtoBactivity(getApplicationContext(), LoginActivity2.class);
                RxBus.getInstance().post(new AmendEvent());
                finish();
        });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes and returns before any setup.
        // handler, vRefresh, disposable and mImmersionBar then stay null, which onDestroy's null
        // checks allow for.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

         setContentView(getLayout());

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarWithKitkatEnable(false).init();



        // Binding needs the layout set above. initPresenter runs before initView, so view setup
        // can already use mPresenter.
        ButterKnife.bind(this);
        initPresenter(getIntent());
        handler = new Handler();
        UtilsStyle.setStatusBarMode(this, true);


        vRefresh = new NewLoadDialog(this, "", true);

        initView();

        // bindToLifecycle ends the subscription on the matching lifecycle event. AcceptMessage
        // gets the activity as a weak reference, so the subscriber does not keep it reachable.
        disposable = RxBus.getInstance().toObservable().compose(this.bindToLifecycle()).subscribe(new AcceptMessage(this));


    }
    /**
     * Bus consumer that reacts only to ToLoginBean, and only while isfinish is false and
     * Constants2.isLogin is true. It posts RunnableSon to the activity's Handler, which onCreate
     * created on the main thread, so the popup is touched on that thread.
     */
    public static class AcceptMessage implements Consumer<Object> {
        private WeakReference<BaseActivity> weakReference;

        public AcceptMessage(BaseActivity intentActivity) {
            this.weakReference = new WeakReference<>(intentActivity);
        }

        @Override
        public void accept(Object o) throws Exception {
            if(o instanceof ToLoginBean){
                if(weakReference.get().isfinish!=true&&Constants2.isLogin==true){
                // If posting throws, for example after onDestroy has nulled handler, the exception
                // is swallowed and the event is dropped.
                try {
                    weakReference.get().handler.post(new RunnableSon(weakReference.get(),0));
                } catch (Exception e) {

                }

                }
            }
        }
    }

    /**
     * Type 0 shows the popup and queues a type 1 runnable 2000 ms later, and type 1 dismisses it.
     * Example: an event at t=0 shows the popup at about t=0 and hides it at about t=2000 ms,
     * unless onPause dismisses it sooner.
     */
    public static class RunnableSon implements Runnable {
        private WeakReference<BaseActivity> weakReference;
        private  int type;
        public RunnableSon(BaseActivity activity,int type) {
            this.weakReference = new WeakReference<>(activity);
            this.type=type;
        }

        @Override
        public void run() {
            switch (type){
                case 0:
                    if (weakReference.get().basePp != null) {
                        weakReference.get().basePp.showPopupWindow();
                        weakReference.get().handler.postDelayed(new RunnableSon(weakReference.get(),1),2000);
                    }
                    break;
                case 1:
                    // the popup is cleared in onStop
                    if (weakReference.get().basePp != null) {
                        weakReference.get().basePp.dismiss();
                    }
                    break;

            }


        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to any screen on this base clears the badge.
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());//清楚角标

    }


    protected abstract int getLayout();

    /**
     * Receives the launching Intent after views are bound. If mPresenter is left null, onDestroy
     * skips it.
     */
    protected abstract void initPresenter(Intent intent);

    protected abstract void initView();


    /**
     * Empty IBaseView callbacks here. Subclasses override them or use showRefreshView instead.
     */
    @Override
    public void showRefreshPop(String msgStr) {
    }

    @Override
    public void dissRefreshPop() {
    }

    /**
     * Reuses the single dialog built in onCreate, so repeated calls only change its text and
     * whether that text is shown.
     */
    protected void showRefreshView(String msgStr, boolean isShowMsg) {
        vRefresh.setTipsContent(msgStr);
        vRefresh.setIsShowContent(isShowMsg);
        vRefresh.show();
    }

    protected void dismissRefreshView() {
        vRefresh.dismiss();
    }


    public void showToast(String msgStr) {

    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null)
            mImmersionBar.destroy();//必须调用该方法，防止内存泄漏
        // The deviceController fields are static, so destroying any activity on this base releases
        // and clears them for the whole app.
        if(SendCode.deviceController!=null){
            SendCode.deviceController.onDestroy();
            SendCode.deviceController=null;
        }
        if(SendContrlUtils.deviceController!=null){
            SendContrlUtils.deviceController.onDestroy();
            SendContrlUtils.deviceController=null;
        }
        if (vRefresh != null) {
            vRefresh.cancel();
            vRefresh = null;
        }
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        try {
            // No Unbinder is kept from onCreate, so binding again supplies one to unbind. Any
            // failure here is ignored.
            ButterKnife.bind(this).unbind();//取消butterKnife绑定
        } catch (Exception e) {

        }
        LogUtil.e("activity销毁");
        if (mImmersionBar != null) {
            mImmersionBar.destroy();  //在BaseActivity里销毁
        }
        super.onDestroy();
        isfinish = true;
        if (mPresenter != null) {//防止没有使用mPresenter导致为null
            mPresenter.ondstroy();
        }
        // Drops pending RunnableSon posts, so no show or dismiss runs after destruction.
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        fixInputMethodManagerLeak(this);
    }
    /**
     * Uses reflection on InputMethodManager's private fields mCurRootView, mServedView and
     * mNextServedView. It nulls a field whose View belongs to the given context, so the destroyed
     * activity is not kept reachable through it. It returns at the first of these fields that
     * holds any View, whether cleared or not. Missing or inaccessible fields are logged and
     * skipped, and a null context or service returns at once.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String [] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) {
                        f.set(imm, null);
                    }
                    return;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 退出登录
     */
    public void outLogin() {
        // isLogin is set false only after push, MQTT and the IoT cloud SDK are shut down. From
        // then on, ToLoginBean events no longer show the popup. MQTT is disconnected before it is
        // closed. This activity itself is not finished here.
        RxBus.getInstance().post(new AmendEvent());
        Constants2.pid = -1;//设置默认主机
        ShowBadgeUtil.clearBadge(MyApp.getAppContext());//清楚角标
        PushManage.unbindPush();
        MqttClientManager.getInstance().disconnect();
        MqttClientManager.getInstance().close();
        IotCloudSDK.logout();//注销iot
        Constants2.isLogin=false;
        Bundle b = new Bundle();
        // LoginActivity2 is opened with a Bundle whose "退出账号" entry is "logout".
        b.putString("退出账号", "logout");
        IntentUtils.AtoBactivity(this,LoginActivity2.class,b);
    }


}
