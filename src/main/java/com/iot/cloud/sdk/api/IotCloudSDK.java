/*
 * Serves as the static entry point of the SDK. One of the init methods builds a single
 * IotCloudSDKImpl under a class lock, gives ApiRequest and ApiStringRequest the shared error
 * reporter, resolves appId and appToken, then loads the encrypted cached user and product list on
 * a Worker before starting MQTTService. Sync and async manager facades are created lazily by
 * double-checked getters that pass a boolean to each implementation. Session state (user,
 * productList, productIdList) lives on the instance and is read and reset through static methods,
 * so those calls need an init method to have run first. Login changes reach needLoginListeners on
 * the main thread, and product changes turn into MQTT topic subscriptions.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import cn.jpush.android.api.JPushInterface;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.EncryptData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.IConnectionStatusListener;
import com.iot.cloud.sdk.callback.INeedLoginListener;
import com.iot.cloud.sdk.mqtt.MQTTClientHelper;
import com.iot.cloud.sdk.util.CryptoUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetStatusUtil;
import com.iot.cloud.sdk.util.PackageUtils;
import com.iot.cloud.sdk.util.SdkErrorDatabase;
import com.iot.cloud.sdk.util.SdkErrorUtils;
import com.iot.cloud.sdk.util.SerializeUtils;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/** 云平台的SDK,负责与服务器进行通信.
 *  使用前需要对SDK进行初始化
 *  IotCloudSDK.init();
 *
 *  <p>SDK提供以下地方的操作:</p>
 *
 *  <ol>
 *  <li>用户管理</li>
 *  <li>设备管理</li>
 *  <li>数据交互</li>
 *  <li>OTA升级</li>
 *  <li>多联动</li>
 *  </ol>
 *
 *
 */

public abstract class IotCloudSDK {
    /**
     * The value is in milliseconds: 3 * 1000 = 3000.
     */
    public static final int DISPENSE_TIMEOUT = 3 * 1000; //发送超时定义 3s
    //<editor-fold desc = "各个接口的静态变量">
    protected static volatile IotCloudSDK instance;
    /**
     * Each manager has an async (false) and a sync (true) field, each created on first use by its
     * getter. Volatile makes the double-checked publication visible to other threads.
     */
    protected static volatile UserManager userManager;
    protected static volatile DeviceManager deviceManager;
    protected static volatile DataManager dataManager;
    protected static volatile GroupManager groupManager;
    protected static volatile RoomManager roomManager;
    protected static volatile OTAManager otaManager;
    protected static volatile FamilyManager familyManager;
    protected static volatile MultiLinkManager multiLinkManager;
    protected static volatile SceneRuleManager sceneRuleManager;
    protected static volatile SceneRuleManager syncSceneRuleManager;
    protected static volatile UserManager syncUserManager;
    protected static volatile DeviceManager syncDeviceManager;
    protected static volatile DataManager syncDataManager;
    protected static volatile GroupManager syncGroupManager;
    protected static volatile RoomManager syncRoomManager;
    protected static volatile OTAManager syncOtaManager;
    protected static volatile MultiLinkManager syncMultiLinkManager;
    //</editor-fold>

    public static OnErrorMessageListener sListener;
    protected static volatile FamilyManager syncFamilyManager;
    protected static volatile BleDeviceManager bleDeviceManager;
    @Deprecated
    protected static volatile OldMultiRuleManager oldMultiRuleManager;
    protected Context context;
    protected String appId;
    protected String appToken;
    /**
     * Replaced by setUser, by cache loads and by clearSession. getUser, isNeedLogin and
     * setProductIdList treat a null or isNull() user as logged out.
     */
    protected volatile User user;
    /**
     * Set by setMqttClientHelper. While it is null, messages go to MQTTService by intent, and
     * reset and subscribe calls do nothing.
     */
    static volatile MQTTClientHelper mqttClientHelper;
    /**
     * When present and configured, it overrides the fixed dispatch host and port. Init keeps a
     * config set earlier by setHostAndPort and builds a default one only when none exists.
     */
    private static volatile DynamicApiConfig dynamicHostConfig;
    static int retryCount;
    /**
     * Cleared together with productIdList by clearSession.
     */
    private volatile ArrayList<Product> productList;

    /**
     * Holds the productId of each cached Product, in list order.
     */
    private volatile ArrayList<Integer> productIdList;
    /**
     * Computed at class load; it equals getCompanyPackageName().
     */
    private static final String tag = getCompanyPackageName();
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static SdkErrorUtils sdkError;


    /**
     * Built from the cloud name, giving ".permission.IOTCLOUD_MESSAGE".
     */
    private static final String messagePermission = ".permission." + getCompanyCloudName() + "_MESSAGE";

    /**
     * Built from the package name, giving "com.iot.cloud.sdk.intent.MESSAGE_RECEIVED".
     */
    private static final String messageAction = getCompanyPackageName() + ".intent.MESSAGE_RECEIVED";

    protected static String appVersion;
    protected static String appName;

    private static boolean debugMode;
    private static IConnectionStatusListener connectionStatusListener;
    /**
     * Created lazily by setNeedLoginListener, which skips duplicates. notifyNeedLogin iterates it
     * on the main thread.
     */
    private static List<INeedLoginListener> needLoginListeners;

    /**
     * Bound to the main looper, so need-login callbacks run on the UI thread whatever thread
     * triggered them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by initPush. It gates both the location fetch and location tag registration.
     */
    private static volatile boolean pushEnabled;

    static String pendingAppKey;


    /**
     * 是否是debug模式,在测试时使用
     *
     * @return true表示debug模式.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 设置是否是debug模式.
     *
     * @param debugMode
     */
    public void setDebugMode(boolean debugMode) {
        // Writes the static flag through an instance reference, so the value is shared by every
        // caller of isDebugMode. The init methods later overwrite it with the app's debuggable
        // flag.
        this.debugMode = debugMode;
    }

    /**
     * 得到APPID
     *
     * @return 返回APPID
     */
    public static String getAppId() {
        // Throws NullPointerException if no init method has run yet.
        return instance.appId;
    }

    /**
     * 得到APPTOKEN
     *
     * @return 返回APPTOKEN
     */
    public static String getAppToken() {
        return instance.appToken;
    }

    /**
     * 得到联动管理器
     *
     * @return 多联动管理器
     */
    public static MultiLinkManager getMultiLinkManager() {
        // The outer check skips locking once the field is set; the inner check stops two racing
        // threads from each building a manager. Passing false selects the asynchronous variant.
        if (multiLinkManager == null) {
            synchronized (MultiLinkManager.class) {
                if (multiLinkManager == null) {
                    multiLinkManager = new MultiLinkManagerImpl(false);
                }
            }
        }
        return multiLinkManager;
    }

    /**
     * 得到同步联动管理器
     *
     * @return 多联动管理器
     */
    public static MultiLinkManager getSyncMultiLinkManager() {
        if (syncMultiLinkManager == null) {
            synchronized (MultiLinkManager.class) {
                if (syncMultiLinkManager == null) {
                    syncMultiLinkManager = new MultiLinkManagerImpl(true);
                }
            }
        }
        return syncMultiLinkManager;
    }

    /**
     * 得到场景规则管理器
     *
     * @return 场景规则管理器
     */
    public static SceneRuleManager getSceneRuleManager() {
        // Locks MultiLinkManager.class, the same monitor used by the multi-link getters, so these
        // creations are serialized against each other.
        if (sceneRuleManager == null) {
            synchronized (MultiLinkManager.class) {
                if (sceneRuleManager == null) {
                    sceneRuleManager = new SceneRuleManagerImpl(false);
                }
            }
        }
        return sceneRuleManager;
    }

    /**
     * 得到场景规则管理器
     *
     * @return 场景规则管理器
     */
    public static SceneRuleManager getSyncSceneRuleManager() {
        if (syncSceneRuleManager == null) {
            synchronized (MultiLinkManager.class) {
                if (syncSceneRuleManager == null) {
                    syncSceneRuleManager = new SceneRuleManagerImpl(true);
                }
            }
        }
        return syncSceneRuleManager;
    }

    /**
     * 得到用户管理器
     *
     * @return 用户管理器
     */
    public static UserManager getUserManager() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserApiImpl(false);
                }
            }
        }
        return userManager;
    }

    public static FamilyManager getFamilyManager() {
        if (familyManager == null) {
            synchronized (FamilyManager.class) {
                if (familyManager == null) {
                    familyManager = new FamilyManagerImpl(false);
                }
            }
        }
        return familyManager;
    }

    public static FamilyManager getSyncFamilyManager() {
        if (syncFamilyManager == null) {
            synchronized (FamilyManager.class) {
                if (syncFamilyManager == null) {
                    syncFamilyManager = new FamilyManagerImpl(true);
                }
            }
        }
        return syncFamilyManager;
    }

    /**
     * 得到蓝牙管理器
     *
     * @return 蓝牙设备管理器
     */
    public static BleDeviceManager getBleDeviceManager() {
        if (bleDeviceManager == null) {
            // Locks RoomManager.class, the same monitor as the room manager getters.
            synchronized (RoomManager.class) {
                if (bleDeviceManager == null) {
                    bleDeviceManager = new CloudDeviceManager(false);
                }
            }
        }
        return bleDeviceManager;
    }

    /**
     * 得到设备管理器
     *
     * @return 设备管理器
     */
    public static DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            synchronized (DeviceManager.class) {
                if (deviceManager == null) {
                    deviceManager = new DeviceManagerImpl(false);
                }
            }
        }
        return deviceManager;
    }

    /**
     * 得到旧的多联动规则管理器
     *
     * @return 旧的多联动规则管理器
     */
    @Deprecated
    public static OldMultiRuleManager getOldMultiRuleManager() {
        if (oldMultiRuleManager == null) {
            // Shares the DeviceManager.class monitor with the device manager getters.
            synchronized (DeviceManager.class) {
                if (oldMultiRuleManager == null) {
                    oldMultiRuleManager = new OldMultiRuleManagerImpl(false);
                }
            }
        }
        return oldMultiRuleManager;
    }

    /**
     * 得到数据管理器
     *
     * @return 数据管理器
     */

    public static DataManager getDataManager() {
        if (dataManager == null) {
            synchronized (DataManager.class) {
                if (dataManager == null) {
                    dataManager = new CloudDataManager(false);
                }
            }
        }
        return dataManager;

    }

    /**
     * 得到组管理器
     *
     * @return Group
     */
    public static GroupManager getGroupManager() {
        if (groupManager == null) {
            synchronized (GroupManager.class) {
                if (groupManager == null) {
                    groupManager = new GroupManagerImpl(false);
                }
            }
        }
        return groupManager;
    }

    /**
     * 得到房间管理器
     *
     * @return room
     */
    public static RoomManager getRoomManager() {

        if (roomManager == null) {
            synchronized (RoomManager.class) {
                if (roomManager == null) {
                    roomManager = new RoomManagerImpl(false);
                }
            }
        }
        return roomManager;
    }

    /**
     * 得到设备OTA升级管理器
     *
     * @return OTAManager
     */
    public static OTAManager getOTAManager() {
        if (otaManager == null) {
            synchronized (OTAManager.class) {
                if (otaManager == null) {
                    otaManager = new OTAManagerImpl(false);
                }
            }
        }
        return otaManager;
    }


    /**
     * 得到同步用户管理器
     *
     * @return 同步用户管理器
     */
    public static UserManager getSyncUserManager() {
        if (syncUserManager == null) {
            synchronized (UserManager.class) {
                if (syncUserManager == null) {
                    syncUserManager = new UserApiImpl(true);
                }
            }
        }
        return syncUserManager;
    }

    /**
     * 得到同步设备管理器
     *
     * @return 同步设备管理器
     */
    public static DeviceManager getSyncDeviceManager() {
        if (syncDeviceManager == null) {
            synchronized (DeviceManager.class) {
                if (syncDeviceManager == null) {
                    syncDeviceManager = new DeviceManagerImpl(true);
                }
            }
        }
        return syncDeviceManager;
    }

    /**
     * 得到同步数据管理器
     *
     * @return 同步数据管理器
     */
    public static DataManager getSyncDataManager() {
        if (syncDataManager == null) {
            synchronized (DataManager.class) {
                if (syncDataManager == null) {
                    syncDataManager = new CloudDataManager(true);
                }
            }
        }
        return syncDataManager;
    }

    /**
     * 得到同步组管理器
     *
     * @return 同步Group
     */
    public static GroupManager getSyncGroupManager() {
        if (syncGroupManager == null) {
            synchronized (GroupManager.class) {
                if (syncGroupManager == null) {
                    syncGroupManager = new GroupManagerImpl(true);
                }
            }
        }
        return syncGroupManager;
    }

    /**
     * 得到同步房间管理器
     *
     * @return 同步Room
     */
    public static RoomManager getSyncRoomManager() {
        if (syncRoomManager == null) {
            synchronized (RoomManager.class) {
                if (syncRoomManager == null) {
                    syncRoomManager = new RoomManagerImpl(true);
                }
            }
        }
        return syncRoomManager;
    }

    /**
     * 得到同步设备OTA升级管理器
     *
     * @return OTAManager
     */
    public static OTAManager getSyncOTAManager() {
        if (syncOtaManager == null) {
            synchronized (OTAManager.class) {
                if (syncOtaManager == null) {
                    syncOtaManager = new OTAManagerImpl(true);
                }
            }
        }
        return syncOtaManager;
    }


    /**
     * To affect init, this must run before init, because init builds a default config only when
     * this field is still null. Later calls replace the config read by getDynamicDispenseIp and
     * getDynamicDispensePort.
     */
    public static void setHostAndPort(Context context, String apiHost, String dispatchHost, String mqttHost, int port) {
        IotCloudSDK.dynamicHostConfig = new DynamicApiConfig(context, apiHost, dispatchHost, mqttHost, port);
    }

    /**
     * 初始化SDK,不使用极光推送(appId或appToken为空时从 META_DATA 中获取APPID和APPTOKEN)
     *
     * @param context
     */
    public static void init(Context context, String appId, String appToken) {
        // The second check inside the lock makes concurrent first calls build only one instance.
        // Later calls are ignored, even when they pass a different appId or appToken.
        if (instance == null) {
            synchronized (IotCloudSDK.class) {
                if (instance == null) {
                    if (IotCloudSDK.dynamicHostConfig == null) {
                        IotCloudSDK.dynamicHostConfig = new DynamicApiConfig(context);
                    }
                    SdkErrorDatabase sdkErrorDatabase = new SdkErrorDatabase(context);
                    // Opens the error database once and closes it right away, before SdkErrorUtils
                    // is created over the same context.
                    SQLiteDatabase sqLiteDatabase = sdkErrorDatabase.getReadableDatabase();
                    sqLiteDatabase.close();
                    sdkError = new SdkErrorUtils(context);
                    ApiRequest.setContext(context);
                    // Both request classes receive the same SdkErrorUtils, so their failures go to
                    // one reporter.
                    ApiRequest.setSdkError(sdkError);
                    ApiRequest.init(context);
                    ApiStringRequest.setContext(context);
                    ApiStringRequest.setSdkError(sdkError);
                    ApiStringRequest.init(context);
                    // Must be assigned before setAppIdAndToken2 and loadCachedUserAndProducts,
                    // because both go through instance.
                    instance = new IotCloudSDKImpl(context);
                    // Follows the host app's FLAG_DEBUGGABLE and replaces any earlier setDebugMode
                    // value.
                    IotCloudSDK.debugMode = isAppDebuggable(context);
                    // 初始化appId,appToken
                    IotCloudSDK.instance.setAppIdAndToken2(appId, appToken);
                    // Runs on a Worker, so user and products can still be null right after init
                    // returns.
                    IotCloudSDK.loadCachedUserAndProducts();
                    appVersion = PackageUtils.getVersionName(context);
                    appName = PackageUtils.getAppName(context);
                }
            }
        }
    }

    @Deprecated
    public static void notCall(Context context){
        if (instance == null) {
            synchronized (IotCloudSDK.class) {
                if (instance == null) {
                    if (IotCloudSDK.dynamicHostConfig == null) {
                        IotCloudSDK.dynamicHostConfig = new DynamicApiConfig(context);
                    }
                    SdkErrorDatabase sdkErrorDatabase = new SdkErrorDatabase(context);
                    SQLiteDatabase sqLiteDatabase = sdkErrorDatabase.getReadableDatabase();
                    sqLiteDatabase.close();
                    sdkError = new SdkErrorUtils(context);
                    ApiRequest.setContext(context);
                    ApiRequest.setSdkError(sdkError);
                    ApiRequest.init(context);
                    ApiStringRequest.setContext(context);
                    ApiStringRequest.setSdkError(sdkError);
                    ApiStringRequest.init(context);
                    instance = new IotCloudSDKImpl(context);
                    IotCloudSDK.debugMode = isAppDebuggable(context);
                    IotCloudSDK.loadCachedUserAndProducts();
                    appVersion = PackageUtils.getVersionName(context);
                    appName = PackageUtils.getAppName(context);
                }
            }
        }
    }

    @Deprecated
    public static void setAppIdAndToken(String appId, String appToken) {
        // Needs an existing instance and applies the same meta-data fallback as init.
        IotCloudSDK.instance.setAppIdAndToken2(appId, appToken);
    }

    /**
     * 初始化SDK,使用极光推送
     *
     * @param context
     */
    public static void initWithPush(Context context, String appId, String appToken) {
        if (instance == null) {
            synchronized (IotCloudSDK.class) {
                if (instance == null) {
                    if (IotCloudSDK.dynamicHostConfig == null) {
                        IotCloudSDK.dynamicHostConfig = new DynamicApiConfig(context);
                    }
                    // Unlike init, the instance is created first, because initPush reads
                    // instance.context to store the registration id.
                    instance = new IotCloudSDKImpl(context);
                    initPush(context);
                    SdkErrorDatabase sdkErrorDatabase = new SdkErrorDatabase(context);
                    SQLiteDatabase sqLiteDatabase = sdkErrorDatabase.getReadableDatabase();
                    sqLiteDatabase.close();
                    sdkError = new SdkErrorUtils(context);
                    ApiRequest.setContext(context);
                    ApiRequest.setSdkError(sdkError);
                    ApiRequest.init(context);
                    ApiStringRequest.init(context);
                    ApiStringRequest.setContext(context);
                    ApiStringRequest.setSdkError(sdkError);
                    IotCloudSDK.debugMode = isAppDebuggable(context);
                    // 初始化appId,appToken
                    IotCloudSDK.instance.setAppIdAndToken2(appId, appToken);
                    IotCloudSDK.loadCachedUserAndProducts();
                    appVersion = PackageUtils.getVersionName(context);
                    appName = PackageUtils.getAppName(context);
                }
            }
        }
    }

    public static DynamicApiConfig getDynamicHostConfig() {
        return dynamicHostConfig;
    }

    /**
     * 初始化极光推送
     *
     * @param context Context
     */
    @Deprecated
    public static void initPush(Context context) {
        // Sets pushEnabled before registering, which allows location loading and tag registration.
        // The instance must already exist, because updatePushRegistrationId reads its context.
        pushEnabled = true;
        JPushInterface.init(context);
        String registrationId = JPushInterface.getRegistrationID(context);
        updatePushRegistrationId(registrationId);
    }

    private static void updatePushRegistrationId(String registrationId) {
        // An empty id from JPush falls back to the id saved earlier in SharedPreferences, while a
        // non-empty id is saved for next time. The instance receives the id only when the final
        // value is non-empty.
        if (StringUtils.isEmpty(registrationId)) {
            registrationId = SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.instance.context);
        } else {
            SharedPreferencesUtils.saveRegistratioinId(IotCloudSDK.instance.context, registrationId);
        }

        if (!StringUtils.isEmpty(registrationId)) {
            IotCloudSDK.instance.setRegistrationId(registrationId);
        }
    }

    private static void loadCachedUserAndProducts() {
        // execute reads both caches off the calling thread. Whichever callback the Worker reports,
        // the MQTT service is started afterwards.
        Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                loadCachedUser(getContext());
                loadCachedProducts(getContext());
            }

            @Override
            public void onSuccess() {
                LogUtils.e("" + String.valueOf(IotCloudSDK.getInstance().productIdList));
                // Subscription uses the productIdList filled by loadCachedProducts. Without a
                // helper it does nothing, and the helper is supplied outside this class.
                loadLocationIfPushEnabled();
                notifyUserAndProductReady();
                startMqttServiceInternal();
            }

            @Override
            public void onError(Exception e) {
                // empty cache
                clearSession();
                // An error while loading wipes both the in-memory session and all stored
                // preferences, so the same cache is not read again.
                SharedPreferencesUtils.clearAll(getContext());
                startMqttServiceInternal();
            }
        });

        worker.execute();

    }

    private static void loadCachedProducts(Context context) {
        CryptoUtils cryptoUtils = CryptoUtils.getInstance(context);
        // Reads the "product" entry, decrypts it and deserializes the text into the product list.
        EncryptData encryptData = (EncryptData) SharedPreferencesUtils.get(getContext(), "product");
        String result = cryptoUtils.aesDecrypt(encryptData);
        LogUtils.d("缓存数据 " + result);
        IotCloudSDK.instance.productList = (ArrayList<Product>) SerializeUtils.string2Object(result);

        // Always a fresh list, left empty when productList is null, so after a load callers see an
        // empty list rather than null.
        IotCloudSDK.instance.productIdList = new ArrayList<Integer>();
        if (IotCloudSDK.instance.productList != null) {
            for (Product product : IotCloudSDK.instance.productList) {
                IotCloudSDK.instance.productIdList.add(product.productId);
            }
        }
    }

    private static void loadCachedUser(Context context) {
        CryptoUtils cryptoUtils = CryptoUtils.getInstance(context);
        EncryptData encryptData = (EncryptData) SharedPreferencesUtils.get(getContext(), "user");
        String result = cryptoUtils.aesDecrypt(encryptData);
        // Overwrites user with whatever the "user" cache entry deserializes to, including null.
        IotCloudSDK.instance.user = (User) SerializeUtils.string2Object(result);
    }


    /**
     * 得到CloudSDK的实例
     *
     * @return CloudSDK
     */
    public static IotCloudSDK getInstance() {
        // Fails fast with this message when no init method has run.
        return Objects.requireNonNull(instance, "CloudSDK instance is null");
    }


    public static Context getContext() {
        return instance.context;
    }

    private static boolean isAppDebuggable(Context context) {
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            // A non-zero bitwise AND means FLAG_DEBUGGABLE is set; any exception leaves the result
            // false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ex) {
        }

        return debuggable;
    }


    public static String getCompanyCloudName() {
        return "IOTCLOUD";
    }

    public static String getCompanyPackageName() {
        return "com.iot.cloud.sdk";
    }


    public static String getDispenseIp() {
        // Fixed default, used when no configured dynamic host exists.
        return "dispatch.iotcloud.example";
    }

    public static int getDispensePort() {
        // Fixed default port, used when no configured dynamic host exists.
        return 8990;
    }

    public static String getSdkVersion() {
        return "3.2.0";
    }

    public static String getTag() {
        return tag;
    }


    public static String getDynamicDispenseIp() {
        DynamicApiConfig dynamicConfig = getDynamicHostConfig();
        // Uses the dynamic config only when it exists and isConfigured() is true; otherwise it
        // falls back to the fixed host.
        if (dynamicConfig != null && dynamicConfig.isConfigured()) {
            return dynamicConfig.getDispatchHost();
        }
        return getDispenseIp();
    }

    public static int getDynamicDispensePort() {
        DynamicApiConfig dynamicConfig = getDynamicHostConfig();
        if (dynamicConfig != null && dynamicConfig.isConfigured()) {
            // Returns the config's API port as the dispatch port.
            return dynamicConfig.getApiPort();
        }
        return getDispensePort();
    }


    /**
     * Hooks implemented by IotCloudSDKImpl: storing the push registration id, resolving
     * credentials, registering push tags and fetching the location.
     */
    protected abstract void setRegistrationId(String registrationId);

    protected abstract void setAppIdAndToken2(String appId, String appToken);

    protected abstract void registerLocationTags(Set<String> ret);

    protected abstract void  loadAppLocation();

    public static User getUser() {
        // Reloads user and products from the cache when the in-memory user is missing or isNull().
        // Load failures are swallowed, and the current value, possibly null, is returned.
        if (IotCloudSDK.instance.user == null || IotCloudSDK.instance.user.isNull()) {
            try {
                loadCachedUser(getContext());
                loadCachedProducts(getContext());
            } catch (Exception e) {

            }
        }
        return IotCloudSDK.instance.user;
    }

    public static int getUserId() {
        // Unlike getUser, this fails with an explicit message before init.
        Objects.requireNonNull(IotCloudSDK.instance, "you must init firstly");
        if (IotCloudSDK.instance.user == null || IotCloudSDK.instance.user.isNull()) {
            try {
                loadCachedUser(getContext());
                loadCachedProducts(getContext());
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
        // Returns 0 when no user could be loaded; for example, an empty cache leaves user null and
        // yields 0.
        return IotCloudSDK.instance == null ? 0 : IotCloudSDK.instance.user == null ? 0 : IotCloudSDK.instance.user.userId;
    }

    public static String getUserToken() {
        if (IotCloudSDK.instance.user == null || IotCloudSDK.instance.user.isNull()) {
            try {
                loadCachedUser(getContext());
                loadCachedProducts(getContext());
            } catch (Exception e) {

            }
        }
        // Returns an empty string when there is no user; otherwise it returns the user's stored
        // token unchanged.
        return IotCloudSDK.instance == null ? "" : IotCloudSDK.instance.user == null ? "" : IotCloudSDK.instance.user.userToken;
    }

    public static SdkErrorUtils getSDKError() {
        return sdkError;
    }


    public static String getMessagePermissionSuffix() {
        return messagePermission;
    }

    public static String getMessageAction() {
        return messageAction;
    }

    public static void sendShared(int errorType, int errorCode) {
        // Sends the code as its decimal string, e.g. 12 becomes "12".
        sendShared(errorType, String.valueOf(errorCode));
    }

    public static void sendShared(int errorType, String errorMessage) {
        Context context = getContext();
        // Builds a share-type CloudMessage with an empty final argument and sends it through the
        // SDK's context.
        CloudMessage cloudMessage = CloudMessage.create(errorType, errorMessage, CloudMessageType.TYPE_SHARE, "");
        cloudMessage.send(context);
    }

    public static boolean isNeedLogin() {
        LogUtils.e("isNeedLogin");
        try {
            // Always reloads from the cache, even when a user is in memory, so a cleared cache
            // reports true; any exception also reports true.
            loadCachedUser(getContext());
            loadCachedProducts(getContext());
            if (IotCloudSDK.instance.user == null || IotCloudSDK.instance.user.isNull()) {
                LogUtils.e("isNeedLogin true");
                return true;
            } else {
                LogUtils.e("isNeedLogin false");
                return false;
            }
        } catch (Exception e) {
            LogUtils.e("isNeedLogin true");
            return true;
        }
    }

    public static void setNeedLoginListener(INeedLoginListener listener) {
        if (IotCloudSDK.needLoginListeners == null) {
            IotCloudSDK.needLoginListeners = new ArrayList<>();
        }

        // Registering the same listener object again keeps a single entry.
        if (!IotCloudSDK.needLoginListeners.contains(listener)) {
            IotCloudSDK.needLoginListeners.add(listener);
        }
    }

    static void notifyNeedLogin(final boolean force) {
        // The loop runs later on the main thread and calls listeners in registration order. force
        // is passed through: logout uses false and logoutForNotice uses true.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // no listener has been registered yet
                if (IotCloudSDK.needLoginListeners == null) {
                    return;
                }
                for (INeedLoginListener listener : IotCloudSDK.needLoginListeners) {
                    if (null != listener) {
                        listener.onNeedLogin(getContext(), force);
                    }
                }
            }
        });
    }

    public static void startMQTTService() {
        startMqttServiceInternal();
    }

    public static void restartMQTTService() {
        resetMqttClient();
    }

    static void startMqttServiceInternal() {
        // Starts MQTTService with a plain intent; any exception from startService is printed and
        // not rethrown.
        try {
            Context context = getContext();
            Intent intent = new Intent(context, MQTTService.class);
            getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void resetMqttClient() {
        // Does nothing until setMqttClientHelper has supplied a helper.
        if (IotCloudSDK.mqttClientHelper != null) {
            IotCloudSDK.mqttClientHelper.resetMQTTClient();
        }
    }

    private static void loadLocationIfPushEnabled() {
        // The location is fetched only after push was initialized, matching
        // registerDeviceLocation, which is the only consumer of its province tag.
        if (pushEnabled) {
            IotCloudSDK.instance.loadAppLocation();
        }
    }

    private static void notifyUserAndProductReady() {
        LogUtils.e("onGetUserAndProduct");
        // Passes the current productIdList, which can be null after clearSession, together with
        // getUserId, which may reload the cache.
        ArrayList<Integer> list = getInstance().productIdList;
        subscribeMqttTopics(list);
    }

    static void subscribeMqttTopics(ArrayList<Integer> productIdList) {
        if (IotCloudSDK.mqttClientHelper != null) {
            IotCloudSDK.mqttClientHelper.subscribeMQTT(productIdList, getUserId());
        }
    }


    public static void logout() {
        LogUtils.e("userLogout");
        // Caches, memory and preferences are cleared before listeners are notified, so the posted
        // callbacks see a logged-out SDK.
        CommonCache.cleanAll();

        clearSession();
        SharedPreferencesUtils.clearAll(getContext());
        IotCloudSDK.resetMqttClient();
        notifyNeedLogin(false);
    }


    public static void logoutForNotice() {
        LogUtils.e("userLogout");
        // Same teardown as logout, but listeners receive force=true.
        CommonCache.cleanAll();

        clearSession();
        SharedPreferencesUtils.clearAll(getContext());
        IotCloudSDK.resetMqttClient();
        notifyNeedLogin(true);
    }

    private static void clearSession() {
        // Clears memory only; callers clear SharedPreferences separately.
        IotCloudSDK.instance.user = null;
        IotCloudSDK.instance.productList = null;
        IotCloudSDK.instance.productIdList = null;
    }


    static void setUser(User user) {
        // Does not persist the user; setUserIdAndToken does that.
        IotCloudSDK.instance.user = user;
        loadLocationIfPushEnabled();
    }

    static void setProductList(ArrayList<Product> productList) {
        IotCloudSDK.instance.productList = productList;
    }

    static void setProductIdList(ArrayList<Integer> productIdList) {
        IotCloudSDK.instance.productIdList = productIdList;
        // Subscribes only when a logged-in user exists and the list holds at least one id; for
        // example, an empty list or a null user stores the value without subscribing.
        if (IotCloudSDK.instance.user != null && !IotCloudSDK.instance.user.isNull() && IotCloudSDK.instance.productIdList != null && IotCloudSDK.instance.productIdList.size() > 0) {
            notifyUserAndProductReady();
        }
    }

    public static ArrayList<Integer> getProductIdList() {
        // When ids are missing but a user exists, this starts an asynchronous fetch and returns
        // the current value at once, so the call can still return null or an empty list.
        if (IotCloudSDK.instance.productIdList == null || IotCloudSDK.instance.productIdList.size() <= 0) {
            if (IotCloudSDK.instance.user != null && !IotCloudSDK.instance.user.isNull()) {
                fetchProductList();
            }
        }
        return IotCloudSDK.instance.productIdList;
    }

    private static void fetchProductList() {
        // The callbacks are empty, so this method only triggers the request.
        getDeviceManager().getProductList(new ICallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> products) {

            }

            @Override
            public void onError(ErrorMessage error) {

            }
        });
    }

    public static ArrayList<Product> getProductList() {
        return IotCloudSDK.instance.productList;
    }

    public static void registerDeviceLocation(Set<String> locations) {
        // Ignored unless initPush has run.
        if (pushEnabled) {
            IotCloudSDK.instance.registerLocationTags(locations);
        }
    }

    public static int getNetStatus() {
        return NetStatusUtil.GetNetype(getContext());
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static MQTTClientHelper getMQTTClientHelper() {
        return mqttClientHelper;
    }

    static void setMqttClientHelper(MQTTClientHelper helper) {
        mqttClientHelper = helper;
        // Hands the listener stored at this moment, possibly null, to the new helper.
        // setConnectionStatusListener only updates the field, so it must run before this to reach
        // a helper.
        mqttClientHelper.onConnectionStatus(connectionStatusListener);
    }


    public static void sendCloudMessage(CloudMessage message) {
        LogUtils.e("IotCloudSDK sendCloudMessage");
        // Reads the field once into a local, so the null check and the send use the same helper.
        MQTTClientHelper helper = mqttClientHelper;
        if (helper != null) {
            LogUtils.e("IotCloudSDK send direct");
            helper.sendCloudMessage(message);
        } else {
            LogUtils.e("IotCloudSDK send service");
            // With no helper, the service is started, then a second intent carries the message as
            // a Parcelable extra; a failed cast or start is caught and printed.
            startMQTTService();
            try {
                Context context = getContext();
                Intent intent = new Intent(context, MQTTService.class);
                intent.putExtra("message", (Parcelable) message);
                getContext().startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void setUserIdAndToken(int userId, String userToken) {
        try {
            // The user is set in memory first, then persisted AES-encrypted under "user", the same
            // key loadCachedUser reads.
            User user = new User(userId, userToken);
            setUser(user);
            CryptoUtils cryptoUtils = CryptoUtils.getInstance(getContext());
            String userRelative = SerializeUtils.object2String(user);

            EncryptData encryptData = cryptoUtils.aesEncrypt("user", userRelative);
            SharedPreferencesUtils.save(getContext(), "user", encryptData);

            // Requests the product list without handling its result; any exception in this method
            // is printed and the method returns normally.
            getDeviceManager().getProductList(new ICallback<List<Product>>() {
                @Override
                public void onSuccess(List<Product> products) {

                }

                @Override
                public void onError(ErrorMessage error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setConnectionStatusListener(IConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void uploadException(Throwable error) {
        // Does nothing unless an init method has created sdkError.
        if (sdkError != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            // After the full trace, each cause's trace is printed again in chain order, and the
            // growing text is logged after each one.
            for (Throwable lceStack = error.getCause(); lceStack != null; lceStack = lceStack.getCause()) {
                lceStack.printStackTrace(printWriter);
                LogUtils.e("错误 ", "result = " + stringWriter.toString());
            }
            printWriter.close();
            String result = stringWriter.toString();
            sdkError.uploadExceptionToServer(result);
        }
    }

    /**
     * Listener type for the public sListener field.
     */
    public interface OnErrorMessageListener {
        void onTestErrorMessage(ErrorMessage error);
    }

}
