package com.ixdelin.lianlianujia.module.login;

import com.ixdelin.lianlianujia.Launcher;

import standin.CloudStandIn;
import standin.HomeWifi;

/** Test helper: accounts made, and devices added, the way a user does it, through the app's own screens. */
public final class Accounts {

    private Accounts() {
    }

    /** From the start (terms accepted): signs up the phone number with the password and a code; back at sign-in. */
    public static Launcher registerByPhone(String phone, String password) throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 2000; click tv_zc; type edit_phone " + phone + "; click tv_auth; wait 1000");
        app.steps("type edit_auth " + CloudStandIn.get().lastCode() + "; type edit_password " + password
                + "; type edit_password2 " + password + "; click bt_login; wait 2000");
        return app;
    }

    /** Signs in on the sign-in screen that is on top. */
    public static String signIn(Launcher app, String account, String password) throws Exception {
        return app.steps("type actv_phone " + account + "; type edit_password " + password
                + "; click checkbox; click bt_login; wait 3000");
    }

    /** A new account by phone (password abc123), signed in: the main screen is on top. */
    public static Launcher signedIn(String phone) throws Exception {
        Launcher app = registerByPhone(phone, "abc123");
        signIn(app, phone, "abc123");
        return app;
    }

    /** signedIn (the launcher has the phone on the home Wi-Fi, standin.HomeWifi), then a gateway added from the family tab (configured over Wi-Fi, bound, named): the family tab lists it. */
    public static Launcher withGateway(String phone) throws Exception {
        Launcher app = signedIn(phone);
        app.steps("wait 2000");
        openProducts(app);
        app.steps("click 智能网关; wait 1500; click 我已完成上述操作; click tv_set; wait 1500");
        app.steps("click bt_wifi; wait 2000; type et_wifi_pass " + HomeWifi.key() + "; click tv_next; wait 8000; click tv_wc; wait 5000");
        return app;
    }

    /** withGateway, then addSubDevice: the family tab lists both. */
    public static Launcher withSubDevice(String phone, String product, String subsetType, String name) throws Exception {
        Launcher app = withGateway(phone);
        addSubDevice(app, product, subsetType, name);
        return app;
    }

    /**
     * A sub-device of subsetType named name put in pairing mode and added as product from the family tab
     * of app (the gateway permits joining; named, put in its room): the family tab lists it.
     */
    public static String addSubDevice(Launcher app, String product, String subsetType, String name) throws Exception {
        CloudStandIn.get().pairSubDevices(subsetType + ":" + name);
        openProducts(app);
        return app.steps("click " + product + "; wait 1000; click 我已完成上述操作; click tv_set; wait 5000; click tv_wc; wait 6000");
    }

    /**
     * A Wi-Fi device of kind (standin.wifi.device) in pairing mode, added as product from the family tab
     * of app with the Wi-Fi key typed: the screen once the app's Wi-Fi configuration has ended.
     */
    public static String addWifiDevice(Launcher app, String kind, String product, String key) throws Exception {
        System.setProperty("standin.wifi.device", kind);
        app.steps("wait 2000");
        openProducts(app);
        app.steps("click " + product + "; wait 1500");
        return app.steps("type et_wifi_pass " + key + "; click tv_next; wait 1500; click check; click tv_set; wait 6000");
    }

    /** The product list opened from the family tab's add menu. */
    public static void openProducts(Launcher app) throws Exception {
        app.steps("click iv_add; click tv_add_device; wait 3000");
    }

    /** signedIn, then addWifiDevice with the home Wi-Fi's key, and the device named: the family tab lists it. */
    public static Launcher withWifiDevice(String phone, String kind, String product) throws Exception {
        Launcher app = signedIn(phone);
        addWifiDevice(app, kind, product, HomeWifi.key());
        app.steps("click tv_wc; wait 5000");
        return app;
    }
}
