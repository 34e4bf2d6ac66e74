/*
 * Checks a device's settings screens against the cloud. Each test adds a device through an
 * Accounts helper, changes one setting through Launcher steps, and then reads the device or its
 * latest data points back through the SDK. socket() and points() read device 0 again on every
 * call, so they see what the preceding steps wrote.
 */
package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.Room;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Wi-Fi socket added from the family tab, its settings reached from its row's "设备设置", and a sensor's messages. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /** A Wi-Fi socket added through the app, its settings open (the firmware offer declined). */
    private static Launcher settingsOfASocket(String phone) throws Exception {
        Launcher app = Accounts.withWifiDevice(phone, "socket", "移动插座");
        app.steps("click tv_sj; wait 2000; click tv_qx");
        return app;
    }

    private static CloudDevice socket() {
        List<CloudDevice> devices = Sdk.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        // Index 0 is the Wi-Fi socket, the device that the tests using this helper add.
        return devices.get(0);
    }

    private static Map<String, String> points() {
        // Fetches every latest data point of the socket as name-to-value strings; the tests look
        // up delay_off and timing in this map.
        return Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(socket(), cb));
    }

    @Test
    public void theSocketMovesToAnotherRoomAndIsRenamedButNotToAnEmptyName() throws Exception {
        Launcher app = Accounts.withWifiDevice("13800070005", "socket", "移动插座");
        // A room 书房 is made first, so the room picker has a second room to move the socket to.
        app.steps("click iv_add; click tv_add_room; click 添加房间; type edit_new 书房; click tv_qd; wait 1500; back; wait 1000");
        app.steps("click tv_sj; wait 2000; click tv_qx; click 所在房间; wait 1000");
        // Both the 移动成功 toast and the 所在房间 value shown in tv_sz confirm that the move reached the
        // room 书房.
        String screen = app.steps("turn 0; click tv_qd; wait 1500");
        assertTrue(screen, screen.contains("toast: 移动成功") && screen.contains("#tv_sz \"书房\""));
        List<Room> rooms = Sdk.ok(cb -> IotCloudSDK.getFamilyManager().getRoomListByFamily(socket().fId, cb));
        // The room just made is the last one getRoomListByFamily returns, and the socket's rId
        // must now equal its id.
        assertEquals(screen, rooms.get(rooms.size() - 1).id, socket().rId);

        // A blank name is refused with 请输入名称, and the cloud name stays 移动插座. The dialog stays
        // open, so the next step types into edit_new again.
        String refused = app.steps("click 设备名称; type edit_new  ; click tv_qd; wait 1500");
        assertTrue(refused, refused.contains("toast: 请输入名称"));
        assertEquals("移动插座", socket().displayName);
        screen = app.steps("type edit_new 台灯; click tv_qd; wait 1500");
        assertTrue(screen, screen.contains("#tv_sz \"台灯\""));
        assertEquals("台灯", socket().displayName);
    }

    @Test
    public void aDelayedSwitchOffReachesTheDevice() throws Exception {
        Launcher app = settingsOfASocket("13800070006");
        String screen = app.steps("click 延时; wait 1500; turn 1; click bt_qd; wait 2000");
        Map<String, String> points = points();
        // The screen text and the data points are put in the failure message. The confirmed delay
        // must reach the cloud as delay_off "60".
        assertEquals(screen + points, "60", points.get("delay_off"));
    }

    @Test
    public void timersAreAddedAndListedOneRowEach() throws Exception {
        Launcher app = settingsOfASocket("13800070007");
        app.steps("click 定时; wait 1500; click iv_add; wait 1500");
        String screen = app.steps("click 一; click bt_qd; wait 3000");
        assertEquals(screen, "DeviceSetTimeListActivity", app.top().getClass().getSimpleName());
        // Splitting on "#tv_time " gives one more piece than there are rows. Here 2 means exactly
        // one timer row; after the second timer, 3 means two rows.
        assertEquals(screen, 2, screen.split("#tv_time ").length);
        assertTrue(screen, screen.contains("#tv_week \"周一\""));
        app.steps("click iv_add; wait 1500");
        screen = app.steps("click 三; click bt_qd; wait 3000");
        assertEquals(screen, 3, screen.split("#tv_time ").length);
        assertTrue(screen, screen.contains("#tv_week \"周三\""));
        // The timers reach the cloud under the timing data point.
        assertTrue(points().toString(), points().containsKey("timing"));
    }

    @Test
    public void theFirstKeyOfAFourKeySwitchIsRenamedAlone() throws Exception {
        Launcher app = Accounts.withSubDevice("13800070018", "Zigbee移动插座", "52", "四键");
        // The settings are reached from the 四键 row's 设备设置 entry, not from the device screen, and
        // only the device name is edited there.
        app.steps("click 四键 > 设备设置; wait 2000; click 设备名称; type edit_new 客厅; click tv_qd; wait 1500");
        String screen = app.steps("back; wait 1500");
        CloudDevice keys = Sdk.<List<CloudDevice>>ok(IotCloudSDK.getDeviceManager()::getDeviceList).get(1);
        // Only the first of the four comma-separated key names changes; the other three keep 四键开关.
        // The home list shows both names as separate rows.
        assertEquals(screen, "客厅,四键开关,四键开关,四键开关", keys.getSubsetName());
        assertTrue(screen, screen.contains("#tv_device_name \"客厅\"") && screen.contains("#tv_device_name \"四键开关\""));
    }

    @Test
    public void aSensorsMessagesAreListed() throws Exception {
        Launcher app = Accounts.withSubDevice("13800070017", "门磁报警器", "160", "门磁");
        CloudDevice sensor = Sdk.<List<CloudDevice>>ok(IotCloudSDK.getDeviceManager()::getDeviceList).get(1);
        // CloudStandIn reports magnet "1" for the sensor's iotId and subset id. After the wait,
        // the message list (tv_nan) shows it as 门磁开门 coming from 门磁.
        standin.CloudStandIn.get().report(sensor.getIotId(), sensor.getSubsetId(), java.util.Collections.singletonMap("magnet", "1"));
        String screen = app.steps("wait 3000; click 门磁; wait 1000; click tv_nan; wait 2000");
        assertTrue(screen, screen.contains("#message_tv_device_name \"门磁开门\"") && screen.contains("#msg_from \"门磁\""));
    }
}
