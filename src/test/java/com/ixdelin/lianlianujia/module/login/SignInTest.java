/*
 * Checks, in one session, that sign-in refuses each missing precondition in turn. Each step fixes
 * one problem and leaves the next one, so every toast has a single cause. Field contents and the
 * checkbox state carry over from step to step.
 */
package com.ixdelin.lianlianujia.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in is refused with an empty field, a wrong password, or the terms not accepted. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void refusals() throws Exception {
        Launcher app = Accounts.registerByPhone("13800003333", "abc123");

        // The password is still empty, so the missing-password toast comes first.
        String screen = app.steps("type actv_phone 13800003333; click bt_login");
        assertTrue(screen, screen.contains("toast: 请输入密码"));

        screen = app.steps("type edit_password abc123; click bt_login");
        // The password is now filled but the terms checkbox has not been ticked yet.
        assertTrue(screen, screen.contains("toast: 请先阅读并同意用户协议和隐私政策"));

        // With the box ticked, only the wrong password abc999 remains, and the cloud refuses it
        // while sign-in stays on top.
        screen = app.steps("type edit_password abc999; click checkbox; click bt_login; wait 2000");
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
        assertTrue(screen, screen.contains("toast: password error"));

        // Typing nothing clears the account field; the password and checkbox are still set from
        // before, so the empty account is the only cause.
        screen = app.steps("type actv_phone ; click bt_login");
        assertTrue(screen, screen.contains("toast: 请输入手机号或邮箱"));
    }
}
