/*
 * Checks the main screen's bottom tabs through the support FragmentManager, looking pages up by
 * their fragment tags. Only the page of the last clicked tab is visible. A second test switches
 * the language in settings and reads the tab labels after the restart.
 */
package com.ixdelin.lianlianujia.uirebild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen opens on the family tab; each bottom tab shows its own page and hides the others.
 * A language chosen in the settings restarts the app into the main screen in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabsSwitchPages() throws Exception {
        Launcher app = Accounts.signedIn("13800005555");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // fm is taken before any tab click, so the later asserts rely on the same MainActivity
        // staying on top.
        FragmentManager fm = ((FragmentActivity) app.top()).getSupportFragmentManager();
        // The tag strings must match the app's spelling exactly, famliyFragment included, or
        // findFragmentByTag returns null and the test fails with a NullPointerException.
        assertTrue(fm.findFragmentByTag("famliyFragment").isVisible());

        app.steps("click rbTabScene");
        assertTrue(fm.findFragmentByTag("mSceneHomepageFragment").isVisible());
        assertFalse(fm.findFragmentByTag("famliyFragment").isVisible());

        app.steps("click rbTabDaily");
        assertTrue(fm.findFragmentByTag("dailyFragment").isVisible());

        app.steps("click rbTabMine");
        assertTrue(fm.findFragmentByTag("myFragment").isVisible());

        // rbTabRoom shows the family page again, so the family page and the room tab are the same
        // page.
        app.steps("click rbTabRoom");
        assertTrue(fm.findFragmentByTag("famliyFragment").isVisible());
        assertFalse(fm.findFragmentByTag("myFragment").isVisible());
    }

    @Test
    public void englishChosenRestartsInEnglish() throws Exception {
        Launcher app = Accounts.signedIn("13800005556");
        // tvConfirm triggers a restart, and the wait 3000 gives the new MainActivity time to be
        // created before top() is read.
        app.steps("click rbTabMine; click rlSet; click rlLanguageSet; click English; click tvConfirm; wait 3000");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // The labels are read from the new activity, which proves the restart picked up the
        // English resources.
        assertEquals("Scenes", ((TextView) app.top().findViewById(R.id.rbTabScene)).getText().toString());
        assertEquals("Me", ((TextView) app.top().findViewById(R.id.rbTabMine)).getText().toString());
    }
}
