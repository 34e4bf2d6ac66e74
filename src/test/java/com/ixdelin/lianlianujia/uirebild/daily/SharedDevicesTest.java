/*
 * Covers sharing a Wi-Fi socket between two accounts on one phone. The owner shares it from the
 * device list, the recipient accepts in the message centre, and the socket then appears under the
 * daily tools' shared devices. Opening it there is checked against the cloud's switch point.
 * Account changes go through sign-out and sign-in, so the screen state carries between phases.
 */
package com.ixdelin.lianlianujia.uirebild.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * A Wi-Fi socket shared from the my tab (设备分享) with another account on the same phone, which
 * accepts it in its message centre, then finds it in the daily tools' shared devices and switches it.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDevicesTest {

    /**
     * Resolves the expected toast text from the app's resources, so the comparison holds in
     * whichever language they resolve to.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aSocketSharedFromMyTabIsAcceptedListedAndSwitchedByTheOtherAccount() throws Exception {
        Launcher app = Accounts.withWifiDevice("13812120032", "socket", "移动插座");
        // The owner's account was just made and has only this socket, so the first listed device
        // is the socket.
        CloudDevice socket = Sdk.<List<CloudDevice>>ok(IotCloudSDK.getDeviceManager()::getDeviceList).get(0);
        // the other account signs up on this phone
        app.steps("click rbTabMine; wait 1000; click llPersonalSet; wait 1000; click btnAppOut; wait 1000");
        // This registers the second account, 13812120031, from the sign-in screen left after
        // signing out. Registration returns to sign-in, where the owner then signs back in.
        app.steps("click tv_zc; type edit_phone 13812120031; click tv_auth; wait 1000; type edit_auth $code; "
                + "type edit_password abc123; type edit_password2 abc123; click bt_login; wait 2000");
        Accounts.signIn(app, "13812120032", "abc123");

        String devices = app.steps("click rbTabMine; wait 500; click rlDevMeg; wait 1000");
        assertTrue(devices, devices.contains("#tvDevName \"移动插座\""));
        // Sharing to 12345 is refused with the famliy_share_pop_p_f text, and no wait is needed
        // before the toast.
        String refused = app.steps("click tvShare; type etName 12345; click tvConfirm");
        assertTrue(refused, refused.contains("toast: " + string(R.string.famliy_share_pop_p_f)));
        String shared = app.steps("click tvShare; type etName 13812120031; click tvConfirm; wait 1500");
        assertTrue(shared, shared.contains("toast: " + string(R.string.famliy_share_pop_p_s)));
        String managed = app.steps("click tvManage; wait 1000");
        // The manage list now shows the recipient's number, which confirms the share was recorded.
        assertTrue(managed, managed.contains("13812120031"));

        app.steps("click ivBack; wait 500; click ivBack; wait 500; click llPersonalSet; wait 1000; click btnAppOut; wait 1000");
        Accounts.signIn(app, "13812120031", "abc123");
        String none = app.steps("click rbTabMine; wait 500; click rlrc; wait 500; click 分享; wait 1500");
        // Before accepting, the recipient's shared list opens but does not include the socket.
        assertTrue(none, none.contains("DeviceSharedListActivity") && !none.contains("移动插座"));
        // tv_js in the message centre accepts the pending share.
        app.steps("click ivBack; wait 500; click ivBack; wait 500; click rlMessageCenter; wait 1500; click tv_js; wait 2000");

        String listed = app.steps("click ivBack; wait 500; click rlrc; wait 500; click 分享; wait 1500");
        assertTrue(listed, listed.contains("移动插座"));
        app.steps("click 移动插座; wait 2000");
        // The owner's iotId from earlier addresses the same socket the recipient just opened, and
        // its switch point must read 1.
        Map<String, String> points = Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(new CloudDevice(socket.getIotId()), cb));
        assertEquals("1", points.get("switch"));
    }
}
