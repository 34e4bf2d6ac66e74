package com.ixdelin.lianlianujia.module.mian.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's own screen: the name is changed on the cloud; signing out leads back to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    @Test
    public void renameKeepsTheNewName() throws Exception {
        Accounts.signedIn("13800006666");
        Launcher user = Launcher.quiet(".module.mian.my.activity.UserInfoActivity", "name=13800006666");
        String screen = user.steps("click bt_wszl; type edit_new Ann; click tv_qd; wait 1000");
        assertTrue(screen, screen.contains("#tv_name \"Ann\""));
    }

    @Test
    public void signOutLeadsToSignIn() throws Exception {
        Accounts.signedIn("13800009999");
        Launcher user = Launcher.quiet(".module.mian.my.activity.UserInfoActivity", "");
        user.steps("click bt_tczh; wait 1000");
        assertEquals("LoginActivity2", user.top().getClass().getSimpleName());
        assertEquals("logout", user.top().getIntent().getStringExtra("退出账号"));
    }
}
