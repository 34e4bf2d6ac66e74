/*
 * Runs the popup and countdown views inside a bare Activity built by Robolectric, with no app
 * screen around them. LoadingPopup is shown and dismissed directly to check its dismiss view and
 * its frame animation. LoadingProgress is given a start time in the past, and the main looper is
 * advanced by hand so its ticks run and reach the listener.
 */
package com.ixdelin.lianlianujia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The popup base the screens' popups rest on, and the countdown of device binding. */
@RunWith(RobolectricTestRunner.class)
public class PopupAndProgressTest {

    @Test
    public void aTapOnTheBackgroundClosesThePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingPopup loading = new LoadingPopup(activity);
        loading.showPopupWindow();
        assertTrue(loading.isShowing());
        // The dismiss view is the one holding the popup's content (it contains iv_refresh);
        // clicking it closes the popup.
        loading.getClickToDismissView().performClick();
        assertFalse(loading.isShowing());
        assertEquals(R.id.rl_dissmiss, loading.getClickToDismissView().getId());
    }

    @Test
    public void theLoadingAnimationStopsWhenThePopupClosesAndRunsWhenShownAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingPopup loading = new LoadingPopup(activity);
        // The drawable is taken before the first show, so the same animation object is checked
        // across both shows.
        AnimationDrawable frames = (AnimationDrawable) loading.getClickToDismissView().findViewById(R.id.iv_refresh).getBackground();
        loading.showPopupWindow();
        loading.dismiss();
        assertFalse(frames.isRunning());
        loading.showPopupWindow();
        assertTrue(frames.isRunning());
    }

    @Test
    public void countdownReportsTheSecondsLeftAndStopsAtZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingProgress progress = new LoadingProgress(activity);
        List<Integer> left = new ArrayList<>();
        progress.setOnFinishListener((total, leftSecond) -> left.add(leftSecond));
        // The start is set 60.5 s back, leaving 59.5 s of the two minutes, which the first tick
        // reports as 60.
        progress.setTwoMinuteTime(System.currentTimeMillis() - 60_500);
        progress.startProgress();
        // idle runs only what is due now, which is the first tick.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(60), left.get(0));
        // Moving the start 121 s back puts it past two minutes, so the tick one second later
        // reports 0.
        progress.setTwoMinuteTime(System.currentTimeMillis() - 121_000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Integer.valueOf(0), left.get(left.size() - 1));
        int calls = left.size();
        // Five more seconds bring no further calls, so nothing is posted after the count reaches
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(calls, left.size());
    }
}
