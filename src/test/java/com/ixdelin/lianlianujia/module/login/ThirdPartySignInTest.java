package com.ixdelin.lianlianujia.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QQ and WeChat sign-in where neither app can be reached: sign-in says so and stays open. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    @Test
    public void unavailableAppsAreReported() throws Exception {
        Launcher app = Launcher.quiet("", "");
        String screen = app.steps("click tv_agree; wait 2000; click checkbox; click qq; wait 500");
        // the app shows the QQ SDK's error and stays at sign-in
        assertTrue(screen, screen.contains("toast: "));
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());

        screen = app.steps("click wx");
        assertTrue(screen, screen.contains("toast: 未安装微信"));
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
    }
}
