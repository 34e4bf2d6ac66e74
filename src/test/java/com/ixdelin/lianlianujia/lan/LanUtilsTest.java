package com.ixdelin.lianlianujia.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.connect.haiheconnectsdk.distributewify.DistributeManger;
import com.ixdelin.connect.haiheconnectsdk.distributewify.IDistributeManger;
import com.ixdelin.connect.haiheconnectsdk.distributewify.udp.UDPSocketReciver;
import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.WifiInfo;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.GatewayStandIn;
import standin.HomeWifi;

/** The checks before the app searches one gateway on the LAN. */
@RunWith(RobolectricTestRunner.class)
public class LanUtilsTest {

    @Test
    public void searchingAGatewayNeedsWifiAndItsBindTime() {
        Context app = RuntimeEnvironment.getApplication();
        DeviceDB gateway = new DeviceDB();
        gateway.setDeviceMac("a4c1380f22b6");

        // on mobile data nothing is sent
        LanUtils.searchLan(7, gateway);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先连接wifi", ShadowToast.getTextOfLatestToast());

        // on Wi-Fi, but without the gateway's bind time no signature can be made
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LanUtils.searchLan(7, gateway);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("绑定时间为空", ShadowToast.getTextOfLatestToast());
        assertFalse(MqttClientManager.getInstance().isConnected());
    }

    @Test
    public void aGatewaySearchThatNobodyAnswersFails() throws Exception {
        int port;
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        AtomicBoolean failed = new AtomicBoolean();
        UDPSocketReciver search = new UDPSocketReciver(port, new IDistributeManger.CallBack() {
            @Override
            public void onEvent(IDistributeManger.EventNames name, Object... args) {
            }

            @Override
            public void onFail(IDistributeManger.EventNames name) {
                failed.set(true);
            }
        });
        search.start();
        search.join(10000);
        assertTrue(failed.get());
    }

    @Test
    public void wifiDataSentToTheGatewayIsAnsweredThroughTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        GatewayStandIn.start(app);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent()));
        DistributeManger distribute = DistributeManger.getInstance(app);
        distribute.connectGateway("tcp://127.0.0.1:" + Constans.gatewayPort(app, "mqttPort", 0));
        await(GatewayManager.getInstance(app)::isConnected);

        List<Object> answer = new ArrayList<>();
        WifiInfo wifi = new WifiInfo();
        wifi.ssid = HomeWifi.ssid();
        wifi.wifiPasswd = HomeWifi.key();
        distribute.sendWifiData(wifi, new IDistributeManger.CallBack() {
            @Override
            public void onEvent(IDistributeManger.EventNames name, Object... args) {
                answer.add(name);
            }

            @Override
            public void onFail(IDistributeManger.EventNames name) {
                answer.add("fail");
            }
        });
        await(() -> !answer.isEmpty());
        assertEquals(IDistributeManger.EventNames.WifiData, answer.get(0));
    }

    @Test
    public void aSceneWithItsDevicesCanBeStored() throws Exception {
        Scene scene = new Scene();
        scene.sceneName = "回家";
        scene.devices = new ArrayList<>();
        scene.devices.add(new Device());
        scene.devices.get(0).deviceMac = "a4c1380f22b6";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectOutputStream(out).writeObject(scene);
        Scene read = (Scene) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
        assertEquals("a4c1380f22b6", read.devices.get(0).deviceMac);
    }
}
