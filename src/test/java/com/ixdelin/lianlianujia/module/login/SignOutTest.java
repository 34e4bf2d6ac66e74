package com.ixdelin.lianlianujia.module.login;

import static org.junit.Assert.assertEquals;

import com.ixdelin.lianlianujia.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing out from the "my" tab's personal info leads back to sign-in, marked as a sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutLeadsToSignIn() throws Exception {
        Launcher app = Accounts.signedIn("13800009999");
        app.steps("click rbTabMine; wait 1000; click llPersonalSet; wait 1000; click btnAppOut; wait 1000");
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
        assertEquals("logout", app.top().getIntent().getStringExtra("退出账号"));
    }
}
