package com.ixdelin.lianlianujia.module.login;

import com.ixdelin.lianlianujia.Launcher;

import standin.CloudStandIn;

/** Test helper: accounts made the way a user makes them, through the app's own screens. */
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
}
