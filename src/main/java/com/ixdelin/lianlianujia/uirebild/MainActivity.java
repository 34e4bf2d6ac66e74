/*
 * Hosts the app's main tabbed screen and routes app-wide events. Five fragments share one
 * container; a tab change on the bottom RadioGroup hides all five and shows one. initView creates
 * a main-thread Handler, registers the network and screen receivers, builds the popups, adds the
 * fragments and subscribes to the RxBus stream. The subscriber dispatches on event type: toasts,
 * re-login reset, finishing, an unlock-password popup, a badge, BLE mesh re-pairing and setup, an
 * update-progress notification and spoken replies. Permission results go through EasyPermissions
 * to onPermissionsGranted/Denied, keyed by request code. onDestroy cancels pending Handler work,
 * disposes the subscription and unregisters both receivers before clearing fields.
 */
package com.ixdelin.lianlianujia.uirebild;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.RxHttpUtils;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.caltemex.le.mesh.meshframework.MeshDevice;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.obrolix.uzmirror.GYWH;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.brodcast.NetWorkChangeBroadcastReceiver;
import com.ixdelin.lianlianujia.brodcast.PushManage;
import com.ixdelin.lianlianujia.brodcast.ScreenReceiver;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.FinishMianEven;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.MessageTipsEvent;
import com.ixdelin.lianlianujia.service.MagicMirrorService;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseFragmentActivity;
import com.ixdelin.lianlianujia.uirebild.daily.DailyFragment;
import com.ixdelin.lianlianujia.uirebild.daily.health.HealthRoleSelectActivity;
import com.ixdelin.lianlianujia.uirebild.defence.DefenceFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.FamliyFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.constant.FamliyConstant;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.UnlockPasswordPopup;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.AppConfigBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.AppConfigData;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerBeans;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.GetBannerBean;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.SaveUrlToFile;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.SoundUtils;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEAddDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPFileBean;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshInitEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshUpdownEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshConnectNodeListener;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshFundDeviceLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshNetInCompleLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.BluetoothUtil;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.FTPFileUtils;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.Util;
import com.ixdelin.lianlianujia.uirebild.my.MyFragment;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckGwFirmwareUtil;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdateRedEvent;
import com.ixdelin.lianlianujia.uirebild.my.event.UploadAPKEvent;
import com.ixdelin.lianlianujia.uirebild.my.message.utils.MessageManager;
import com.ixdelin.lianlianujia.uirebild.new_scene.SceneHomepageFragment;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakPopwindow;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.MyRecognizer;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.uirebild.speak.activity.SpeakHelpActivity;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakReplyEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakSuoEvent;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.JobSchedulerManager;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.NotificationUtils;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.utils.ZToast;
import com.ixdelin.lianlianujia.view.dialog.MineTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.AdvertisingPopup;
import com.ixdelin.lianlianujia.view.popupview.SpeakingPopup;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.ModalLoadingPopup;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主Activity
 **/

public class MainActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks, BLEMeshFundDeviceLisenter, BLEMeshNetInCompleLisenter, BLEMeshConnectNodeListener {

    /**
     * Has the same value, 101, as permissionRequestCode, so a result carrying either code takes
     * the same branch in onPermissionsGranted and onPermissionsDenied.
     */
    public static final int REQUEST_CAMERA_PERM = 101;

    /**
     * Lock device taken from the latest SpeakSuoEvent. The unlock popup's click listener reads
     * this field when clicked, so a password goes to whichever device arrived last.
     */
    private DeviceDB deviceDB;

    /**
     * Badge view that UpdateRedEvent shows or hides on the main thread.
     */
    public ImageView ivHd;
    private ImageView ivSpeak;
    /**
     * Voice popup created in initView. It opens directly when the microphone permissions are
     * already held, otherwise after they are granted under permissionRequestCode.
     */
    private SpeakPopwindow speakPopwindow;
    /**
     * Holds only the most recent FragmentTransaction. Each tab switch and the delayed initial pass
     * begins a new one, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private RadioGroup radioGroup;

    private FragmentManager fManager;
    private FamliyFragment famliyFragment;
    private DailyFragment dailyFragment;
    private MyFragment myFragment;
    private DefenceFragment defenceFragment;
    private SceneHomepageFragment mSceneHomepageFragment;


    private NetWorkChangeBroadcastReceiver networkChangeReceiver;
    private IntentFilter intentFilter;

    /**
     * Used for both microphone requests, from the speak button and from setLisenter, so a grant
     * from either opens speakPopwindow.
     */
    private final int permissionRequestCode = 101;
    private Handler handler;
    private Disposable disposable;
    private final int locationPermissionRequestCode = 102;
    /**
     * True between onResume and onPause. A SpeakSuoEvent arriving while this is false is ignored,
     * so no unlock popup appears over a hidden screen.
     */
    private boolean isFront = true;
    /**
     * Dismissed and set to null in onPause, then rebuilt in onStart, so a fresh instance exists
     * each time the screen comes back.
     */
    private SpeakingPopup scalePopup10;
    private AdvertisingPopup adversingPopup;
    private BannerBeans bannerBeans;
    /**
     * Minimum module version for sending an unlock over LAN MQTT. A module version of "0.9" parses
     * to 0.9 >= 0.85 and takes MQTT; "0.8" falls back to SendContrlUtils.
     */
    private float localVersion = 0.85f;
    private UnlockPasswordPopup scalePopup4_1;
    /**
     * Compared with the stored "onoff" preference in initCanBeLan; only an exact match, or an
     * empty value, turns LAN control on.
     */
    private String onValue = "on";
    /**
     * Loading popup shown by onShouPop and closed automatically 8 seconds later.
     */
    private ModalLoadingPopup scalePopup2_1;
    private ScreenReceiver screenReceiver;
    /**
     * Request code for storage access used by the banner download; a grant repeats the download
     * with the stored bannerBeans.
     */
    private final int storagePermissionRequestCode = 105;
    /**
     * Request code whose grant calls SaveUrlToFile.checkPackgeEixst and whose denial shows the
     * read/write settings dialog.
     */
    private final int installPermissionRequestCode = 1101;
    //mesh 权限请求
    private final int meshPermissionRequestCode = 104;
    /**
     * Last BLEAddDeviceEvent handled. deleteBlu reads its BLE mac to pair the same device again
     * after removing it.
     */
    private BLEAddDeviceEvent deviceEvent;
    private boolean isNewBuile = true;

    /**
     * All five fragments are added in one transaction; showFragment hides each of them, so every
     * one must be added here first. Call once per instance: the screen receiver registered below
     * is unregistered only once, in onDestroy.
     */
    private void initFragment() {
        // The advertising popup is built and shown only on the first call; a LoginAginEvent shows
        // it again later.
        if (adversingPopup == null) {
            adversingPopup = new AdvertisingPopup(this, this);
            adversingPopup.show();
        }
        fManager = getSupportFragmentManager();
        famliyFragment = new FamliyFragment();
        mSceneHomepageFragment = new SceneHomepageFragment();
        // Passes 2 to DailyFragment.newInstance; the other four fragments use their no-argument
        // constructors.
        dailyFragment = dailyFragment.newInstance(2);
        myFragment = new MyFragment();
        defenceFragment = new DefenceFragment();
        transaction = fManager.beginTransaction();
        // Until the delayed pass below runs, all five fragments are added and none is hidden.
        transaction.add(R.id.content_fl, defenceFragment, "defenceFragment");
        transaction.add(R.id.content_fl, mSceneHomepageFragment, "mSceneHomepageFragment");
        transaction.add(R.id.content_fl, dailyFragment, "dailyFragment");
        transaction.add(R.id.content_fl, myFragment, "myFragment");
        transaction.add(R.id.content_fl, famliyFragment, "famliyFragment");
        transaction.commit();
        // After 500 ms, hides all five fragments and shows the family tab. commitAllowingStateLoss
        // lets the commit go through even if state was already saved. The null check on fManager
        // makes the task do nothing once deletField has cleared it in onDestroy.
        ThreadUtils.postDelayed(() -> {
            if (fManager == null) {
                return;
            }
            if (transaction != null) {
                transaction = null;
            }
            transaction = fManager.beginTransaction();
            transaction.hide(famliyFragment);
            transaction.hide(mSceneHomepageFragment);
            transaction.hide(dailyFragment);
            transaction.hide(myFragment);
            transaction.hide(defenceFragment);
            transaction.show(famliyFragment);
            transaction.commitAllowingStateLoss();
        }, 500);

        // 动态注册广播接收器
        IntentFilter filter = new IntentFilter();
        // ScreenReceiver gets both screen-on and screen-off broadcasts. onDestroy unregisters it
        // before deletField clears the field.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the popup that onPause discarded; on the first start, initView has already
        // created it.
        if (scalePopup10 == null) {
            scalePopup10 = new SpeakingPopup(this);

        }
    }

    @Override
    protected void onResume() {
        LogUtil.e("执行onResume");
        // Applies the saved language, defaulting to "zh", before super.onResume so resources
        // loaded on resume use it.
        AppUtil.setLanguage(this, SharedPreferencesMgr.getString(MyConstant.key.Language, "zh"));
        super.onResume();
        isFront = true;
        // 获取AppOpsManager实例
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

        // 获取应用包名
        String packageName = getPackageName();

        // 检查权限
        int mode = appOpsManager.checkOpNoThrow(
                "android:read_phone_state",
                getApplicationContext().getApplicationInfo().uid,
                packageName
        );

        if (mode == AppOpsManager.MODE_ALLOWED) {
            // 权限允许访问Android ID
            Log.e("AppOps", "Android ID access allowed");
        } else {
            // 权限被拒绝或被忽略
            Log.e("AppOps", "Android ID access denied or ignored");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("执行onPause");
        // Closes the popup if it is open and drops the instance so no window stays attached to a
        // paused activity.
        if (scalePopup10 != null && scalePopup10.isShowing()) {
            scalePopup10.dismiss();
        }
        scalePopup10 = null;
        isFront = false;
    }

    private void creatPop() {
        // Builds the unlock popup once; later calls do nothing while the field is set. The
        // listener resolves the target device only at click time.
        if (scalePopup4_1 == null) {
            scalePopup4_1 = new UnlockPasswordPopup(this);

            scalePopup4_1.setPosition(0);
            scalePopup4_1.setOnShuruClcikLisenter(new UnlockPasswordPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String password,int position) {
                    if (deviceDB != null) {
                        // An empty module version counts as 0, which is below localVersion, so
                        // such devices use SendContrlUtils. A non-numeric version makes
                        // Float.parseFloat throw.
                        float version=0;
                        if (TextUtils.isEmpty(deviceDB.getModuleVersion())) {
                            version=0;
                        }else{
                            version=Float.parseFloat(deviceDB.getModuleVersion());
                        }
                        // LAN devices whose module version is at least 0.85 get an MQTT "openLock"
                        // command with code "22" and the device's subset id. All other devices are
                        // unlocked through SendContrlUtils with the same password.
                        if (LanUtils.judgeisLanDevice(deviceDB)&&version>=localVersion) {
                            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "openLock",password);
                        } else {
                            if (deviceDB != null) {
                                SendContrlUtils.contrlDevice(deviceDB, "openLock", password);
                            }
                        }

                    }
                }


                @Override
                public void ondismiss() {

                }
            });
        }    }

    @Override
    public void initView() {
        // Created on the thread running initView, so runnables posted to it run on that thread's
        // looper. It must exist before the RxBus subscription and the delayed tasks below post to
        // it.
        handler = new Handler();
        speakPopwindow = new SpeakPopwindow(this);
        intentFilter = new IntentFilter();
        // Listens for connectivity changes for as long as the activity lives; onDestroy
        // unregisters it.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetWorkChangeBroadcastReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
        Pinyin.toPinyin("示例应用", "");
        scalePopup2_1 = new ModalLoadingPopup(this);
        scalePopup10 = new SpeakingPopup(this);
        radioGroup = (RadioGroup) findViewById(R.id.rgTab);
        ivSpeak = (ImageView) findViewById(R.id.ivSpeak);
        ivHd = (ImageView) findViewById(R.id.iv_hd);
        radioGroup.setVisibility(View.VISIBLE);
        // Music player and camera setup go through the application singleton before the fragments
        // are created.
        MyApp.instance.initMusicPlayer();//初始化音乐播放器
        // 关闭Debug开关
        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(this);
        //初始化海康
        MyApp.instance.initHCCamera();
        // Fragments must exist before the tab listener is attached, because checkNavigation and
        // showFragment use all five fields.
        initFragment();
        // On API 23 and above, checks permissions4 for missing permissions. If any are missing, a
        // confirm popup asks first, and its click requests them under permissionRequestCode; the
        // grant callback then opens the voice popup. Otherwise, and below API 23, the voice popup
        // opens at once.
        ivSpeak.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permissions = PermissionUtils.checkPermission(getApplicationContext(), PermissionUtils.permissions4);
                if (permissions.length != 0) {
                    PositionConfirmPopup popup1_2 = new PositionConfirmPopup(MainActivity.this);
                    popup1_2.setTitele("此功能需要获取您的麦克风权限来识别语音,是否同意？");
                    popup1_2.setPosition(0);
                    popup1_2.showPopupWindow();
                    popup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
                        @Override
                        public void onClick(int position) {
                            ActivityCompat.requestPermissions(MainActivity.this, permissions, permissionRequestCode);
                        }
                    });
                } else {
                    speakPopwindow.showPopupWindow();
                }
            } else {
                speakPopwindow.showPopupWindow();
            }
        });
        // The help action inside the voice popup opens SpeakHelpActivity.
        speakPopwindow.setOnShuruClcikLisenter(() -> IntentUtils.AtoBactivity(MainActivity.this, SpeakHelpActivity.class));
        // Each tab change goes through checkNavigation, which reads the newly checked id from the
        // group.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> checkNavigation(group));
        setRxbusLisenter();
        connectMagic();
        initCanBeLan();
        creatPop();
        SoundUtils.getInstance().initPool(MyApp.getAppContext());
        // Fetches server config only when Constants2.isGetConfig is set.
        if (Constants2.isGetConfig) {
            getServiceConfig();
        }

        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        // Alarm and share counts are requested at startup through the MessageManager singleton.
        MessageManager.getInstance().getAlarmCount();
        MessageManager.getInstance().getShareCount();
        // Gateway firmware tips are checked 1 second after setup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CheckGwFirmwareUtil.getInstance().checkTips();
            }
        }, 1000);
    }

    private void getServiceConfig() {
        String version = AppUtil.getVersionName(this);
        String time = "" + System.currentTimeMillis();
        // Signs the request as MD5 of key + timestamp + key. With a timestamp string "123", the
        // input is key + "123" + key, and the same timestamp is sent so the two can be matched.
        String sign = MD5.EncoderByMd5(Constants2.API_APP_KEY + time + Constants2.API_APP_KEY);
        AppConfigBean appConfigBean = new AppConfigBean(version, "Android", sign, time);
        LogUtil.e("请求前打印", appConfigBean.toString());
        DeviceUtils2.appConfig(appConfigBean, new CommonObserver<Object>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取appconfig失败");
            }

            @Override
            protected void onSuccess(Object data) {
                // A null reply, or one whose text lacks "versionNumber", is dropped without any
                // log. Otherwise the text is parsed with Gson into AppConfigData and applied.
                if (data == null) return;
                if (!data.toString().contains("versionNumber")) return;
                AppConfigData appConfigData = new Gson().fromJson(data.toString(), AppConfigData.class);
                AppUtil.initAppConfig(appConfigData);
            }
        });
    }

    private void connectMagic() {
        // Waits 3 seconds, then sends "GYWH.Login" through GYWH only if
        // GYWH.getInstance().isconnect() reports true; otherwise nothing is sent.
        handler.postDelayed(() -> {
            LogUtil.e("MagicMirror 魔镜服务是否连接：" + GYWH.getInstance().isconnect());
            if (GYWH.getInstance().isconnect()) {
                GYWH.getInstance().addMessage("GYWH.Login", null);
            }
        }, 3000);
    }

    private void initCanBeLan() {
        // An empty "onoff" preference turns LAN control on. "on" also turns it on; any other
        // stored value, such as "off", turns it off.
        String canbelan = SharedPreferencesMgr.getString("onoff", "");
        if (TextUtils.isEmpty(canbelan)) {
            Constants2.isCanBeLan = true;
        } else {
            if (onValue.equals(canbelan)) {
                Constants2.isCanBeLan = true;
            } else {
                Constants2.isCanBeLan = false;
            }
        }
    }

    private void downLoadPhoto() {
        GetBannerBean getBannerBean = new GetBannerBean();
        String time = "" + System.currentTimeMillis();
        // Uses the same key + timestamp + key MD5 signing as getServiceConfig.
        String sign = MD5.EncoderByMd5(Constants2.API_APP_KEY + time + Constants2.API_APP_KEY);
        getBannerBean.setSign(sign);
        getBannerBean.setTimestamp(time);
        DeviceUtils2.getAdversting(getBannerBean, new CommonObserver<BannerBeans>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取轮播图", errorMsg.toString());
            }

            @Override
            protected void onSuccess(BannerBeans bannerBean) {
                LogUtil.e("轮播图", bannerBean.toString());
                // Stored so onPermissionsGranted can download the same banners once storage access
                // is granted.
                bannerBeans = bannerBean;
                if (bannerBeans != null) {

                    // With storage permission held, the banner images are fetched on a background
                    // thread. Otherwise only the missing permissions3_1 entries are requested
                    // under storagePermissionRequestCode.
                    if (SaveUrlToFile.getInstance().ishavePermiss(MyApp.getAppContext(), PermissionUtils.permissions3_1)) {
                        LogUtil.e("nihaodsss");
                        ThreadUtils.post(() -> SaveUrlToFile.getInstance().returnBitMap(bannerBeans.getData().getBanner(), MyApp.getAppContext(), true));
                    } else {
                        String[] perms = PermissionUtils.checkPermission(MainActivity.this, PermissionUtils.permissions3_1);
                        ActivityCompat.requestPermissions(MainActivity.this, perms, storagePermissionRequestCode);
                    }
                }
            }
        });
    }

    private void setRxbusLisenter() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, and onDestroy also
        // disposes it explicitly. Events are matched by instanceof in the order below, so the
        // first matching branch wins.
        disposable = RxBus.getInstance().toObservable()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Shown only while isfinish is false. runOnUiThread moves the toast to the
                        // main thread whatever thread posted the event.
                        if (o instanceof MessageTipsEvent&&!isfinish) {
                            runOnUiThread(() -> {
                                ToastUtils.showToast(((MessageTipsEvent) o).getMessage());
                            });
                        } else if (o instanceof LoginAginEvent) {
                            // Rebinds push, then on the UI thread shows the advertising popup
                            // again and resets to the room tab. If the checked id changes, check()
                            // also fires checkNavigation, so the family fragment is shown by both
                            // paths.
                            PushManage.bindPush();
                            ThreadUtils.postUI(() -> {
                                if (adversingPopup == null) {
                                    adversingPopup = new AdvertisingPopup(MainActivity.this, MainActivity.this);
                                }
                                adversingPopup.show();
                                mImmersionBar.statusBarDarkFont(true).init();
                                radioGroup.check(R.id.rbTabRoom);
                                showFragment(famliyFragment);

                            });
                        } else if (o instanceof FinishMianEven) {
                            finish();
                        } else if (o instanceof SpeakSuoEvent && isFront) {
                            SpeakSuoEvent speakSuoEvent = (SpeakSuoEvent) o;
                            deviceDB = speakSuoEvent.getDeviceDB();
                            if (deviceDB != null) {
                                if (scalePopup4_1 == null) {
                                    creatPop();
                                }
                                handler.post(() -> scalePopup4_1.showPopupWindow());
                            }
                        } else if (o instanceof UpdateRedEvent) {
                            UpdateRedEvent updateRedEvent = (UpdateRedEvent) o;
                            // Updates the activity badge and MyFragment's corner mark together on
                            // the main thread, so the two stay in step.
                            handler.post(() -> {
                                if (updateRedEvent.isIsdispaly()) {
                                    ivHd.setVisibility(View.VISIBLE);
                                } else {
                                    ivHd.setVisibility(View.GONE);
                                }
                                myFragment.setCornerMark(updateRedEvent.isIsdispaly());
                            });
                        } else if (o instanceof BLEAddDeviceEvent) {
                            // Only mesh builds handle BLE add events.
                            if (!Constants2.isMeshVersion) {
                                return;
                            }
                            deviceEvent = (BLEAddDeviceEvent) o;
                            boolean isAdd = true;
                            // Scans every device in group "ALL" and compares each device's BLE mac
                            // with the event's BLE mac, ignoring case. Both branches compare the
                            // BLE mac; the Wi-Fi mac only decides which branch runs. If both macs
                            // are empty, nothing matches.
                            List<String> devicelist = MeshManage.getSingle().getGroupsAllDevice("ALL");
                            if (devicelist != null && devicelist.size() > 0) {
                                String path = "";
                                for (String device : devicelist) {
                                    path = MeshManage.getSingle().getBleDeviceMac(device);
                                    if (!TextUtils.isEmpty(deviceEvent.getWifi_mac())) {
                                        if (path.toLowerCase().equals(deviceEvent.getBle_mac().toLowerCase())) {
                                            //删除对应的设备，再次添加
                                            isAdd = false;
                                            // The first match is deleted and paired again by
                                            // deleteBlu after 1 second. Clearing isAdd stops the
                                            // direct scan below from starting a second pairing.
                                            deleteBlu(device);
                                            break;
                                        }
                                    } else if (!TextUtils.isEmpty(deviceEvent.getBle_mac())) {
                                        if (path.toLowerCase().equals(deviceEvent.getBle_mac().toLowerCase())) {
                                            //删除对应的设备，再次添加
                                            isAdd = false;
                                            deleteBlu(device);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!isAdd) {
                                return;
                            }
                            // No existing device matched, so scanning for the new mac starts
                            // directly. MyApp.saveStr is set to "11" 2 seconds later.
                            matching(deviceEvent.getBle_mac());
                            handler.postDelayed(() -> MyApp.saveStr = "11", 2000);
                        } else if (o instanceof MeshInitEvent) {
                            // Signs key + millisecond time + key with AppUtil.MD5 and asks for the
                            // mesh file, passing the app's private files directory path along with
                            // the request fields.
                            long time = System.currentTimeMillis();
                            String sign = AppUtil.MD5(Constants2.API_APP_KEY + time + Constants2.API_APP_KEY);
                            File cacheDir = getFilesDir();
                            String path = cacheDir.getAbsolutePath();
                            FTPFileUtils.getSingle().findMeshFile(new FTPFileBean("ujia", Constants2.fid + "", Constants2.pid, time + "", sign), path);
                        } else if (o instanceof MeshUpdownEvent) {
                            // Runs the same Bluetooth gate as pairing and then sets up the mesh.
                            bleinit();
                        } else if (o instanceof UploadAPKEvent) {
                            UploadAPKEvent uploadAPKEvent = (UploadAPKEvent) o;
                            // The event's progress value drives the download notification; 100 or
                            // -1 removes it.
                            setNotification(uploadAPKEvent.getPrgress());
                        } else if (o instanceof SpeakReplyEvent) {
                            SpeakReplyEvent replyEvent = (SpeakReplyEvent) o;
                            // Types 0 to 15 each speak one fixed string. Some types put the
                            // event's content before or after the string, or between two strings.
                            // Any other type says nothing.
                            switch (replyEvent.getType()) {
                                case 0:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_1));
                                    break;
                                case 1:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_2));
                                    break;
                                case 2:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_3));
                                    break;
                                case 3:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_4));
                                    break;
                                case 4:
                                    SpeakTTSUtils.getInstance().speak(replyEvent.getContent() + getString(R.string.speak_toast_5));
                                    break;
                                case 5:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_6));
                                    break;
                                case 6:
                                    SpeakTTSUtils.getInstance().speak(replyEvent.getContent() + getString(R.string.speak_toast_7));
                                    break;
                                case 7:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_8));
                                    break;
                                case 8:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_16) + replyEvent.getContent() + getString(R.string.speak_toast_17));
                                    break;
                                case 9:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_9) + replyEvent.getContent());
                                    break;
                                case 10:
                                    SpeakTTSUtils.getInstance().speak(replyEvent.getContent() + getString(R.string.speak_toast_10));
                                    break;
                                case 11:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_11));
                                    break;
                                case 12:
                                    SpeakTTSUtils.getInstance().speak(replyEvent.getContent() + getString(R.string.speak_toast_12));
                                    break;
                                case 13:
                                    SpeakTTSUtils.getInstance().speak(replyEvent.getContent() + getString(R.string.speak_toast_13));
                                    break;
                                case 14:
                                    SpeakTTSUtils.getInstance().speak(replyEvent.getContent() + getString(R.string.speak_toast_18));
                                    break;
                                case 15:
                                    SpeakTTSUtils.getInstance().speak(getString(R.string.speak_toast_14) + replyEvent.getContent() + getString(R.string.speak_toast_15));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    protected void setNotification(int prgress) {
        // Tapping the notification fires an empty Intent. FLAG_UPDATE_CURRENT reuses the same
        // PendingIntent on every progress update.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews view = new RemoteViews(getPackageName(), R.layout.progress_load_upversion);
        // A progress of 42 shows "42/100" and fills the bar to 42 of a maximum of 100.
        view.setTextViewText(R.id.tv_progress, prgress + "/100");
        view.setProgressBar(R.id.progress_bar, 100, prgress, false);
        NotificationUtils notificationUtils = new NotificationUtils(this);
        NotificationManager manager = notificationUtils.getManager();
        Notification build = notificationUtils.setContentIntent(pendingIntent).
                setContent(view).
                setFlags(Notification.FLAG_AUTO_CANCEL).
                setOnlyAlertOnce(true).
                setTicker(getString(R.string.app_updata)).
                setDefaults(Notification.DEFAULT_VIBRATE).
                setDefaults(Notification.DEFAULT_SOUND).
                        getNotification(getString(R.string.app_updata), "下载apk", R.mipmap.ic_launcher1);
        // 100 (finished) and -1 clear the notification. Any other value posts it under id 1, so
        // each update replaces the previous one instead of stacking.
        if (prgress == 100 || prgress == -1) {
            notificationUtils.clearNotification();
        } else {
            manager.notify(1, build);
        }
    }


    //扫描ble
    private void matching(String ble) {
        // With no Bluetooth hardware, the user only gets a toast. With Bluetooth off, enabling is
        // requested. The search starts 3 seconds later only when Util.requestLBEPermissions
        // returns false; any other case waits for a later event.
        if (!BluetoothUtil.isBluetoothAvailable()) {
            ToastUtils.showToast(getResources().getString(R.string.tips_open_ble));
        } else if (!BluetoothUtil.isBluetoothEnabled()) {
            Util.requestEnableBle(this);//启用BLE
        } else if (!Util.requestLBEPermissions(this)) {
            handler.postDelayed(() -> {
                MeshManage.getSingle().searchBLEDevice(MainActivity.this, ble);
            }, 3000);
        }
    }

    //删除ble
    private void deleteBlu(String blue) {
        // Reads the mac from deviceEvent rather than from the argument, then starts a fresh search
        // for it 1 second after the delete.
        MeshManage.getSingle().deleteBLEDevice(blue);
        String ble = deviceEvent.getBle_mac();
        handler.postDelayed(() -> matching(ble), 1000);
    }

    private void bleinit() {
        // Same three-step Bluetooth gate as matching; initToMesh runs only when
        // requestLBEPermissions returns false. A meshPermissionRequestCode grant also calls
        // initToMesh.
        if (!BluetoothUtil.isBluetoothAvailable()) {
            ToastUtils.showToast(getResources().getString(R.string.tips_open_ble));
        } else if (!BluetoothUtil.isBluetoothEnabled()) {
            Util.requestEnableBle(this);//启用BLE
        } else if (!Util.requestLBEPermissions(this)) {
            initToMesh();
        }

    }

    /**
     * 初始化mesh
     */
    private void initToMesh() {
        // Registers this activity as the mesh listener on the UI thread first, so callbacks are in
        // place before initMesh runs 2 seconds later. onDestroy removes both listeners.
        runOnUiThread(() -> {
            MeshManage.getSingle().setBleMeshNetInCompleLisenter(MainActivity.this);
            MeshManage.getSingle().setBleMeshConnectNodeListener(MainActivity.this);
            handler.postDelayed(() -> {
                MeshManage.getSingle().initMesh();
            }, 2000);
        });
    }


    @Override
    public void onDissPop() {

    }

    private void setLisenter() {
        // On API 23 and above, missing permissions7 entries are requested under
        // permissionRequestCode, so a grant also opens the voice popup. With all permissions held,
        // or below API 23, the recognizer and TTS singletons are created at once.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = PermissionUtils.checkPermission(MainActivity.this, PermissionUtils.permissions7);
            if (permissions.length != 0) {
                ActivityCompat.requestPermissions(MainActivity.this, permissions, permissionRequestCode);
            } else {
                MyRecognizer.getInstance();
                //初始化TTS
                SpeakTTSUtils.getInstance();
            }
        } else {
            MyRecognizer.getInstance();
            //初始化TTS
            SpeakTTSUtils.getInstance();
        }
    }


    /**
     * 底部导航栏点击
     *
     * @param radioGroup
     */
    private void checkNavigation(RadioGroup radioGroup) {
        // Every tab except Mine switches the status bar to dark text before showing its fragment;
        // Mine uses light text.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbTabRoom:
                mImmersionBar.statusBarDarkFont(true).init();
                showFragment(famliyFragment);
                break; 
            case R.id.rbTabScene:
                mImmersionBar.statusBarDarkFont(true).init();
                showFragment(mSceneHomepageFragment);
                break;
            case R.id.rbTabDaily:
                mImmersionBar.statusBarDarkFont(true).init();
                showFragment(dailyFragment);
                break;
            case R.id.rbTabDefence:
                mImmersionBar.statusBarDarkFont(true).init();
                showFragment(defenceFragment);
                break;

            case R.id.rbTabMine:
                mImmersionBar.statusBarDarkFont(false).init();
                showFragment(myFragment);
                // The Mine tips dialog opens whenever isFirstMine is still true (default true);
                // nothing in this method clears the flag.
                if (SharedPreferencesMgr.getBoolean(FamliyConstant.key.isFirstMine, true)) {
                    new MineTipsDialog(MainActivity.this).show();
                }
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * 切换Fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        // Hides all five fragments and shows the chosen one in a new transaction. Requires
        // initFragment to have set fManager and every fragment field; after deletField these are
        // null.
        if (transaction != null) {
            transaction = null;
        }
        transaction = fManager.beginTransaction();
        transaction.hide(famliyFragment);
        transaction.hide(mSceneHomepageFragment);
        transaction.hide(dailyFragment);
        transaction.hide(myFragment);
        transaction.hide(defenceFragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works as a double-press exit. The first press shows a 1000 ms ZToast and returns
        // without calling super, so default back handling does not start. A second press while the
        // toast is still showing stops the job scheduler on API 21 and above, finishes the
        // activity and ends the process with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ZToast.isShow()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    JobSchedulerManager.getJobSchedulerInstance(this.getApplication()).stopJobScheduler();
                }
                finish();
                System.exit(0);
            } else {
                ZToast.makeText(this, getResources().getString(R.string.puse_and_one_exit), 1000).show();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Routes each grant by request code; codes not listed do nothing. The microphone grant
        // creates the recognizer and TTS before opening the voice popup.
        if (requestCode == locationPermissionRequestCode) {
            IntentUtils.AtoBactivity(this, HealthRoleSelectActivity.class);
        } else if (requestCode == permissionRequestCode) {
            MyRecognizer.getInstance();
            //初始化TTS
            SpeakTTSUtils.getInstance();
            speakPopwindow.showPopupWindow();
        } else if (requestCode == storagePermissionRequestCode) {
            // Relies on bannerBeans stored by downLoadPhoto's success callback before the storage
            // request was made.
            ThreadUtils.post(() -> SaveUrlToFile.getInstance().returnBitMap(bannerBeans.getData().getBanner(), MyApp.getAppContext(), true));
        } else if (requestCode == installPermissionRequestCode) {
            SaveUrlToFile.getInstance().checkPackgeEixst();
        } else if (requestCode == meshPermissionRequestCode) {
            initToMesh();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each denied code opens a settings dialog with a message for that permission. The dialog
        // carries permissionRequestCode for every case except the mesh request, which keeps
        // meshPermissionRequestCode.
        if (requestCode == permissionRequestCode) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.voice_permission))
                    .setTitle(getResources().getString(R.string.apply_for_permission))
                    .setPositiveButton(getResources().getString(R.string.product_permission_qr))
                    .setNegativeButton(getResources().getString(R.string.product_permission_qx), null)
                    .setRequestCode(permissionRequestCode)
                    .build()
                    .show();
        } else if (requestCode == locationPermissionRequestCode) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.loaction_permission))
                    .setTitle(getResources().getString(R.string.apply_for_permission))
                    .setPositiveButton(getResources().getString(R.string.product_permission_qr))
                    .setNegativeButton(getResources().getString(R.string.product_permission_qx), null)
                    .setRequestCode(permissionRequestCode)
                    .build()
                    .show();
        } else if (requestCode == storagePermissionRequestCode) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.read_write_permission))
                    .setTitle(getResources().getString(R.string.apply_for_permission))
                    .setPositiveButton(getResources().getString(R.string.product_permission_qr))
                    .setNegativeButton(getResources().getString(R.string.product_permission_qx), null)
                    .setRequestCode(permissionRequestCode)
                    .build()
                    .show();
        } else if (requestCode == meshPermissionRequestCode) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.loaction_permission))
                    .setTitle(getResources().getString(R.string.apply_for_permission))
                    .setPositiveButton(getResources().getString(R.string.product_permission_qr))
                    .setNegativeButton(getResources().getString(R.string.product_permission_qx), null)
                    .setRequestCode(meshPermissionRequestCode)
                    .build()
                    .show();
        } else if (requestCode == installPermissionRequestCode) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.read_write_permission))
                    .setTitle(getResources().getString(R.string.apply_for_permission))
                    .setPositiveButton(getResources().getString(R.string.product_permission_qr))
                    .setNegativeButton(getResources().getString(R.string.product_permission_qx), null)
                    .setRequestCode(permissionRequestCode)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onShouPop() {
        // Rebuilds the loading popup if needed and shows it. After 8 seconds it is closed if still
        // open; an earlier dismissal makes that check skip it.
        if (scalePopup2_1 == null) {
            scalePopup2_1 = new ModalLoadingPopup(this);
        }
        scalePopup2_1.showPopupWindow();
        handler.postDelayed(() -> {
            if (scalePopup2_1 != null && scalePopup2_1.isShowing()) {
                scalePopup2_1.dismiss();
            }
        }, 8000);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: MQTT unsubscribe, voice engines released, HTTP calls cancelled, mesh
        // listeners detached, then pending Handler work dropped. Clearing the Handler stops
        // runnables still waiting, such as the 35-second search stop.
        if (MqttClientManager.getInstance().isConnected()) {
            MqttClientManager.getInstance().unsubscribe2();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        //完全退出语音
        MyRecognizer.getInstance().release();
        SpeakTTSUtils.getInstance().relase();
        RxHttpUtils.cancelAll();
        MeshManage.getSingle().setBleMeshNetInCompleLisenter(null);
        MeshManage.getSingle().setBleMeshConnectNodeListener(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Disposes the RxBus subscription so no later event reaches this destroyed activity.
        if (disposable != null) disposable.dispose();
        disposable = null;
        super.onDestroy();
        // Both receivers registered in initView and initFragment are unregistered here; deletField
        // runs between the two calls and clears only the screen receiver's field.
        unregisterReceiver(screenReceiver);
        deletField();
        unregisterReceiver(networkChangeReceiver);
        // If GYWH.getInstance().isconnect() reports true, sends "GYWH.unLogin" through it, stops
        // MagicMirrorService and ends the process.
        if (GYWH.getInstance().isconnect()) {
            GYWH.getInstance().addMessage("GYWH.unLogin", null);
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, MagicMirrorService.class);
            stopService(intent);
            System.exit(0);
        }
    }

    private void deletField() {
        // Drops references to views, fragments and the FragmentManager after destroy. Clearing
        // fManager makes the delayed initFragment task return early if it is still pending.
        if (radioGroup != null) {
            radioGroup = null;
        }
        if (transaction != null) {
            transaction.remove(famliyFragment);
            transaction.remove(mSceneHomepageFragment);
            transaction.remove(defenceFragment);
            transaction.remove(myFragment);
            transaction = null;
        }
        if (fManager != null) {
            fManager = null;
        }
        if (famliyFragment != null) {
            famliyFragment = null;
        }
        if (mSceneHomepageFragment != null) {
            mSceneHomepageFragment = null;
        }
        if (dailyFragment != null) {
            dailyFragment = null;
        }

        if (radioGroup != null) {
            radioGroup = null;
        }
        if (ivSpeak != null) {
            ivSpeak = null;
        }
        if (screenReceiver != null) {
            screenReceiver = null;
        }
    }


    @Override
    public void onBLEMeshNetInComple(String message) {

    }

    @Override
    public void onRefreshBLEMeshList(List<String> device_list) {

    }


    @Override
    public void onConnectNode() {
    }


    @Override
    public void onFund(MeshDevice meshDevice) {

    }

    @Override
    public void onDeleteDeviceFails() {
        // The toast is posted through the Handler so it is shown on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("主节点未连接，删除设备失败");
            }
        });

    }

    @Override
    public void onStopSearch() {
        // Ends the BLE search 35 seconds after the stop callback, unless onDestroy has already
        // cleared the Handler queue.
        handler.postDelayed(() -> MeshManage.getSingle().dissSearchBLEDevice(), 35000);
    }


}
