/*
 * Drives the app's personal-info screens from the my tab and checks what each one shows and
 * stores. Every test starts with MyJobs.mine on its own phone number, so each test signs up and
 * signs in a different account, and then runs UI steps through Launcher.steps. Each step string
 * returns a text dump of the screen, which the asserts search for view ids, texts and toasts. The
 * bind and mailbox tests call crashes() part way through, so that anything the main thread throws
 * in later steps is recorded and checked instead of ending the test.
 */
package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.activity.LoginActivity2;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.StartActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.AvatarPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;

/** From the my tab: personal info, renaming, avatar, phone and mailbox binding, password, account cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobsTest {

    @Test
    public void personalInfoSetsTheSex() throws Exception {
        Launcher app = mine("13866600001");
        String info = app.steps("click llPersonalSet; wait 500");
        assertTrue(info, info.contains("#tvUserPhone \"13866600001\""));
        // The text shown in tvUserSex comes from the cloud update that follows the pick, which is
        // why the step waits a second.
        String shown = app.steps("click rlSex; click 女; wait 1000");
        assertTrue(shown, shown.contains("#tvUserSex \"女\""));
    }

    @Test
    public void renamedUserShowsOnTheMyTab() throws Exception {
        Launcher app = mine("13866600002");
        // "type etName" with nothing after it leaves the name field empty, so saving is refused
        // and the tip is the modify_username_empty text.
        String empty = app.steps("click llPersonalSet; wait 500; click tvUserName; type etName ; click btnSave");
        assertTrue(empty, empty.contains("#tvTips \"" + MyJobs.string(com.ixdelin.lianlianujia.R.string.modify_username_empty) + "\""));
        String info = app.steps("type etName 小明; click btnSave; wait 1000");
        assertTrue(info, info.contains("#tvUserName \"小明\""));
        // Going back shows the new name on the my tab as well, not only on the personal-info
        // screen.
        String tab = app.steps("back; wait 1000");
        assertTrue(tab, tab.contains("#tvUserName \"小明\""));
    }

    @Test
    public void avatarOpensFullScreenAndClosesOnTap() throws Exception {
        Launcher app = mine("13866600003");
        app.steps("click ivAvatar; wait 300");
        assertTrue(app.top() instanceof AvatarPreviewActivity);
        // A tap on the full-screen image closes the preview and returns to MainActivity.
        app.steps("click ivImg");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void boundPhoneShowsOnPersonalInfo() throws Exception {
        Launcher app = mine("13866600004");
        // Asking for a code before a number is typed is refused, and the error is shown under the
        // number field.
        String none = app.steps("click llPersonalSet; wait 500; click rlPhone; click tvGetCode");
        assertTrue(none, none.contains("#tvMobileError \"" + MyJobs.string(com.ixdelin.lianlianujia.R.string.please_enter_mobile_number) + "\""));
        app.steps("type etMobile 13866600104; click tvGetCode; wait 1000");
        // The handler is installed after the code is sent, so throws from the rest of the bind,
        // and after the bind screen closes, end up in this list.
        List<Throwable> crashes = crashes();
        // CloudStandIn.lastCode() is the code the cloud issued for the code request just made, so
        // typing it passes verification.
        String info = app.steps("type etGetCode " + CloudStandIn.get().lastCode() + "; click btnMobile; wait 1500");
        assertTrue(info, info.contains("#tvUserPhone \"13866600104\""));
        assertTrue("the closed screen's countdown goes on: " + crashes, crashes.isEmpty());
    }

    @Test
    public void boundMailboxShowsOnPersonalInfo() throws Exception {
        Launcher app = mine("13866600005");
        String none = app.steps("click llPersonalSet; wait 500; click rlEmail; click btnBindMailbox");
        // Pressing bind with nothing typed shows the no_verification_code_entered text under the
        // mailbox field.
        assertTrue(none, none.contains("#tvMailboxError \"" + MyJobs.string(com.ixdelin.lianlianujia.R.string.no_verification_code_entered) + "\""));
        app.steps("type etMailbox xm13866600005@example.com; click tvGetCode; wait 1000");
        List<Throwable> crashes = crashes();
        String info = app.steps("type etGetCode " + CloudStandIn.get().lastCode() + "; click btnBindMailbox; wait 1500");
        assertTrue(info, info.contains("#tvUserEmail \"xm13866600005@example.com\""));
        assertTrue("the closed screen's countdown goes on: " + crashes, crashes.isEmpty());
    }

    @Test
    public void mailboxBindAnsweredAfterTheAppIsLeftDoesNotCrash() throws Exception {
        Launcher app = mine("13866600009");
        app.steps("click llPersonalSet; wait 500; click rlEmail; type etMailbox xm13866600009@example.com; click tvGetCode; wait 1000");
        app.steps("type etGetCode " + CloudStandIn.get().lastCode());
        List<Throwable> crashes = crashes();
        Activity bind = app.top();
        // The click is made on the view directly, rather than as a step, so that the pause below
        // comes before any wait lets the answer arrive.
        bind.findViewById(com.ixdelin.lianlianujia.R.id.btnBindMailbox).performClick();
        // the user leaves the app (home) before the server answers
        new Instrumentation().callActivityOnPause(bind);
        app.steps("wait 1500");
        assertTrue("the answer after the pause: " + crashes, crashes.isEmpty());
    }

    /** What the main thread throws from now on and nothing catches (on a phone, the app ends). */
    private static List<Throwable> crashes() {
        List<Throwable> crashes = new ArrayList<>();
        // Replaces the handler of the test's own thread, which here is the main thread. The
        // returned list is filled in as throws happen, and a later call replaces this handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    @Test
    public void changedPasswordSignsInAgain() throws Exception {
        Launcher app = mine("13866600006");
        String empty = app.steps("click llPersonalSet; wait 500; click rlLoginPwd; click btnOk");
        // An empty old password is checked first, and its error is shown in tvCodeError.
        assertTrue(empty, empty.contains("#tvCodeError \"" + MyJobs.string(com.ixdelin.lianlianujia.R.string.amend_password_old) + "\""));
        String out = app.steps("type etOldPwd abc123; type etNewPwd xyz98765; type etAgainNewPwd xyz98765; click btnOk; wait 2000");
        // A changed password signs the user out to LoginActivity2, where the new password has to
        // be used.
        assertTrue(out, app.top() instanceof LoginActivity2);
        String in = app.steps("type actv_phone 13866600006; type edit_password xyz98765; click checkbox; click bt_login; wait 2000");
        assertTrue(in, app.top() instanceof MainActivity);
    }

    @Test
    public void newPasswordTypedWithATrailingSpaceSignsInWithoutIt() throws Exception {
        Launcher app = mine("13866600008");
        app.steps("click llPersonalSet; wait 500; click rlLoginPwd; type etOldPwd abc123; type etAgainNewPwd xyz98765");
        // the keyboard left a space after the new password (its confirmation has none)
        ((EditText) app.top().findViewById(com.ixdelin.lianlianujia.R.id.etNewPwd)).setText("xyz98765 ");
        String out = app.steps("click btnOk; wait 2000");
        assertTrue(out, app.top() instanceof LoginActivity2);
        String in = app.steps("type actv_phone 13866600008; type edit_password xyz98765; click checkbox; click bt_login; wait 2000");
        assertTrue(in, app.top() instanceof MainActivity);
    }

    @Test
    public void cancelledAccountCannotSignInAgain() throws Exception {
        Launcher app = mine("13866600007");
        // Confirming the cancel shows the success toast and goes back to StartActivity, where the
        // terms are asked for again.
        String shown = app.steps("click llPersonalSet; wait 500; click rlCancel; click tv_msq; wait 1500");
        assertTrue(shown, shown.contains("toast: 注销成功"));
        assertTrue(shown, app.top() instanceof StartActivity);
        String refused = app.steps("click tv_agree; wait 300; type actv_phone 13866600007; type edit_password abc123; click checkbox; click bt_login; wait 1500");
        // Signing in with the cancelled account's old password leaves the app on the sign-in
        // screen.
        assertTrue(refused, app.top() instanceof LoginActivity2);
    }
}
