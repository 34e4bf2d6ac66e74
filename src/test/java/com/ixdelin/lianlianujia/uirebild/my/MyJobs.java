package com.ixdelin.lianlianujia.uirebild.my;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.uirebild.MainActivity;

import org.robolectric.RuntimeEnvironment;

import standin.CloudStandIn;

/** What the "my" job tests share: the app from its start up to the my tab. */
final class MyJobs {

    private MyJobs() {
    }

    /**
     * From the start: the terms accepted, a new account (password abc123, made through the SDK the
     * app set up, as the register screen makes it) signed in on the sign-in screen, and on the main
     * screen the my tab open with its guide closed.
     */
    static Launcher mine(String phone) throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 300");
        Sdk.call(cb -> IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", cb));
        Sdk.call(cb -> IotCloudSDK.getUserManager().userRegister(phone, "abc123", CloudStandIn.get().lastCode(), "86", cb));
        app.steps("type actv_phone " + phone + "; type edit_password abc123; click checkbox; click bt_login");
        for (int i = 0; i < 50 && !(app.top() instanceof MainActivity); i++) {
            app.steps("wait 200");
        }
        app.steps("wait 300; click rbTabMine; click 在这里管理家庭");
        return app;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
