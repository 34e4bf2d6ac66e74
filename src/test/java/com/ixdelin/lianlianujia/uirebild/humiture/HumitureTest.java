/*
 * Robolectric tests of the temperature and humidity sensor panel, reached by signing in with a
 * sensor of subset type 172 and tapping it by name. Readings come from the "standin.sensed" system
 * property or from "sense" steps given to Launcher.steps, which returns the screen's text for
 * assertions. The threshold wheel sits in a popup window, so findShown looks through all window
 * roots for it.
 */
package com.ixdelin.lianlianujia.uirebild.humiture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The temperature and humidity sensor joined to the gateway from the family tab: readings, a threshold, the alarm records. */
@RunWith(RobolectricTestRunner.class)
public class HumitureTest {

    @Test
    public void panelShowsTheReadingsAndOpensThresholdsAndRecords() throws Exception {
        // Sets the readings the sensor reports at join time. The panel divides by 100, so 2346
        // shows as 23.5 and 4500 as 45.
        System.setProperty("standin.sensed", "TEMP=2346,HUMIDITY=4500");
        Launcher app = Accounts.withSubDevice("13800100101", "温湿度传感器", "172", "温湿度");

        String panel = app.steps("click 温湿度; wait 1000");
        assertEquals("HumitureActivity", app.top().getClass().getSimpleName());
        assertTrue(panel, panel.contains("#tvTemperature \"23.5\""));
        assertTrue(panel, panel.contains("#tvHumidity \"45\""));

        app.steps("click llTemperature; wait 500; click rlHighThreshold; wait 300");
        View wheel = findShown(R.id.wheelView);
        // A tap made of DOWN then UP at (10, 10) picks the wheel row under that point, which the
        // confirm turns into 28℃.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        app.steps("click tv_confirm; wait 300");
        assertEquals("28℃", ShadowToast.getTextOfLatestToast());

        app.steps("back; wait 300; click llAlarmRecord; wait 500");
        assertEquals("HumitureAlarmRecordActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void aThresholdConfirmedWithoutMovingTheWheelIsTheRowShown() throws Exception {
        Launcher app = Accounts.withSubDevice("13800100102", "温湿度传感器", "172", "温湿度");
        app.steps("click 温湿度; wait 1000; click llTemperature; wait 500; click rlLowThreshold; wait 300; click tv_confirm; wait 300");
        // With the wheel untouched, the confirmed threshold is the row the wheel opened on, -6℃.
        assertEquals("-6℃", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherSensorsReadingIsNotShownOnThePanel() throws Exception {
        System.setProperty("standin.sensed", "TEMP=2346,HUMIDITY=4500");
        Launcher app = Accounts.withSubDevice("13846009010", "温湿度传感器", "172", "温湿度");
        Accounts.addSubDevice(app, "温湿度传感器", "172", "卧室温湿度");
        app.steps("click 温湿度; wait 1000");
        // A second sensor reports different values, and the open panel must keep showing its own
        // 23.5 and 45.
        String panel = app.steps("sense 卧室温湿度 TEMP=3050; sense 卧室温湿度 HUMIDITY=6000; wait 1000");
        assertTrue(panel, panel.contains("#tvTemperature \"23.5\""));
        assertTrue(panel, panel.contains("#tvHumidity \"45\""));
    }

    /** A view shown in any window (the popup's wheel). */
    private static View findShown(int id) {
        // A popup is a window of its own, outside the activity's view tree, and only a view that
        // is shown counts.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view shown with id " + id);
    }
}
