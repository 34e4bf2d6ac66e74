/*
 * Drives the sign-up screens through Launcher steps and checks where each path ends. Phone sign-up
 * returns to sign-in (LoginActivity2), while e-mail sign-up goes straight to MainActivity. A wrong
 * code keeps RegistActivity2 open with an error toast. A trailing space in an e-mail address still
 * allows sign-up. Each test uses its own address, so accounts never collide.
 */
package com.ixdelin.lianlianujia.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;

/** Signing up with a verification code, by phone (then signing in) and by e-mail (signed in at once). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void phoneSignUpThenSignIn() throws Exception {
        Launcher app = Accounts.registerByPhone("13800001111", "abc123");
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
        Accounts.signIn(app, "13800001111", "abc123");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 2000; click tv_zc; type edit_phone 13800002222; click tv_auth; wait 1000");
        // Picks a code sure to differ from the real one: 000000, unless that is the code actually
        // sent, in which case 111111.
        String wrong = CloudStandIn.get().lastCode().equals("000000") ? "111111" : "000000";
        String screen = app.steps("type edit_auth " + wrong + "; type edit_password abc123; type edit_password2 abc123; click bt_login; wait 2000");
        // A refused code leaves the registration screen on top rather than returning to sign-in.
        assertEquals("RegistActivity2", app.top().getClass().getSimpleName());
        assertTrue(screen, screen.contains("toast: verification code error"));
    }

    @Test
    public void emailSignUpSignsIn() throws Exception {
        Launcher app = Launcher.quiet("", "");
        // tv_bc switches the form to e-mail, and the address is then typed into the same
        // edit_phone field.
        app.steps("click tv_agree; wait 2000; click tv_zc; click tv_bc; type edit_phone ann@home.example; click tv_auth; wait 1000");
        app.steps("type edit_auth " + CloudStandIn.get().lastCode()
                + "; type edit_password abc123; type edit_password2 abc123; click bt_login; wait 3000");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void emailEndingInSpaceSignsUp() throws Exception {
        // a keyboard's word completion leaves a space after the address
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 2000; click tv_zc; click tv_bc");
        ((EditText) app.top().findViewById(R.id.edit_phone)).setText("bob@home.example ");
        app.steps("click tv_auth; wait 1000");
        app.steps("type edit_auth " + CloudStandIn.get().lastCode()
                + "; type edit_password abc123; type edit_password2 abc123; click bt_login; wait 3000");
        // The test passes only if the app accepts the address despite the space and signs straight
        // in.
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
    }
}
