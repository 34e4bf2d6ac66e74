package com.ixdelin.lianlianujia.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.ixdelin.lianlianujia.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing out from the "my" tab's personal info leads back to sign-in, marked as a sign-out;
 * signing in again goes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutLeadsToSignIn() throws Exception {
        Launcher app = Accounts.signedIn("13800009999");
        Activity main = app.top();
        app.steps("click rbTabMine; wait 1000; click llPersonalSet; wait 1000; click btnAppOut; wait 1000");
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
        assertEquals("logout", app.top().getIntent().getStringExtra("退出账号"));

        // Signing in again returns to the main screen that stayed open.
        Accounts.signIn(app, "13800009999", "abc123");
        assertSame(main, app.top());
    }
}
