package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.uirebild.defence.Home;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A Wi-Fi plug's settings, reached from its row's "设备设置" on the family tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    private final FamilyJobs sdk = new FamilyJobs();

    /** Signed in with a plug in the room 客厅, its settings open. */
    private static Launcher settingsOfAPlug(String phone) throws Exception {
        Launcher app = Home.registered(phone).device(1007814909, "插座", "ac:cf:23:00:70:" + phone.substring(9),
                Collections.singletonMap("switch", "0")).signIn().app;
        app.steps("wait 3000; click tv_sj; wait 2000; click tv_qx");
        return app;
    }

    private CloudDevice plug() {
        List<CloudDevice> devices = sdk.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        return devices.get(0);
    }

    /** The user turns the wheel'th wheel shown one step on (as a scroll does). */
    private static void turn(int wheel) {
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) collect(root, wheels);
        NumberPicker picker = wheels.get(wheel);
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, picker.getValue() + 1),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private static void collect(View v, List<NumberPicker> wheels) {
        if (v instanceof NumberPicker && v.isShown()) wheels.add((NumberPicker) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels);
        }
    }

    @Test
    public void theDeviceIsRenamed() throws Exception {
        Launcher app = settingsOfAPlug("13800070005");
        String screen = app.steps("click 设备名称; type edit_new 台灯; click tv_qd; wait 1500");
        assertTrue(screen, screen.contains("#tv_sz \"台灯\""));
        assertEquals("台灯", plug().displayName);
    }

    @Test
    public void aDelayedSwitchOffReachesTheDevice() throws Exception {
        Launcher app = settingsOfAPlug("13800070006");
        app.steps("click 延时; wait 1500");
        turn(1);
        String screen = app.steps("click bt_qd; wait 2000");
        Map<String, String> points = sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(plug(), cb));
        assertEquals(screen + points, "60", points.get("delay_off"));
    }

    @Test
    public void aTimerIsAddedAndListed() throws Exception {
        Launcher app = settingsOfAPlug("13800070007");
        app.steps("click 定时; wait 1500; click iv_add; wait 1500");
        String screen = app.steps("click 一; click bt_qd; wait 3000");
        assertEquals(screen, "DeviceSetTimeListActivity", app.top().getClass().getSimpleName());
        assertTrue(screen, !screen.contains("暂无数据"));
        Map<String, String> points = sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(plug(), cb));
        assertTrue(points.toString(), points.containsKey("timing"));
    }
}
