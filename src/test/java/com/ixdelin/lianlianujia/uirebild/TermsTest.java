/*
 * Tests the first-start terms screen. Agreeing writes isAgreeProtocol into SharedPreferencesMgr,
 * and that value persists into a second Launcher started in the same test. Pressing back during
 * the splash, or declining, leaves no activity on top.
 */
package com.ixdelin.lianlianujia.uirebild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms on first start: agreeing goes on to sign-in and is remembered, declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void agreeingLeadsToSignInAndIsRemembered() throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; wait 2000");
        assertEquals("LoginActivity2", app.top().getClass().getSimpleName());
        // The default false means the assertion passes only if true was actually stored.
        assertTrue(SharedPreferencesMgr.getBoolean("isAgreeProtocol", false));

        // The next start skips the terms and goes straight through the splash.
        Launcher again = Launcher.quiet("", "");
        // The second start sends no click tv_agree, so reaching sign-in shows that the stored flag
        // skipped the terms.
        again.steps("wait 2000");
        assertEquals("LoginActivity2", again.top().getClass().getSimpleName());
    }

    @Test
    public void backDuringTheSplashClosesTheApp() throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_agree; back; wait 2000");
        // A null top() means no activity remains, so the app has closed.
        assertNull(app.top());
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        Launcher app = Launcher.quiet("", "");
        app.steps("click tv_unagree");
        assertNull(app.top());
        // The default here is true, so a false result shows that false was actually stored, not
        // just that the key is missing.
        assertFalse(SharedPreferencesMgr.getBoolean("isAgreeProtocol", true));
    }
}
