package com.ixdelin.connect.haiheconnectsdk.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.DeviceControlEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.DeviceUpdateEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetDevicesEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetIftttsEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetRoomsEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SceneExcuteEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SceneToAddEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.DeviceControlEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.GatewayStandIn;

/** The gateway SDK against the gateway stand-in over its LAN MQTT broker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayManagerTest {

    private final List<Object> events = new ArrayList<>();
    private GatewayManager gateway;

    @Subscribe
    public void on(GetRoomsEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(GetDevicesEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(DeviceControlEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(DeviceUpdateEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(GetIftttsEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(SceneToAddEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(SceneExcuteEvent e) {
        events.add(e);
    }

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        GatewayStandIn.start(app);
        // The SDK's MqttAndroidClient binds Paho's MqttService; Robolectric hands it this one.
        Intent intent = new Intent(app, MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(intent));
        EventBus.getDefault().register(this);
        gateway = GatewayManager.getInstance(app);
        gateway.connectGateway("tcp://127.0.0.1:" + Constans.gatewayPort(app, "mqttPort", 0));
        await(() -> gateway.isConnected());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void listsRoomsAndDevices() {
        gateway.getRoomList();
        GetRoomsEvent rooms = awaitEvent(GetRoomsEvent.class);
        List<String> names = new ArrayList<>();
        for (Room room : rooms.rooms) {
            names.add(room.roomName);
        }
        assertTrue(names.toString(), names.contains("Living room") && names.contains("Bedroom"));

        gateway.getDeviceList();
        GetDevicesEvent devices = awaitEvent(GetDevicesEvent.class);
        // three physical devices, one of them with two switch keys
        assertEquals(4, devices.devices.size());
        Device lamp = find(devices.devices, "00158D0001A2B302", 1);
        assertEquals("Lamp", lamp.deviceName);
        assertEquals(2, (int) lamp.physicalSwitchSize);
    }

    @Test
    public void controlsADeviceAndSeesItsState() {
        Device light = new Device();
        light.deviceMac = "00158D0001A2B301";
        light.deviceKey = 1;
        light.deviceType = "switch";
        gateway.getDeviceList(); // the SDK reads gateway messages once a list was asked for
        awaitEvent(GetDevicesEvent.class);

        gateway.deviceControl(new DeviceControlEntry(light, "on"));
        assertTrue(awaitEvent(DeviceControlEvent.class).isSuccess);
        DeviceUpdateEvent update = awaitEvent(DeviceUpdateEvent.class);
        assertEquals("on", find(update.devices, "00158D0001A2B301", 1).deviceState);

        gateway.deviceControl(new DeviceControlEntry(light, "off"));
        events.clear();
        update = awaitEvent(DeviceUpdateEvent.class);
        assertEquals("off", find(update.devices, "00158D0001A2B301", 1).deviceState);
    }

    @Test
    public void anEmptyListIsDeliveredAtOnce() {
        // the gateway answers "sum 0" with no items
        gateway.getIftttList();
        assertTrue(awaitEvent(GetIftttsEvent.class).iftttEntries.isEmpty());
    }

    @Test
    public void controllingAnUnknownDeviceFails() {
        Device gone = new Device();
        gone.deviceMac = "00158D00FFFFFFFF";
        gone.deviceKey = 1;
        gateway.getDeviceList();
        awaitEvent(GetDevicesEvent.class);
        gateway.deviceControl(new DeviceControlEntry(gone, "on"));
        assertFalse(awaitEvent(DeviceControlEvent.class).isSuccess);
    }

    @Test
    public void addsAndRunsAScene() {
        gateway.getSceneList();
        Device fan = new Device();
        fan.deviceMac = "00158D0001A2B302";
        fan.deviceKey = 2;
        fan.deviceState = "on";
        fan.delayTime = 0;
        ArrayList<Device> actions = new ArrayList<>();
        actions.add(fan);
        gateway.sceneToAdd(3, "Evening", actions);
        SceneToAddEvent added = awaitEvent(SceneToAddEvent.class);
        assertTrue(added.isSuccess);
        assertEquals("Evening", added.scene.sceneName);
        assertNotNull(added.scene.sceneId);

        gateway.sceneToExecute(added.scene.sceneId);
        SceneExcuteEvent run = awaitEvent(SceneExcuteEvent.class);
        assertTrue(run.isSuccess);
        DeviceUpdateEvent update = awaitEvent(DeviceUpdateEvent.class);
        assertEquals("on", find(update.devices, "00158D0001A2B302", 2).deviceState);
    }

    private static Device find(List<Device> devices, String mac, int key) {
        for (Device d : devices) {
            if (mac.equals(d.deviceMac) && d.deviceKey == key) {
                return d;
            }
        }
        throw new AssertionError("no " + mac + "/" + key + " in the list");
    }

    private <T> T awaitEvent(Class<T> type) {
        Object[] found = new Object[1];
        await(() -> {
            for (Object e : events) {
                if (type.isInstance(e)) {
                    found[0] = e;
                    events.remove(e);
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    private static void await(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // the main looper's clock moves with real time, so posted delays come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
