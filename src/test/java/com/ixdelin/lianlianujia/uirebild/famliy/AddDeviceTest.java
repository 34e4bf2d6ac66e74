/*
 * Adds devices from the family tab by running Launcher step scripts and then checks two things:
 * the screen text that each steps call returns, and the device list the cloud SDK reports
 * afterwards. Every test starts from an Accounts helper (signedIn, withGateway, withWifiDevice or
 * withSubDevice), so only the step under test is scripted here. devices() reads the list again on
 * each call, so every assertion sees the state left by the steps before it.
 */
package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;
import standin.GatewayStandIn;
import standin.HomeWifi;

/**
 * Adding devices from the family tab, each then opened or switched from its row: a gateway configured
 * over Wi-Fi, Wi-Fi devices in pairing mode, and a sub-device through the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Turns the SDK's callback-style getDeviceList into a returned list through Sdk.ok. The tests
     * below expect the gateway or Wi-Fi device at index 0 and a sub-device added after a gateway
     * at index 1.
     */
    private static List<CloudDevice> devices() {
        return Sdk.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
    }

    @Test
    public void aGatewayIsConfiguredOverWifiBoundAndOpenedFromItsRow() throws Exception {
        Launcher app = Accounts.signedIn("13800070004");
        app.steps("wait 2000");
        Accounts.openProducts(app);
        // Gateway pairing: pick the product, confirm the prompt, choose the network with bt_wifi,
        // then enter HomeWifi's key. The final long wait gives configuration and binding time to
        // finish.
        app.steps("click 智能网关; wait 1500; click 我已完成上述操作; click tv_set; wait 1500; click bt_wifi; wait 2000;"
                + " type et_wifi_pass " + HomeWifi.key() + "; click tv_next; wait 8000");
        // The device is named on the naming screen (rl_rname opens it, et1 is its field) before
        // tv_wc finishes, so the home list must show that name and not a default.
        app.steps("click rl_rname; wait 500; type et1 客厅网关; click tvConfirm; wait 1500");
        String home = app.steps("click tv_wc; wait 5000");
        assertTrue(home, home.contains("#tv_device_name \"客厅网关\""));
        // a sub-device named while adding it is listed so, beside the gateway's own name
        CloudStandIn.get().pairSubDevices("160:门磁");
        Accounts.openProducts(app);
        // This sub-device joins through the gateway bound above, so its script has no Wi-Fi step.
        app.steps("click 门磁报警器; wait 1000; click 我已完成上述操作; click tv_set; wait 5000");
        app.steps("click rl_rname; wait 500; type et1 前门; click tvConfirm; wait 1500");
        home = app.steps("click tv_wc; wait 6000");
        assertTrue(home, home.contains("#tv_device_name \"前门\"") && home.contains("#tv_device_name \"客厅网关\""));
        String settings = app.steps("click 客厅网关; wait 1000");
        // The gateway's row opens DeviceSheZhiActivity, whose tv_sz shows the MAC in lower case,
        // the same value the cloud holds as deviceMac.
        assertTrue(settings, settings.contains("DeviceSheZhiActivity") && settings.contains("#tv_sz \"" + GatewayStandIn.MAC.toLowerCase() + "\""));
        assertEquals(GatewayStandIn.MAC.toLowerCase(), devices().get(0).deviceMac);
        assertEquals("客厅网关", devices().get(0).displayName);
    }

    @Test
    public void aThreeKeySwitchStoredWithTwoKeyNamesHasItsThirdKeyNamedWhileAddingIt() throws Exception {
        Launcher app = Accounts.withGateway("13800070032");
        // Pairs a sub-device of type "51" whose stored names hold only two comma-separated
        // entries, 客厅 and 卧室, so its third key starts unnamed.
        CloudStandIn.get().pairSubDevice("51", "客厅,卧室");
        Accounts.openProducts(app);
        app.steps("click 三路开关; wait 1000; click 我已完成上述操作; click tv_set; wait 5000");
        String names = app.steps("click rl_rname; wait 500");
        // The naming screen is filled from the stored names, so the second key's field already
        // reads 卧室.
        assertTrue(names, names.contains("#tvName2 \"卧室\""));
        app.steps("type et3 书房; click tvConfirm; wait 1500; click tv_wc; wait 6000");
        // Only et3 was typed, yet getSubsetName joins all three key names with commas in key
        // order. Index 1 is used because the gateway is at 0.
        assertEquals("客厅,卧室,书房", devices().get(1).getSubsetName());
    }

    @Test
    public void aRoomMadeOnTheNamingScreensRoomListIsListedWithItsFamily() throws Exception {
        Launcher app = Accounts.signedIn("13800070031");
        Accounts.addWifiDevice(app, "socket", "移动插座", HomeWifi.key());
        // A room made from the naming screen's room list shows in MoveRoomActivity as family and
        // room joined by a hyphen, here "My home-书房".
        String rooms = app.steps("click rl_room; wait 1000; click tv_add; wait 500; type etName 书房; click btnSave; wait 2000");
        assertTrue(rooms, rooms.contains("MoveRoomActivity") && rooms.contains("#tv_name \"My home-书房\""));
    }

    @Test
    public void aWifiSocketJoinsTheHomeWifiIsBoundAndSwitchedFromItsRow() throws Exception {
        Launcher app = Accounts.withWifiDevice("13800070021", "socket", "移动插座");
        String home = app.steps("click 移动插座; wait 2000");
        assertTrue(home, home.contains("#tv_device_name \"移动插座\"") && home.contains("#tv_state \"开启\""));
        // The socket's switch data point reads "1", which matches the 开启 state shown on its row
        // after the click.
        assertEquals("1", devices().get(0).dataMap.get("switch"));
    }

    @Test
    public void aPetFeederIsBoundAndOpenedFromItsRow() throws Exception {
        Launcher app = Accounts.withWifiDevice("13800070022", "feeder", "宠物喂食器");
        app.steps("click 喂食器; wait 2000");
        assertEquals("FeederMainActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void anIrHousekeeperIsBoundAndOpenedFromItsRow() throws Exception {
        Launcher app = Accounts.withWifiDevice("13800070023", "ir", "遥控管家");
        app.steps("click 遥控管家; wait 2000");
        assertEquals("HWDeviceListActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void aWrongWifiKeyReachesNoDeviceAndTheAddScreenCloses() throws Exception {
        Launcher app = Accounts.signedIn("13800070024");
        // A key other than HomeWifi's fails at once with a toast. After the wait the app is back
        // on ProductSelectActivity and the cloud lists no device.
        Accounts.addWifiDevice(app, "feeder", "宠物喂食器", "87654321");
        assertEquals("网络异常,配网失败", ShadowToast.getTextOfLatestToast());
        app.steps("wait 8000");
        assertEquals("ProductSelectActivity", app.top().getClass().getSimpleName());
        assertTrue(devices().isEmpty());
        // the gateway too joins only the home Wi-Fi with its key: with another the app's two minutes run out (重试)
        app.steps("click 智能网关; wait 1500; click 我已完成上述操作; click tv_set; wait 1500; click bt_wifi; wait 2000");
        // 122000 ms runs past the two-minute limit named in the comment above, so the screen must
        // be showing the 重试 text.
        String screen = app.steps("type et_wifi_pass 11112222; click tv_next; wait 122000");
        assertTrue(screen, screen.contains("WifiBindGatWayTActivity") && screen.contains("#tv_content \"重试\""));
        assertTrue(devices().isEmpty());
    }

    @Test
    public void aZigbeeSocketJoinsTheGatewayAndIsSwitchedFromItsRow() throws Exception {
        Launcher app = Accounts.withSubDevice("13800070015", "Zigbee移动插座", "49", "插座");
        String home = app.steps("click 插座; wait 2000");
        assertTrue(home, home.contains("#tv_device_name \"插座\"") && home.contains("#tv_state \"开启\""));
        List<CloudDevice> devices = devices();
        // A Zigbee socket added through the gateway sits at index 1 with subset type "49". Its
        // switch data point is onoff_1, not the Wi-Fi socket's switch.
        assertEquals("49", devices.get(1).getSubsetType());
        assertEquals("1", devices.get(1).dataMap.get("onoff_1"));
    }
}
