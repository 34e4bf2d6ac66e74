package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/** Adding devices from the family tab: a gateway configured over Wi-Fi, then a sub-device through it. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private final FamilyJobs sdk = new FamilyJobs();

    /** Signed in, the phone on Wi-Fi as the launcher joins it; the gateway joins the home Wi-Fi and is bound. */
    static Launcher withGateway(String phone) throws Exception {
        Launcher app = Accounts.signedIn(phone);
        app.steps("wait 2000; click iv_add; click tv_add_device; wait 1500; click 智能网关; wait 1500; click 我已完成上述操作; click tv_set; wait 1500");
        app.steps("click bt_wifi; wait 2000; type et_wifi_pass 12345678; click tv_next; wait 8000");
        return app;
    }

    @Test
    public void aGatewayIsConfiguredOverWifiAndBound() throws Exception {
        Launcher app = withGateway("13800070004");
        assertEquals("DeviceReNameActivity", app.top().getClass().getSimpleName());
        String home = app.steps("click tv_wc; wait 5000");
        assertTrue(home, home.contains("#tv_device_name \"网关\""));
        List<CloudDevice> devices = sdk.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        assertEquals(GatewayStandIn.MAC, devices.get(0).deviceMac);
    }

    @Test
    public void aSubDeviceJoinsTheGateway() throws Exception {
        Launcher app = withGateway("13800070015");
        app.steps("click tv_wc; wait 5000");
        CloudStandIn.get().pairSubDevice("49", "插座");
        String screen = app.steps("click iv_add; click tv_add_device; wait 1500; click Zigbee移动插座; wait 1000; click 我已完成上述操作; click tv_set; wait 5000");
        assertTrue(screen, screen.contains("DeviceReNameActivity") && screen.contains("#tv_name \"插座\""));
        List<CloudDevice> devices = sdk.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        assertEquals("49", devices.get(1).getSubsetType());
    }
}
