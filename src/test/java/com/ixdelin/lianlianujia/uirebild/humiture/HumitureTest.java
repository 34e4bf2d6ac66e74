package com.ixdelin.lianlianujia.uirebild.humiture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.humiture.activity.TemperatureThresholdActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.event.UpdataEnvironmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The temperature and humidity sensor's panel and its threshold screen. */
@RunWith(RobolectricTestRunner.class)
public class HumitureTest {

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void panelShowsTheStoredReadingsAndFollowsNewOnes() {
        DeviceDB d = new DeviceDB();
        d.setSubsetId("th-1");
        d.setTEMP("2350");
        d.setHUMIDITY("4500");
        d.save();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HumitureActivity.class).putExtra("deviceDB", (java.io.Serializable) d);
        HumitureActivity a = Robolectric.buildActivity(HumitureActivity.class, i).setup().get();
        settle();
        assertEquals("23.5", ((TextView) a.findViewById(R.id.tvTemperature)).getText().toString());
        assertEquals("45", ((TextView) a.findViewById(R.id.tvHumidity)).getText().toString());
        DeviceDB now = new DeviceDB();
        now.setTEMP("1875");
        now.setHUMIDITY("6000");
        RxBus.getInstance().post(new UpdataEnvironmentEvent(now));
        settle();
        assertEquals("18.8", ((TextView) a.findViewById(R.id.tvTemperature)).getText().toString());
    }

    @Test
    public void highTemperatureThresholdOffersTheWheelAtTwentyEight() {
        TemperatureThresholdActivity a = Robolectric.buildActivity(TemperatureThresholdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemperatureThresholdActivity.class)).setup().get();
        a.findViewById(R.id.rlHighThreshold).performClick();
        settle();
        Object popup = ReflectionHelpers.getField(a, "popup");
        View wheel = ReflectionHelpers.getField(popup, "wheelView");
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ((View) ReflectionHelpers.getField(popup, "tvConfirm")).performClick();
        settle();
        assertEquals("28℃", ShadowToast.getTextOfLatestToast());
    }
}
