package com.ixdelin.lianlianujia.uirebild.humiture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.defence.Home;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The temperature and humidity sensor of a gateway, from the family tab: readings, a threshold, the alarm records. */
@RunWith(RobolectricTestRunner.class)
public class HumitureTest {

    @Test
    public void panelShowsTheReadingsAndOpensThresholdsAndRecords() throws Exception {
        Map<String, String> readings = new HashMap<>();
        readings.put("TEMP", "2346");
        readings.put("HUMIDITY", "4500");
        Home home = Home.registered("13800100101")
                .device(1001696948, "网关", "ac:cf:23:10:01:01", new HashMap<>())
                .sub("th01", "172", "温湿度", readings)
                .signIn();
        home.pullToRefresh();

        String panel = home.app.steps("click 温湿度; wait 1000");
        assertEquals("HumitureActivity", home.app.top().getClass().getSimpleName());
        assertTrue(panel, panel.contains("#tvTemperature \"23.5\""));
        assertTrue(panel, panel.contains("#tvHumidity \"45\""));

        home.app.steps("click llTemperature; wait 500; click rlHighThreshold; wait 300");
        View wheel = findShown(R.id.wheelView);
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        home.app.steps("click tv_confirm; wait 300");
        assertEquals("28℃", ShadowToast.getTextOfLatestToast());

        String records = home.app.steps("back; wait 300; click llAlarmRecord; wait 500");
        assertEquals("HumitureAlarmRecordActivity", home.app.top().getClass().getSimpleName());
        assertTrue(records, records.contains("报警记录"));
    }

    /** A view shown in any window (the popup's wheel). */
    private static View findShown(int id) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view shown with id " + id);
    }
}
