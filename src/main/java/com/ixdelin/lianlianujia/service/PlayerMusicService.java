/*
 * Plays the no_kill raw audio in a loop for as long as the service lives. onCreate prepares a
 * looping MediaPlayer, and each onStartCommand starts it on a new thread and asks for a sticky
 * restart. onDestroy stops and releases the player and, below API 26, starts the service again.
 * The file also holds helpers for automatic login with the saved phone and password, for routing
 * the SDK's need-login callback to LoginActivity2, and for finding the current process name.
 */
package com.ixdelin.lianlianujia.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.INeedLoginListener;
import com.iot.cloud.sdk.callback.ISDKCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PlayerMusicService extends Service {

    private static final String TAG = "PlayerMusicService";
    /**
     * Created in onCreate and set to null by stopPlayMusic, so the null checks make start and stop
     * do nothing after release.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "PlayerMusicService---->onCreate,启动服务");
        // 初始化音乐资源
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_kill);//这个音乐得长一点
        mMediaPlayer.setLooping(true);//设置循环
    }

    // 需要登录时用保存的账号密码自动登录
    private void Hike(){

        // Login is tried only when the SDK reports it needs one and both the saved phone and the
        // saved password are non-empty. Success and failure are only logged.
        if (IotCloudSDK.isNeedLogin() && !TextUtils.isEmpty(SharedPreferencesMgr.getString("phone", "")) && !TextUtils.isEmpty(SharedPreferencesMgr.getString("password", ""))){

            IotCloudSDK.getUserManager().userLogin(SharedPreferencesMgr.getString("phone", ""), SharedPreferencesMgr.getString("password", ""), "0086", new ISDKCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.e("nihao2");
                 }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    LogUtil.e(errorMessage.getMessage());
                }
            });
        }
    }

    private void SDKisNeedLogin(){
        // The need-login listener is installed only when the current process name equals the
        // package name; any other process gets a warning toast instead.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))){
            // Subscribing installs the listener on an io thread. Each onNeedLogin then emits its
            // Context, which arrives on the main thread and opens LoginActivity2. The emitter is
            // never completed, so every later need-login event opens the login screen again.
            Observable.create(new ObservableOnSubscribe<Context>() {
                @Override
                public void subscribe(ObservableEmitter<Context> emitter) throws Exception {
                    IotCloudSDK.setNeedLoginListener(new INeedLoginListener() {
                        @Override
                        public void onNeedLogin(Context context, boolean b) {
                            emitter.onNext(context);
                        }
                    });
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Context>() {
                        @Override
                        public void accept(Context context) throws Exception {
                            // The first attempt clears the existing task so that login is the only
                            // screen. If that start throws, it retries with NEW_TASK alone.
                            try {
                                Intent intent = new Intent(context, LoginActivity2.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(context, LoginActivity2.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        }
                    });
        }else {
            ToastUtils.showToast( "警告！sdk与app的包名不一致");
        }
    }

    /**
     * Compares this process's pid with each running app process and returns its name. It returns
     * null when nothing matches, which makes the package-name check in SDKisNeedLogin fail.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command spawns one thread to start playback. START_STICKY asks the system to
        // recreate the service after it is killed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startPlayMusic();

            }
        }).start();

        return START_STICKY;
    }

    /**
     * 启动线程播放音乐
     */
    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            LogUtil.e(TAG, "启动后台播放音乐");
            mMediaPlayer.start();
        }
    }

    /**
     * 停止播放音乐
     */
    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            LogUtil.e(TAG, "关闭后台播放音乐");
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, so a restarted instance builds a fresh one in onCreate.
        stopPlayMusic();
        // Below API 26 the service restarts itself here. A background start can throw
        // IllegalStateException, which is caught and shown as a toast.
        if (Build.VERSION.SDK_INT < 26) {
            try {
                startService(new Intent(getApplicationContext(), PlayerMusicService.class));
            }catch (IllegalStateException e){
                ToastUtils.showToast(e.getMessage());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
