/*
 * Wraps Android's WifiManager and ConnectivityManager in static helpers that scan nearby networks,
 * classify their security and signal strength, and join, enable or disable Wi-Fi. Scan results
 * feed getCipherType, getSsId and getWifiList, which turn ScanResult capabilities into cipher
 * strings or WifiModel entries with a type of 0, 1 or 2 and a level of 1 to 3. The connect paths
 * build a WifiConfiguration with createWifiInfo, using the same 0/1/2 type code, then add and
 * enable it. connectWifi turns Wi-Fi on and waits for it first, while Wificonnect reuses a saved
 * configuration when one exists. No state is kept between calls; most methods fetch the system
 * services afresh from the given Context.
 */
package com.ixdelin.connect.haiheconnectsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixdelin.connect.haiheconnectsdk.distributewify.model.WifiModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * WiFi设置适配器
 *
 */
public class WifiUtils {
    /**
     * SSID prefix that getWifiList uses to split gateway networks from all others.
     */
    private static final String GATEWAY_START_NAME = "HHGW_";
    /**
     * Only static helpers live here, so no instance can be created.
     */
    private WifiUtils() { }

    /**
     * Maps the security of the first scanned network named ssid to a cipher string; a match whose
     * capabilities are empty is skipped and the search goes on. Returns null when no scan result
     * matches.
     */
    public static String getCipherType(Context context, String ssid) {
        List<ScanResult> results = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getScanResults();

        for (ScanResult result : results) {
            if (!TextUtils.isEmpty(result.SSID) && result.SSID.equals(ssid)) {
                String capabilities = result.capabilities;
                Log.i("river", "capabilities=" + capabilities);
                if (!TextUtils.isEmpty(capabilities)) {
                    // WPA is checked before WEP, so a capabilities string naming both yields
                    // "psk2"; any non-empty string with neither yields "no".
                    if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                        Log.i("river", "wpa");
                        return "psk2";

                    } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                        Log.i("river", "wep");
                        return "wep";
                    } else {
                        return "no";
                    }
                }
            }
        }
        return null;
    }

    /**
     * Despite the local variable's name, the value returned is the BSSID of the first matching
     * network with a non-empty BSSID, or the empty string if none matches.
     */
    public static String getCipherType2(Context context, String ssid) {
        List<ScanResult> results = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getScanResults();

        for (ScanResult result : results) {
            if (!TextUtils.isEmpty(result.SSID) && result.SSID.equals(ssid)) {
                String capabilities = result.BSSID;
                if (!TextUtils.isEmpty(capabilities)) {
                    return capabilities;
                }
            }
        }
        return "";
    }

    /**
     * 设置WiFi是否可用
     */
    public static void setWifiEnable(Context context, boolean enable) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enable);
    }

    /**
     * 判断是否连接wifi
     */
    public static boolean isConnectWifi(Context context) {
        // Wi-Fi counts as connected only when the active network reports itself available and the
        // Wi-Fi network's state is CONNECTED; a null manager leaves both checks false.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        NetworkInfo.State wifi = null;
        if (connectivityManager != null) {
            wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        boolean isAvailable = false;
        if (networkInfo != null) {

            isAvailable = networkInfo.isAvailable();

        }
        return isAvailable && wifi == NetworkInfo.State.CONNECTED;
    }

    /**
     * 获取连接WiFi信息
     */
    public static WifiInfo getCurrentWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns null when the Wi-Fi service cannot be obtained.
        return wifiManager != null ? wifiManager.getConnectionInfo() : null;
    }

    /**
     * 添加网络
     */
    public static boolean addNetWork(Context context, WifiConfiguration configuration) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The 0 default is never used to enable a network, because a null manager short-circuits
        // the return to false.
        int networkId = 0;
        if (wifiManager != null) {
            networkId = wifiManager.addNetwork(configuration);
        }

        // Passing true to enableNetwork also asks the system to prefer this network over the
        // others.
        return wifiManager != null && wifiManager.enableNetwork(networkId, true);
    }

    /**
     * 打开连接
     */
    public static boolean connectWifi(Context context, String ssid, String password, int type) {

        boolean result;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // openWifi returns true at once if Wi-Fi is already on, so the wait loop below usually
        // exits on its first check.
        if (openWifi(context)) {
            // 等待WiFi开启完成
            while ((wifiManager != null ? wifiManager.getWifiState() : 0) == WifiManager.WIFI_STATE_ENABLING) {
                try {
                    Thread.currentThread();
                    Thread.sleep(100);
                } catch (Exception ignored) {
                    break;
                }
            }
            WifiConfiguration wifiConfig = createWifiInfo(context, ssid, password, type);
            result = addNetWork(context, wifiConfig);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 打开WiFi
     */
    public static boolean openWifi(Context context) {
        // Starts as true, so the result is true when the manager is missing or Wi-Fi is already
        // enabled; otherwise it is what setWifiEnabled(true) reports.
        boolean result = true;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                result = wifiManager.setWifiEnabled(true);
            }
        }
        return result;
    }

    /**
     * 配置连接信息
     */
    public static WifiConfiguration createWifiInfo(Context context, String ssid, String password, int flag) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        WifiConfiguration tempConfig;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Clears every allowed-set on the fresh object so each branch below starts from empty bit
        // sets.
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        // WifiConfiguration expects a plain-text SSID in double quotes, e.g. MyNet becomes
        // "MyNet".
        wifiConfig.SSID = "\"" + ssid + "\"";
        // An existing saved network with the same quoted SSID is removed so that the configuration
        // about to be added replaces it.
        tempConfig = IsExsits(context, ssid);
        if (wifiManager != null && tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId);
        }

        switch (flag) {
            //没有密码
            case 0:
                wifiConfig.hiddenSSID = true;
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            //wep加密
            case 1:
                wifiConfig.hiddenSSID = true;
                // Wrapping the key in quotes marks it as an ASCII key, not a hex one.
                wifiConfig.wepKeys[0] = "\"" + password + "\"";
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.wepTxKeyIndex = 0;
                break;
            //wpa加密
            case 2:
                // A quoted preSharedKey is treated as an ASCII passphrase, not a raw hex key.
                wifiConfig.preSharedKey = "\"" + password + "\"";
                wifiConfig.hiddenSSID = true;
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                wifiConfig.status = WifiConfiguration.Status.ENABLED;
                break;
            default:
        }

        return wifiConfig;
    }

    /**
     * Returns the first saved configuration whose SSID equals ssid wrapped in quotes, or null when
     * the manager or the saved list is unavailable.
     */
    private static WifiConfiguration IsExsits(Context context, String SSID) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> existingConfigs = null;
        if (wifiManager != null) {
            existingConfigs = wifiManager.getConfiguredNetworks();
        }
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }
    /**
     * Scans and returns a WifiModel for each result whose SSID contains "HHGW_E" anywhere,
     * classified the same way as in getWifiList.
     */
    public static ArrayList<WifiModel> getSsId (Context context){



        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> list =null;
        ArrayList<WifiModel> wifiModels = new ArrayList<WifiModel>();

        if (wifiManager != null) {
            // startScan only asks for a fresh scan; getScanResults returns whatever results the
            // system already holds.
            wifiManager.startScan();
             list = wifiManager.getScanResults();
            if (list != null) {

                for (ScanResult scanResult : list) {
                    Log.e("namewifi=",scanResult.SSID);

                    if(scanResult.SSID.contains("HHGW_E")){
                        WifiModel wifiModel = new WifiModel();
                        wifiModel.wifiName = scanResult.SSID;
                        String capabilities = scanResult.capabilities;
                        wifiModel.ssid_type = 2;
                        // indexOf must be above 0, so a match at position 0 falls through. For
                        // "[WPA2-PSK-CCMP][ESS]" the match is at 1, giving type 2.
                        if (capabilities.indexOf("WPA") > 0) {
                            wifiModel.ssid_type = 2;
                        } else if (capabilities.indexOf("WEP") > 0) {
                            wifiModel.ssid_type = 1;
                        } else {
                            wifiModel.ssid_type = 0;
                        }
                        // Signal level is in negative dBm, so the absolute value grows as the
                        // signal weakens: -45 gives level 1, -60 gives 2, and -80 or exactly 0
                        // gives 3.
                        int level = Math.abs(scanResult.level);
                        if (level > 0 && level < 50) {
                            wifiModel.level = 1;
                        } else if (level >= 50 && level < 70) {
                            wifiModel.level = 2;
                        } else {
                            wifiModel.level = 3;
                        }
                        wifiModels.add(wifiModel);
                    }



                }

            }
        }
        Log.e("sizessssid=",wifiModels.size()+"/"+list.size());
        return wifiModels;

    }

    /**
     * 获取WiFi列表
     * 对WiFi进行了过滤划分 能区分智能网关和其他可用网络
     */
    public static ArrayList<WifiModel> getWifiList(Context context, boolean is_gateway) {
        ArrayList<WifiModel> wifi_gateways = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> list;
        WifiModel wifiModel;

        if (wifiManager != null) {
            wifiManager.startScan();
            list = wifiManager.getScanResults();

            if (list != null) {
                for (ScanResult scanResult : list) {
                    wifiModel = new WifiModel();
                    wifiModel.wifiName = scanResult.SSID;
                    String capabilities = scanResult.capabilities;
                    // Type 2 is only the starting value; the branch below always overwrites it,
                    // and 0 is used when neither WPA nor WEP is found past position 0.
                    wifiModel.ssid_type = 2;
                    if (capabilities.indexOf("WPA") > 0) {
                        wifiModel.ssid_type = 2;
                    } else if (capabilities.indexOf("WEP") > 0) {
                        wifiModel.ssid_type = 1;
                    } else {
                        wifiModel.ssid_type = 0;
                    }
                    int level = Math.abs(scanResult.level);
                    if (level > 0 && level < 50) {
                        wifiModel.level = 1;
                    } else if (level >= 50 && level < 70) {
                        wifiModel.level = 2;
                    } else {
                        wifiModel.level = 3;
                    }
                    if (is_gateway) {
                        if (wifiModel.wifiName.startsWith(GATEWAY_START_NAME)) {
                            wifi_gateways.add(wifiModel);
                        }
                    } else {
                        if (!wifiModel.wifiName.startsWith(GATEWAY_START_NAME)) {
                            wifi_gateways.add(wifiModel);
                        }
                    }
                }

            }
        }
        return wifi_gateways;
    }

    //获取wifiName

    public static String findWifi(Context context)
    {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mcurrentwifi = "";
        if(wifiManager.isWifiEnabled())
        {
            //获取正在连接的wifi

            WifiInfo currentinfo = wifiManager.getConnectionInfo();
            mcurrentwifi = currentinfo.getSSID();
            int length = mcurrentwifi.length();
            if(length == 0)
            {
                Toast.makeText(context, "wifi不可用", Toast.LENGTH_LONG).show();
                return "";
            }
            if (mcurrentwifi.startsWith("\"") && mcurrentwifi.endsWith("\""))
            {
                mcurrentwifi = mcurrentwifi.substring(1,length-1);
            }


        }
        return mcurrentwifi;
    }
    /**
     * Check whether wifi is enabled and a wifi network is connected
     *
     * @return true if connected to a wifi network
     */
    public static boolean  isWifiEnabled(Context context) {
        // Fails fast with a NullPointerException carrying that message, before any system service
        // is looked up.
        Objects.requireNonNull(context, "Global context is null");

        boolean connected = false;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getWifiState() == 3) {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connected = conManager.getNetworkInfo(1).isConnected();
        }

        return connected;
    }
    /**
     * Reads the current hotspot configuration and passes it back with false to setWifiApEnabled,
     * both through reflection. Any reflection failure is printed and swallowed, so the caller
     * cannot tell whether the hotspot was closed.
     */
    public static void closeWifiHotspot(Context context) {
        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifimanager.getClass().getMethod("getWifiApConfiguration");
            method.setAccessible(true);
            WifiConfiguration config = (WifiConfiguration) method.invoke(wifimanager);
            Method setApEnabled = wifimanager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            setApEnabled.invoke(wifimanager, config, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins a network without turning Wi-Fi on first. A saved configuration with the same SSID is
     * enabled as is, so the password and type are ignored. Otherwise a new configuration is built
     * from type, added and enabled.
     */
    public static boolean Wificonnect(Context context,String wifiname, String wifipassword,int type) {

        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A plus sign in the name becomes a space, e.g. My+Net is looked up and saved as My Net.
        String  ssid = wifiname.replace("+", " ");//将+替换为空格
        WifiConfiguration wifiConfig = IsExsits(ssid, wifimanager);
        if (wifiConfig == null) {
            wifiConfig = createWifiInfo(context, ssid, wifipassword, type);
            int id = wifimanager.addNetwork(wifiConfig);
            return wifimanager.enableNetwork(id, true);
        }
        return wifimanager.enableNetwork(wifiConfig.networkId, true);
    }
    /**
     * Same quoted-SSID match as the private overload, but the caller supplies the WifiManager; a
     * null saved list returns null.
     */
    public static WifiConfiguration IsExsits(String SSID, WifiManager wifimanager) {
        List<WifiConfiguration> existingConfigs = wifimanager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (existingConfig.SSID.equals("\"" + SSID + "\""))
                return existingConfig;
        }
        return null;
    }
}
