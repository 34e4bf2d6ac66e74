/*
 * Robolectric tests of the Bluetooth screens on the my tab. The BLE flow scans, lists FRS-01 and
 * connects, and the classic serial list (BluetoothActivity, launched here directly by name)
 * connects, reconnects and reads replies. Each test first grants permissions and enables the
 * adapter through bluetoothAllowed, then makes the device appear with inRange (a scan broadcast)
 * or paired (a bonded device). GATT state changes and socket input are pushed through Robolectric
 * shadows, and the app's text is read after "wait" steps run the looper. The last test drives
 * BLESPPUtils directly with a recording proxy and checks the order of its callbacks.
 */
package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.uirebild.my.Utils.BLESPPUtils;
import com.ixdelin.lianlianujia.uirebild.my.activity.BluetoothControlActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth.BluetoothControl2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the my tab: Bluetooth settings scan, list a device found and connect to it. And the classic
 * Bluetooth list (BluetoothActivity, which nothing in the app opens yet): a paired device's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBluetoothJobsTest {

    @Test
    public void foundDeviceConnects() throws Exception {
        // Permissions and the adapter have to be set before the app asks for them, or the scan
        // would prompt instead of running.
        Application phone = bluetoothAllowed();
        Launcher app = mine("13866600041");
        // Tapping mesh shows the tv_msq prompt, and the scan starts only once it is tapped.
        String asked = app.steps("click mesh; wait 300");
        assertTrue(asked, asked.contains("#tv_msq"));
        app.steps("click tv_msq; wait 300");

        // The found broadcast comes after the scan has started, so the list receives it.
        BluetoothDevice device = inRange(phone);
        String found = app.steps("wait 300");
        assertTrue(found, found.contains("FRS-01"));

        app.steps("click FRS-01; wait 300");
        assertTrue(app.top() instanceof BluetoothControl2Activity);
        // Reports the GATT link as up for the device that was tapped, and the control screen turns
        // its status to connected.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        String connected = app.steps("wait 300");
        assertTrue(connected, connected.contains("蓝牙已连接"));
    }

    @Test
    public void commandAfterDisconnectSaysNotConnected() throws Exception {
        Application phone = bluetoothAllowed();
        Launcher app = mine("13866600042");
        app.steps("click mesh; wait 300; click tv_msq; wait 300");
        BluetoothDevice device = inRange(phone);
        app.steps("wait 300; click FRS-01; wait 300");
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        app.steps("wait 300");

        // the device goes out of range, then a command is pressed
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // After the disconnect, pressing a command must be refused with the not-connected toast
        // and must not be sent.
        String pressed = app.steps("wait 300; click tv_guan; wait 300");
        assertTrue(pressed, pressed.contains("蓝牙未连接") && pressed.contains("toast: 抱歉，设备还没连接上"));
    }

    @Test
    public void classicDeviceLeftBeforeItConnects() throws Exception {
        bluetoothAllowed();
        paired();
        // Nothing in the app opens this screen, so it is started by class name.
        Launcher app = Launcher.quiet(".uirebild.my.activity.BluetoothActivity", "");
        app.steps("click FRS-01");
        assertTrue(app.top() instanceof BluetoothControlActivity);
        // Leaving before the link is made must close the control screen and not leave it held
        // open.
        String left = app.steps("back; wait 1500");
        assertFalse(left, app.top() instanceof BluetoothControlActivity);
    }

    @Test
    public void classicDeviceReconnectsAfterFailedAttempt() throws Exception {
        bluetoothAllowed();
        BluetoothDevice device = paired();
        // the device is off: its serial link cannot be made
        device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).close();
        Launcher app = Launcher.quiet(".uirebild.my.activity.BluetoothActivity", "");
        String failed = app.steps("click FRS-01; wait 1500");
        assertTrue(failed, failed.contains("蓝牙未连接"));

        // the device is switched on, and the user presses reconnect
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        // The static socket was cleared just above, so the retry gets a fresh socket and connects.
        String retried = app.steps("click tv_cl; wait 1500");
        assertTrue(retried, retried.contains("蓝牙已连接"));
        // Leaves the control screen so that its connection is closed before the next test.
        app.steps("back");
    }

    @Test
    public void classicDeviceReplyLongerThanSixBytesShowsItsState() throws Exception {
        bluetoothAllowed();
        BluetoothDevice device = paired();
        Launcher app = Launcher.quiet(".uirebild.my.activity.BluetoothActivity", "");
        app.steps("click FRS-01; wait 1500");
        // the device answers: header, state 5 (1档), power 0x5A, then five bytes more
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // Ten bytes, more than six, are fed into the same shared socket, and the screen shows the
        // state that the reply carries.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{(byte) 0xAA, 0, 1, 5, 0x5A, 0x11, 0x22, 0x33, 0x44, 0x55});
        String shown = app.steps("wait 500");
        assertTrue(shown, shown.contains("#tv_status \"1档\""));
        app.steps("back");
    }

    @Test
    public void classicSearchReportsFoundDeviceAndEnd() {
        Application phone = bluetoothAllowed();
        List<Object> heard = new ArrayList<>();
        // A dynamic proxy stands for the callback interface and records each call's name plus its
        // arguments, so the test can check both order and payload.
        BLESPPUtils utils = new BLESPPUtils(phone, (BLESPPUtils.OnBluetoothAction) Proxy.newProxyInstance(
                BLESPPUtils.class.getClassLoader(), new Class<?>[]{BLESPPUtils.OnBluetoothAction.class},
                (proxy, method, args) -> {
                    heard.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
                    return null;
                }));
        // onCreate registers the receivers, and they must exist before the search starts and the
        // broadcasts are sent.
        utils.onCreate(true);
        utils.startDiscovery();
        BluetoothDevice device = inRange(phone);
        phone.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Broadcast delivery is posted to the main looper, so it must idle before heard is read.
        shadowOf(Looper.getMainLooper()).idle();
        utils.onDestroy();
        // After onDestroy the receivers are gone, so this second find must add nothing to heard.
        inRange(phone); // once destroyed, it hears no more
        shadowOf(Looper.getMainLooper()).idle();
        // Calls without arguments are recorded by name alone, which is why onFinishFoundDevice has
        // no brackets.
        assertEquals(Arrays.asList("onFoundDevice[" + device + "]", "onFinishFoundDevice"), heard);
    }

    /** The phone's Bluetooth is on, and location and Bluetooth were allowed to the app. */
    private static Application bluetoothAllowed() {
        Application phone = RuntimeEnvironment.getApplication();
        // Covers both the old and the newer Bluetooth permissions along with location, which
        // scanning needs.
        shadowOf(phone).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return phone;
    }

    /**
     * The classic Bluetooth device FRS-01 is paired with the phone, whose Bluetooth is off until the
     * list turns it on (so the list starts no search).
     */
    private static BluetoothDevice paired() {
        // The address is not the one inRange uses, so this device is distinct from the scanned
        // one.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setName("FRS-01");
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.UNCATEGORIZED)));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        return device;
    }

    /** The device (a stand-in) FRS-01 comes in range: the radio reports it found. */
    private static BluetoothDevice inRange(Application phone) {
        // getRemoteDevice on the same address gives the device whose shadow carries the name set
        // below.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("FRS-01");
        // Sent as a system found broadcast carrying the device extra, the form that scan receivers
        // read.
        phone.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        return device;
    }
}
