/*
 * Drives gateway sub-devices from the family, security and scene tabs. Each action is checked
 * against screen text and against the points the cloud holds, which dataOf finds by subset type.
 * Security: a door sensor (160) and a motion sensor (168) are armed and disarmed. A scene switch
 * (35) and a sticker switch (33) bind keys to a Zigbee socket (49) or to scenes. The last test
 * builds SecurityRecordActivity directly and checks that its date-range dialog does not survive a
 * recreate.
 */
package com.ixdelin.lianlianujia.uirebild.defence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.defence.activity.SecurityRecordActivity;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import java.util.Map;

import standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Gateway sensors and switches joined from the family tab: the security tab lists a door and a motion
 * sensor, arms and disarms them and lists what the door sensor reported; a scene switch's key runs
 * the scene bound to it; a sticker switch's key is bound to a socket.
 */
@RunWith(RobolectricTestRunner.class)
public class DefenceTest {

    /** The data points the cloud holds for the sub-device of that type. */
    private static Map<String, String> dataOf(String subsetType) {
        // Sdk.device throws if no sub-device of that type exists, so this fails fast when a join
        // did not happen.
        return Sdk.data(Sdk.device(d -> subsetType.equals(d.getSubsetType())));
    }

    @Test
    public void doorSensorIsArmedAndDisarmedAndItsRecordsAndSettingsOpen() throws Exception {
        // The property is set before the sensors join, so the tab opens with the door open and the
        // motion sensor reporting.
        System.setProperty("standin.sensed", "magnet=1,motion=1");
        Launcher app = Accounts.withSubDevice("13800100301", "门磁报警器", "160", "门磁");
        Accounts.addSubDevice(app, "人体红外传感器", "168", "人体");
        String tab = app.steps("click rbTabDefence; wait 500");
        assertTrue(tab, tab.contains("#tvDevName \"门磁\"") && tab.contains("#tvDevState \"开门\""));
        assertTrue(tab, tab.contains("#tvDevName \"人体\"") && tab.contains("#tvDevState \"报警\""));

        app.steps("click rbOutDefence; wait 1500");
        // Arming writes alarmState 0 to both sensors, while disarming below writes 1 to the door
        // sensor.
        assertEquals("0", dataOf("160").get("alarmState"));
        assertEquals("0", dataOf("168").get("alarmState"));
        String records = app.steps("click 门磁; wait 1500");
        assertEquals("SecurityRecordActivity", app.top().getClass().getSimpleName());
        // The door sensor's record list shows its open-door report, named after the device.
        assertTrue(records, records.contains("#message_tv_device_name \"门磁开门\""));

        app.steps("back; wait 300; click rbWithdrawalDefence; wait 1500");
        assertEquals("1", dataOf("160").get("alarmState"));

        // rlOutDefense and rlHintMusic in the settings each open their own screen; only which
        // screen is on top is checked.
        app.steps("click tvSet; wait 500; click rlOutDefense; wait 500");
        assertEquals("DefenseSceneActivity", app.top().getClass().getSimpleName());
        app.steps("back; wait 300; click rlHintMusic; wait 500");
        assertEquals("SetAlarmToneActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void aSceneSwitchKeyBoundToAnAutomaticSceneRunsIt() throws Exception {
        // Two automatic scenes are built next: 回家 keeps the socket action's default state, and 离家
        // sets it to 关闭 through rlState.
        Launcher app = Accounts.withSubDevice("13800100302", "四键情景开关", "35", "情景开关");
        Accounts.addSubDevice(app, "Zigbee移动插座", "49", "插座");
        app.steps("click rbTabScene; wait 1000; click mZFloatActionLayout; click llAutoScene; wait 500; type etSceneName 回家;"
                + " click tvEdit; wait 1000; click tvAddAction; wait 1000; click 插座; wait 1000; click btnOk; wait 1000;"
                + " click tvBc; wait 1000; click ivBack; wait 1000; click mZFloatActionLayout; click llAutoScene; wait 500; type etSceneName 离家;"
                + " click tvEdit; wait 1000; click tvAddAction; wait 1000; click 插座; wait 1000; click rlState; click 关闭; click btnOk; wait 1000;"
                + " click tvBc; wait 1000; click ivBack; wait 1000; click rbTabRoom; wait 1000");

        String keys = app.steps("click 情景开关; wait 1000; click ll_open; wait 1500");
        assertEquals("SceneSwitchActivity", app.top().getClass().getSimpleName());
        assertTrue(keys, keys.contains("#tv_name \"未设置\"") && keys.contains("#tv_type \"单控\""));
        String bound = app.steps("click 未设置; wait 1000; click 回家; wait 2000");
        assertTrue(bound, bound.contains("#tv_name \"回家\""));
        // Binding a key stores the scene name in switch1_S.
        assertEquals("回家", dataOf("35").get("switch1_S"));

        String ran = app.steps("back; wait 1000; click 情景开关; wait 1000; click ll_open; wait 3000");
        // Tapping key 1 on the screen makes the cloud record switch_1 as 2 and runs 回家, turning
        // the socket's onoff_1 to 1.
        assertEquals("2", dataOf("35").get("switch_1"));
        assertEquals("1", dataOf("49").get("onoff_1"));
        assertTrue(ran, ran.contains("#tv_state \"开启\""));

        // key 1 unbound (long-click, confirm), then bound to 离家 on the screen opened again; the switch's key 1 runs 离家
        app.steps("back; click 情景开关; wait 1000; longclick ll_open; wait 1500; longclick 回家; wait 500; click tv_msq; wait 2000; back; wait 1000");
        // After the binding is removed, switch1_S reads 1 instead of a scene name.
        assertEquals("1", dataOf("35").get("switch1_S"));
        app.steps("click 情景开关; wait 1000; click ll_open; wait 1500; click 未设置; wait 1000; click 离家; wait 2000");
        assertEquals("离家", dataOf("35").get("switch1_S"));
        // press 情景开关 1 acts as the device's own key 1 rather than a tap in the app, so 离家 runs
        // from the switch itself.
        String left = app.steps("back; wait 1000; press 情景开关 1; wait 2000");
        // 离家 switches the socket off, so onoff_1 becomes 0 and the family tab shows 关闭.
        assertEquals("0", dataOf("49").get("onoff_1"));
        assertTrue(left, left.contains("#tv_state \"关闭\""));
    }

    @Test
    public void aStickerSwitchKeyIsBoundToASocket() throws Exception {
        Launcher app = Accounts.withSubDevice("13800100303", "自定义开关", "33", "自定义");
        Accounts.addSubDevice(app, "Zigbee移动插座", "49", "插座");

        // The sticker switch opens StickerActivity, whose keys include both 单控 and 场景 kinds.
        String keys = app.steps("click 自定义; wait 1500");
        assertEquals("StickerActivity", app.top().getClass().getSimpleName());
        assertTrue(keys, keys.contains("#tv_type \"单控\"") && keys.contains("#tv_type \"场景\""));
        String bound = app.steps("click 未设置; wait 1000; click 插座; wait 2000");
        assertTrue(bound, bound.contains("#tv_name \"插座\""));
        // Here switch1_S holds a JSON text naming the bound device, not a scene name as with the
        // scene switch.
        assertTrue(dataOf("33").get("switch1_S"), dataOf("33").get("switch1_S").contains("\"name\":\"插座\""));

        // the switch's key pressed switches the socket; once the binding is deleted, it no longer does
        String pressed = app.steps("back; wait 1000; press 自定义 1; wait 1500");
        // A key press on the device turns the socket on through the binding.
        assertEquals("1", dataOf("49").get("onoff_1"));
        assertTrue(pressed, pressed.contains("#tv_state \"开启\""));
        app.steps("click 自定义; wait 1500; longclick 插座; wait 500; click tv_msq; wait 2000; back; wait 1000; press 自定义 1; wait 1500");
        // After the binding is deleted and the key pressed again, onoff_1 still reads 1.
        assertEquals("1", dataOf("49").get("onoff_1"));
    }

    @Test
    public void theFilterDialogOpenWhenTheScreenTurnsIsLeftToTheNewScreen() {
        // The activity is built without Launcher, so StandIns must be started here first.
        StandIns.start(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityRecordActivity.class).putExtras(new Bundle());
        ActivityController<SecurityRecordActivity> c = Robolectric.buildActivity(SecurityRecordActivity.class, intent).setup();
        // tvBc opens the date-range dialog as a fragment, and idle lets the transaction run so it
        // can be counted.
        c.get().findViewById(R.id.tvBc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
        // the screen turned with the date range dialog open: the new screen shows no dialog and keeps working
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance's fragment manager holds no fragment, so the dialog was not restored.
        assertEquals(0, c.get().getSupportFragmentManager().getFragments().size());
    }
}
