/*
 * Groups a Wi-Fi SSID and password, an optional device MAC, a Wi-Fi module type and one or more
 * product IDs. Every constructor stores the product IDs as a list, and the constructors without a
 * mac argument leave mac null.
 */
package com.iot.cloud.sdk.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SmartLinkInfo {
    public String ssid;
    public String password;
    public String mac;
    /**
     * WIFI模组类型，参见 {@link Module}
     */
    public int mWifiModule;
    public List<Integer> productIdList;

    /**
     * The annotation is kept only in source, so its constants help tools check arguments at
     * compile time; at run time mWifiModule accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Module {
        int ESP8266 = 0;
        int CC3200 = 1;
        int MTK7681 = 2;
        int HI_FLYING = 3;
        int QUALCOMM = 4;
        int MICO = 5;
    }

    /**
     * A single productId is wrapped in a new one-element list. The list-taking constructors keep
     * the caller's own list, so later changes to that list show up here.
     */
    public SmartLinkInfo(String ssid, String password, String mac, int productId, @Module int module) {
        this.ssid = ssid;
        this.password = password;
        this.mac = mac;
        this.mWifiModule = module;
        this.productIdList = new ArrayList<>(1);
        this.productIdList.add(productId);
    }

    public SmartLinkInfo(String ssid, String password, String mac, List<Integer> productList, @Module int module) {
        this.ssid = ssid;
        this.password = password;
        this.mac = mac;
        this.mWifiModule = module;
        this.productIdList = productList;
    }

    public SmartLinkInfo(String ssid, String password, int productId, @Module int module) {
        this.ssid = ssid;
        this.password = password;
        this.mWifiModule = module;
        this.productIdList = new ArrayList<>(1);
        this.productIdList.add(productId);
    }

    public SmartLinkInfo(String ssid, String password, List<Integer> productIdList, @Module int module) {
        this.ssid = ssid;
        this.password = password;
        this.mWifiModule = module;
        this.productIdList = productIdList;
    }
}
