/*
 * Resets a forgotten password with a phone verification code and checks that the new password
 * signs in. The account is registered first with abc123, so the reset replaces a real password and
 * the two passwords differ.
 */
package com.ixdelin.lianlianujia.module.login;

import static org.junit.Assert.assertEquals;

import com.ixdelin.lianlianujia.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;

/** A forgotten password is reset with a code sent to the phone; the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Test
    public void resetByPhoneThenSignIn() throws Exception {
        Launcher app = Accounts.registerByPhone("13800004444", "abc123");
        app.steps("click tv_wjmm; type edit_phone 13800004444; click tv_auth; wait 1000");
        // The code read here is the one the cloud sent for the tv_auth press just before, so it
        // has to be fetched after that press has had its wait.
        app.steps("type edit_auth " + CloudStandIn.get().lastCode()
                + "; type edit_password xyz789; type edit_password2 xyz789; click bt_login; wait 2000");
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
        // Signing in with xyz789 reaching MainActivity shows that the reset took effect.
        Accounts.signIn(app, "13800004444", "xyz789");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
    }
}
