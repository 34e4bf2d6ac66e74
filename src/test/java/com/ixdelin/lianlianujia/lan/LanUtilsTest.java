/*
 * Checks the LAN side of the app under Robolectric: LanUtils.searchLan refuses to search without
 * Wi-Fi or without a bind time, a UDPSocketReciver that gets no answer reports a failure,
 * DistributeManger hands Wi-Fi data to the gateway over MQTT and reports the reply through its
 * callback, two MqttManager instances posing as separate phones stay connected to the same broker,
 * and a Scene survives Java serialization. The MQTT tests call gatewayBrokerUp first, because it
 * starts GatewayStandIn and registers the MqttService binder that the Paho Android client binds
 * to. Callbacks arrive on other threads, so those tests wait on Sdk.await before asserting.
 */
package com.ixdelin.lianlianujia.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.connect.haiheconnectsdk.distributewify.DistributeManger;
import com.ixdelin.connect.haiheconnectsdk.distributewify.IDistributeManger;
import com.ixdelin.connect.haiheconnectsdk.distributewify.udp.UDPSocketReciver;
import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.Hhuid;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.WifiInfo;
import com.ixdelin.connect.haiheconnectsdk.mqtt.MqttManager;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.GatewayStandIn;
import standin.HomeWifi;

/** The checks before the app searches one gateway on the LAN, and the gateway SDK's link to it. */
@RunWith(RobolectricTestRunner.class)
public class LanUtilsTest {

    @Test
    public void searchingAGatewayNeedsWifiAndItsBindTime() {
        Context app = RuntimeEnvironment.getApplication();
        DeviceDB gateway = new DeviceDB();
        // Only the MAC is set and no bind time, so once the Wi-Fi check passes, the second search
        // is stopped at the bind-time check.
        gateway.setDeviceMac("a4c1380f22b6");

        // on mobile data nothing is sent
        LanUtils.searchLan(7, gateway);
        // Toasts are posted to the main looper, so it is idled before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先连接wifi", ShadowToast.getTextOfLatestToast());

        // on Wi-Fi, but without the gateway's bind time no signature can be made
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager now reports a connected TYPE_WIFI network, which gets
        // searchLan past its Wi-Fi check.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LanUtils.searchLan(7, gateway);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("绑定时间为空", ShadowToast.getTextOfLatestToast());
        // Neither refused search may leave the app's MQTT client connected.
        assertFalse(MqttClientManager.getInstance().isConnected());
    }

    @Test
    public void aGatewaySearchThatNobodyAnswersFails() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, and try-with-resources releases it so
        // UDPSocketReciver can bind it with nobody sending to it.
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        // An AtomicBoolean is used because onFail runs on the receiver's own thread, not the test
        // thread.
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
        // join waits at most 10 s; if the receiver has not reported a failure by then, failed is
        // still false and the assertion fails.
        search.join(10000);
        assertTrue(failed.get());
    }

    @Test
    public void wifiDataSentToTheGatewayIsAnsweredThroughTheCallback() {
        Application app = gatewayBrokerUp();
        DistributeManger distribute = DistributeManger.getInstance(app);
        // The broker URL uses the port that Constans.gatewayPort gives for the "mqttPort" key.
        distribute.connectGateway("tcp://127.0.0.1:" + Constans.gatewayPort(app, "mqttPort", 0));
        // The Wi-Fi data is sent only after the gateway manager reports a connection.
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
        // The test waits for the first callback of either kind; a "fail" entry would not equal
        // WifiData and fails the assertion.
        await(() -> !answer.isEmpty());
        assertEquals(IDistributeManger.EventNames.WifiData, answer.get(0));
    }

    @Test
    public void twoPhonesOnTheGatewaysBrokerStayConnectedSideBySide() throws Exception {
        Application app = gatewayBrokerUp();
        List<String> connected = new ArrayList<>(), lost = new ArrayList<>();
        List<MqttManager> phones = new ArrayList<>();
        // The phones connect one after the other: the loop waits for each phone's connect success
        // before it starts the next one.
        for (String phone : new String[]{"phone1", "phone2"}) {
            MqttManager sdk = sdkOnItsOwnPhone(app, phone);
            phones.add(sdk);
            sdk.setConnectAndPublishListeren(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    connected.add(phone);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                }
            });
            sdk.connect("tcp://127.0.0.1:" + Constans.gatewayPort(app, "mqttPort", 0), new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    lost.add(phone);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // connected is filled by the success listener registered above, keyed by the phone's
            // name.
            await(() -> connected.contains(phone));
        }
        // The connections get a second, then pending main-looper tasks run, so a loss reported
        // through the looper reaches lost before the check.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty list means neither phone's connection dropped once both were on the broker.
        assertEquals(new ArrayList<>(), lost);
        for (MqttManager sdk : phones) {
            sdk.disConnect();
        }
    }

    /** The stand-in gateway and its broker are up, and the app's MQTT service can be bound. */
    private static Application gatewayBrokerUp() {
        Application app = RuntimeEnvironment.getApplication();
        GatewayStandIn.start(app);
        // A MqttService built and created by Robolectric supplies the binder that the app receives
        // when it binds that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent()));
        return app;
    }

    /** The gateway SDK's MQTT manager as the app on another phone has it: its own package and settings. */
    private static MqttManager sdkOnItsOwnPhone(Context app, String phone) throws Exception {
        // The static hhuid field is cleared so the next manager starts with no value left from the
        // previous phone.
        Field hhuid = Hhuid.class.getDeclaredField("hhuid");
        hhuid.setAccessible(true);
        hhuid.set(null, null);
        // getApplicationContext returns the wrapper itself, so SDK code that asks for the
        // application context still sees the per-phone package name and preferences.
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public ApplicationInfo getApplicationInfo() {
                ApplicationInfo info = new ApplicationInfo(super.getApplicationInfo());
                info.packageName = phone;
                return info;
            }

            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                // Preference names are prefixed with the phone's name, so "phone1" and "phone2"
                // read and write separate files for the same name.
                return super.getSharedPreferences(phone + name, mode);
            }
        };
        // The constructor is called through reflection, so each call builds a separate MqttManager
        // around its own context.
        Constructor<MqttManager> make = MqttManager.class.getDeclaredConstructor(Context.class);
        make.setAccessible(true);
        return make.newInstance(context);
    }

    @Test
    public void aSceneWithItsDevicesCanBeStored() throws Exception {
        Scene scene = new Scene();
        scene.sceneName = "回家";
        scene.devices = new ArrayList<>();
        scene.devices.add(new Device());
        scene.devices.get(0).deviceMac = "a4c1380f22b6";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // writeObject needs Scene, its devices list and Device to be Serializable; otherwise it
        // throws NotSerializableException.
        new ObjectOutputStream(out).writeObject(scene);
        Scene read = (Scene) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
        // The MAC read back from the copy shows the nested device list was serialized along with
        // the scene.
        assertEquals("a4c1380f22b6", read.devices.get(0).deviceMac);
    }
}
