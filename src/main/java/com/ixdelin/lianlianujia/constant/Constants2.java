package com.ixdelin.lianlianujia.constant;

import android.content.Context;
import android.os.Build;

import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.RoomDB;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide values: the signed-in user, family and room, state flags shared between screens, the
 * keys and base URLs of the app's own HTTP APIs, and the signing keys.
 */
public class Constants2 {

    /** Preferences file and key that hold the base URL of the app's own HTTP APIs. */
    public static final String API_URL_PREFS = "cloud_config";
    public static final String API_URL_SETTING = "app_api_url";
    /** The app's own HTTP APIs, read once from {@link #API_URL_SETTING}; ends in '/'. */
    public static final String API_URL = apiUrl();

    public static final String PACKAGE_NAME = "com.ixdelin.lianlianujia";
    public static final String API_APP_KEY = "YOUR_APP_KEY";
    public static final String secretkey = "YOUR_SECRET_KEY";
    /** Preference key: whether alarms are pushed from the app server (default true). */
    public static final String appServerConfig = "appServerConfig";
    /** Field name of the text view inside a TabLayout tab. */
    public static final String textview = "textView";
    public static final String AppVersion = "2.93";
    public static final String osVersion = "Android " + Build.VERSION.RELEASE;
    /** Product id of the C3 pet feeder. */
    public static final int feeder_C3_productId = 1086106950;

    // Keys and base URLs of the app's HTTP APIs (RxHttpUtils.createApi(key, baseUrl, api)).
    public static final String CAMERA_KEY = "camera";
    public static final String CAMERA_VALUE = API_URL;
    public static final String ACCOUNT_KEY = "account";
    public static final String PHONE_ACCOUNT_CANCEL = API_URL;
    public static final String HW_KEY = "hw";
    public static final String HW_VALUE = API_URL;
    public static final String SDK_KEY = "sdk";
    public static final String SDK_VALUE = API_URL;
    public static final String SUB_REMOVE_KEY = "subRemove";
    public static final String SUB_REMOVE_VSLUE = API_URL;
    public static final String HW_SAVE_STAT_KEY = "hwSaveStat";
    public static final String HW_SAVE_STAT_VALUE = API_URL;
    public static final String LOGIN_CODE_KEY = "loginCode";
    public static final String LOGIN_CODE_VALUE = API_URL;
    public static final String UPLOADFILES_KEY = "uploadFiles";
    public static final String UPLOADFILES = API_URL;
    public static final String GET_BANNER = "banner";
    public static final String GET_BANNER_LIST = API_URL;
    public static final String FTP_KEY = "ftp";
    public static final String FTP_VALUE = API_URL;
    public static final String APP_CONFIG_KEY = "appConfig";
    public static final String APP_CONFIG_VALUE = API_URL;
    public static final String MSG_CENTER_KEY = "msgCenter";
    public static final String MSG_CENTER_VALUE = API_URL;
    public static final String TEST_KEY = "membership";
    public static final String MEMBERSHIP_LOGIN = API_URL;
    public static final String STORE_PRODUCT_KEY = "storeProduct";
    public static final String STORE_PRODUCT_VALUE = API_URL;

    /** Signed-in user, current family and room. */
    public static int pid;
    public static int fid;
    public static int rid;
    /** Rooms of the current family. */
    public static List<RoomDB> list = new ArrayList<>();
    /** Sequence number of LAN commands. */
    public static int token;
    /** IR housekeeper being controlled. */
    public static String HWiotId;
    public static int HWproductId;
    /** Launcher badge count. */
    public static int badgeCount;

    public static boolean isLogin;
    public static boolean isCanBeLan;
    public static boolean isGetConfig;
    public static boolean isInitSceneView;
    public static boolean isMeshVersion;
    public static boolean ishave_xwg;
    public static boolean isrebuilde;

    private static String apiUrl() {
        String url = null;
        Context context = MyApp.getAppContext();
        if (context != null) {
            url = context.getSharedPreferences(API_URL_PREFS, Context.MODE_PRIVATE).getString(API_URL_SETTING, null);
        }
        if (url == null || url.isEmpty()) {
            url = "https://api.smarthome.example:1443/";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
