/*
 * Chooses a push channel from the device brand, registers its token with the IoT cloud backend,
 * and undoes both on unbind. bindPush picks Huawei HMS with a JPush fallback, Xiaomi MiPush, or
 * JPush. bindRegId then sends the token with a language code and, on success, saves the token and
 * platform type in SharedPreferences. unbindPush reads those saved values back, clears the
 * platform-side registration and unbinds the token on the server. Tokens that arrive later through
 * XiaoMiRegisterResult or PushHandler go through the same bindRegId path, and every path shares
 * the static registrationId and platformType fields.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SystemUtil;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class PushManage {
    /**
     * Sequence number passed to JPush cleanTags. It is incremented before each use, so the first
     * unbind sends 1001.
     */
    private static int sequence = 1000;

    /**
     * Last token obtained by any path, written by bindPush and PushHandler. unbindPush only logs
     * it and works from the saved preference value instead.
     */
    private static String registrationId;
    /**
     * Platform code sent to the backend: bindPush uses 1 for JPush, 2 for Xiaomi and 3 for Huawei.
     * unbindPush overwrites it with the saved value.
     */
    private static int platformType;//华为推送为3
    private static String tag = "PushManage";

    public final static int HUA_WEI = 1;
    public final static int XIAO_MI = 2;

    //小米接入信息
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static final String HUAWEI_APP_ID="YOUR_HUAWEI_APP_ID";

    /**
     * 注册推送时 registrationId 不为空，就绑定 registrationId
     */
    public static void bindPush(){

        // Brand matching ignores case, so both "HUAWEI" and "huawei" take the Huawei branch.
        String phoneBrand = SystemUtil.getDeviceBrand();
        LogUtil.e(tag + "手机厂商："+phoneBrand);

        if(phoneBrand.equalsIgnoreCase("Huawei")){ //华为推送
            platformType = 3;
            // The token fetch is handed to ThreadUtils.post. A non-empty token is bound as type 3
            // and an empty one binds nothing. Any exception switches to the JPush registration id
            // with type 1.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        registrationId = HmsInstanceId.getInstance(MyApp.getAppContext()).getToken(HUAWEI_APP_ID, "HCM");
                        LogUtil.e(tag + "当前使用的是华为推送token："+registrationId);
                        if (!TextUtils.isEmpty(registrationId)) {
                            bindRegId(registrationId, platformType);
                        }
                    }catch (Exception e){
                        LogUtil.e(tag + "获取华为推送失败："+e);
                        platformType = 1;
                        registrationId = JPushInterface.getRegistrationID(MyApp.getAppContext());
                        LogUtil.e(tag + "当前使用的是极光推送token:" + registrationId);
                        if (!TextUtils.isEmpty(registrationId)) {
                            bindRegId(registrationId, platformType);
                        }
                    }
                }
            });

        }else if(phoneBrand.equalsIgnoreCase("Xiaomi")){ //小米推送
            LogUtil.e(tag + "当前使用的是小米推送");
            platformType = XIAO_MI;
            // 只在主进程中注册小米推送
            if(shouldInit()) {
                reInitPush();
            }

        }else{//极光推送
            platformType = 1;
            registrationId = JPushInterface.getRegistrationID(MyApp.getAppContext());
            LogUtil.e(tag + "当前使用的是极光推送token:" + registrationId);
            // An empty id skips binding, and no retry is scheduled here.
            if (!TextUtils.isEmpty(registrationId)) {
                bindRegId(registrationId, platformType);
            }
        }
    }

    /**
     * 获取语言类型
     *
     * @return 语言类型
     */
    private static int getLangType() {
        // Maps a language tag to the backend code: zh and zh-CN give 1, zh-rTW and zh-rHK give 9,
        // en gives 2, and anything else gives 1. The tag comes from the system when the
        // isSystemLanguage preference is set, and otherwise from the stored Language preference,
        // which defaults to zh. For example, a stored "fr" returns 1.
        boolean isSystemLanguage = SharedPreferencesMgr.getBoolean(MyConstant.key.isSystemLanguage, false);
        String lang = "";
        if (isSystemLanguage) {
            lang = SystemUtil.getSystemLanguage();
            if (lang.equals("zh") || lang.equals("zh-CN")) {
                return 1;
            } else if (lang.equals("zh-rTW") || lang.equals("zh-rHK")) {
                return 9;
            } else if (lang.equals("en")) {
                return 2;
            } else {
                return 1;
            }
        } else {
            lang = SharedPreferencesMgr.getString(MyConstant.key.Language, "zh");
            if (lang.equals("zh") || lang.equals("zh-CN")) {
                return 1;
            } else if (lang.equals("zh-rTW") || lang.equals("zh-rHK")) {
                return 9;
            } else if (lang.equals("en")) {
                return 2;
            } else {
                return 1;
            }
        }

    }

    /**
     * 解绑推送
     **/
    public static void unbindPush() {
        // The token and type come from preferences saved by a successful bindRegId, not from the
        // static fields. With nothing saved, the type is 0 and no platform call runs.
        String savedRegistrationId = SharedPreferencesMgr.getString("registrationId", "");
        LogUtil.e("推送设置ID", savedRegistrationId);
        platformType = SharedPreferencesMgr.getInt("platformType", 0);
        if (platformType == 1) {//解绑极光推送Tag
            sequence += 1;
            JPushInterface.cleanTags(MyApp.getAppContext(), sequence);
        } else if (platformType == 2) {//解绑小米推送
            MiPushClient.unregisterPush(MyApp.getAppContext());
        } else if (platformType == 3) {//解绑华为推送
            deleteToken();
        }
        // A server unbind is attempted only for a saved token. Success clears both preferences, so
        // a second call finds nothing to unbind.
        if (!TextUtils.isEmpty(savedRegistrationId)) {
            IotCloudSDK.getDataManager().unbindRegId(savedRegistrationId, platformType, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    SharedPreferencesMgr.setString("registrationId", "");
                    SharedPreferencesMgr.setInt("platformType", 0);
                    LogUtil.e(tag + "解绑推送成功" +
                            "registrationId:" + registrationId + ", platformType:" + platformType);
                }

                @Override
                public void onError(ErrorMessage error) {
                    LogUtil.e(tag + "解绑推送失败:" + error.toString());
                }
            });
        } else {
            LogUtil.e(tag + "解绑时参数错误" +
                    "registrationId:" + registrationId + "," +
                    "platformType:" + platformType);
        }
    }

    // 删除华为推送 Token
    private static void deleteToken() {
        // Reads the HMS app id from the AGConnect config under client/app_id and deletes the HCM
        // token on a new thread, logging either success or an ApiException. The caller does not
        // wait for the thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(MyApp.getAppContext()).getString("client/app_id");
                    HmsInstanceId.getInstance(MyApp.getAppContext()).deleteToken(appId, "HCM");
                    LogUtil.e("Push", "token deleted successfully");

                } catch (ApiException e) {
                    LogUtil.e("Push","deleteToken failed." + e);
                }
            }
        }.start();
    }


    /**
     * 绑定registrationId到后台服务器
     *
     * @param registrationId
     * @param platformType   1--极光，2--小米，3--华为
     */
    private static void bindRegId(final String registrationId, final int platformType) {
        // Sends an empty IM id list along with the current language code. Token and type are saved
        // for unbindPush only on success.
        ArrayList<String> imIdList = new ArrayList<>();
        IotCloudSDK.getDataManager().bindRegId(registrationId, imIdList, getLangType(), platformType, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e(tag + "绑定推送成功platformType:" + platformType + "//" + registrationId);
                SharedPreferencesMgr.setString("registrationId", registrationId);
                SharedPreferencesMgr.setInt("platformType", platformType);

            }

            @Override
            public void onError(ErrorMessage error) {
                LogUtil.e(tag + "绑定推送失败:" + error.getMessage());
            }
        });
    }


    private static boolean shouldInit() {
        // Returns true only when some running process has both this pid and the package name as
        // its process name, that is, the call is made from the main process.
        ActivityManager am = ((ActivityManager) MyApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = MyApp.getAppContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void reInitPush() {
        //小米推送注册
        MiPushClient.registerPush(MyApp.getAppContext(), XIAOMI_APP_ID, XIAOMI_APP_KEY);
    }

    /**
     * Binds with whatever platformType currently holds, so the token carries 2 only after bindPush
     * has taken the Xiaomi branch in this process.
     */
    public static void XiaoMiRegisterResult(String registrationId) {
        bindRegId(registrationId, platformType);
    }

    private static PushHandler sHandler;

    /**
     * Created lazily on the first call. The implicit no-argument Handler constructor ties it to
     * the looper of the thread making that first call.
     */
    public static PushHandler getHandler() {
        if (sHandler == null) {
            sHandler = new PushHandler(MyApp.getAppContext());
        }
        return sHandler;
    }

    public static class PushHandler extends Handler {
        private Context context;

        public PushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {//华为推送
            LogUtil.e(tag + " what:" + msg.what);
            // A what of 1 carries a Huawei token under "token" in its data, which is bound as type
            // 3 only on a Huawei-branded device. A what of 0, or any other value, is ignored.
            switch (msg.what) {
                case 1:
                    registrationId = msg.getData().getString("token");
                    LogUtil.e(tag + "华为推送"+"--registrationId:" + registrationId);
                    String phoneBrand = SystemUtil.getDeviceBrand();
                    LogUtil.e(tag + "手机厂商:"+phoneBrand);
                    if(phoneBrand.equalsIgnoreCase("Huawei")){
                        platformType = 3;
                        if (!TextUtils.isEmpty(registrationId)) {
                            LogUtil.e(tag + "绑定华为推送:" + registrationId);
                            bindRegId(registrationId, platformType);
                        }
                    }
                    break;
                case 0:

                    break;
                default:
            }
        }
    }
}
