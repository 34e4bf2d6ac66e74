package com.ixdelin.lianlianujia.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.lan.event.MqttUpdateDeviceEvent;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.mqtt.MqttSceneRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.CreateLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.GetSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.SceneExecuteEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.GatewayStandIn;
import standin.StandIns;

/**
 * The app's LAN link: it finds its gateway over UDP, connects to the gateway's MQTT broker, reads
 * the sub-devices into its device table, controls one and runs a LAN scene.
 */
@RunWith(RobolectricTestRunner.class)
public class LanGatewayTest {

    private static final int FAMILY = 7;
    private static final String LIGHT = "00158D0001A2B301";
    private static final String TWIN = "00158D0001A2B302";

    private final List<Object> events = new ArrayList<>();
    private Disposable bus;

    @Before
    public void findGateway() {
        Context app = RuntimeEnvironment.getApplication();
        StandIns.start(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Constants2.isCanBeLan = true; // the LAN switch is on
        bus = RxBus.getInstance().toObservable().subscribe(events::add);
        // the gateway as the cloud lists it in the family
        DeviceDB gateway = new DeviceDB();
        gateway.setProductId(1001696948);
        gateway.setSubsetId("");
        gateway.setfId(FAMILY);
        gateway.setDeviceMac(GatewayStandIn.MAC.toLowerCase());
        gateway.setBindTime("1700000000");
        gateway.save();

        LanUtils.searchLan(FAMILY);
        await(() -> LanUtils.judgeisLanDevice(GatewayStandIn.MAC));
        // once connected the app asks for the sub-devices and stores them
        awaitEvent(MqttRefreshDeviceEvent.class);
    }

    @After
    public void stop() {
        bus.dispose();
        MqttClientManager.getInstance().disconnect();
        MqttClientManager.getInstance().close();
    }

    @Test
    public void findsTheGatewayAndReadsItsRoomsAndDevices() {
        List<DeviceDB> light = LitePal.where("subsetId = ?", LIGHT).find(DeviceDB.class);
        assertEquals(1, light.size());
        assertEquals("Living room", light.get(0).getRoomName());
        assertEquals("Ceiling light", light.get(0).getSubsetName());
        // a two-key switch is kept as one row per key, named from its "Lamp,Fan"
        List<DeviceDB> twin = LitePal.where("subsetId = ?", TWIN).order("positionid").find(DeviceDB.class);
        assertEquals(2, twin.size());
        assertEquals("Fan", twin.get(1).getSubsetName());
        assertEquals("Bedroom", twin.get(1).getRoomName());
    }

    @Test
    public void controlsADeviceAndSeesItsStateEvent() {
        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, GatewayStandIn.MAC, "22", LIGHT, "onOff_1", "1");
        MqttUpdateDeviceEvent update = awaitEvent(MqttUpdateDeviceEvent.class);
        assertEquals("onoff_1", update.getType());
        assertEquals(LIGHT, update.getDeviceDB().getSubsetId());
        assertEquals("1", LitePal.where("subsetId = ?", LIGHT).findFirst(DeviceDB.class).getOnoff_1());
    }

    @Test
    public void addsAndRunsALanScene() {
        LanDevActionRule fanOn = new LanDevActionRule();
        fanOn.setId(TWIN);
        fanOn.setGatewayMac(GatewayStandIn.MAC);
        fanOn.setAttr("onOff_2");
        fanOn.setValue("1");
        List<LanDevActionRule> actions = new ArrayList<>();
        actions.add(fanOn);
        LanSceneRule rule = new LanSceneRule();
        rule.setSceneName("Evening");
        rule.setSceneTpy("2");
        rule.setSceneEnable("1");
        rule.setActionList(actions);
        MqttSceneRequest.addSceneRequest(rule);
        assertEquals("0", awaitEvent(CreateLanSceneCallbackEvent.class).getResponse());

        MqttSceneRequest.sceneListRequest();
        LanSceneRule added = null;
        for (LanSceneRule r : awaitEvent(GetSceneListEvent.class).getLanSceneList()) {
            if ("Evening".equals(r.getSceneName())) {
                added = r;
            }
        }
        assertFalse(added == null || added.getSceneId() == null);

        MqttSceneRequest.executeSceneRequest(added.getSceneId());
        SceneExecuteEvent run = awaitEvent(SceneExecuteEvent.class);
        assertEquals("0", run.getResponse());
        assertEquals(added.getSceneId(), run.getSceneId());
        MqttUpdateDeviceEvent update = awaitEvent(MqttUpdateDeviceEvent.class);
        assertEquals("onoff_2", update.getType());
        assertTrue(TWIN.equals(update.getDeviceDB().getSubsetId()) && "1".equals(update.getDeviceDB().getOnoff_2()));
    }

    private <T> T awaitEvent(Class<T> type) {
        Object[] found = new Object[1];
        await(() -> {
            for (Object e : new ArrayList<>(events)) {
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
}
