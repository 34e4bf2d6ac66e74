package com.ixdelin.lianlianujia.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.lan.event.MqttUpdateDeviceEvent;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.mqtt.MqttSceneRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.CreateLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.GetSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.SceneExecuteEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;
import standin.GatewayStandIn;

/**
 * The app's LAN link: a new user adds the gateway and a Zigbee socket through the app; once the scene
 * tab was shown the app finds the gateway over UDP, connects to its MQTT broker and reads the
 * sub-devices that joined it; it controls the socket there and runs a LAN scene, and the cloud's
 * state and the LAN's are one.
 */
@RunWith(RobolectricTestRunner.class)
public class LanGatewayTest {

    private final List<Object> events = new ArrayList<>();
    private Disposable bus;
    private String socket;

    @Before
    public void joinGatewayOverTheLan() throws Exception {
        Launcher app = Accounts.withSubDevice("13877700020", "Zigbee移动插座", "49", "插座");
        socket = LitePal.where("subsetType = ?", "49").findFirst(DeviceDB.class).getSubsetId();
        bus = RxBus.getInstance().toObservable().subscribe(events::add);
        app.steps("click rbTabScene; wait 3000");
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
    public void readsTheSubDevicesThatJoinedSharesTheirStateWithTheCloudAndRunsALanScene() {
        // the gateway's sub-devices on the LAN are those that joined it: no others are stored
        assertEquals(1, LitePal.where("subsetId = ?", socket).count(DeviceDB.class));
        assertEquals(2, LitePal.count(DeviceDB.class));

        MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, GatewayStandIn.MAC, "22", socket, "onOff_1", "1");
        MqttUpdateDeviceEvent update = awaitEvent(MqttUpdateDeviceEvent.class);
        assertEquals("onoff_1", update.getType());
        assertEquals(socket, update.getDeviceDB().getSubsetId());
        assertEquals("1", LitePal.where("subsetId = ?", socket).findFirst(DeviceDB.class).getOnoff_1());
        assertEquals("1", Sdk.data(Sdk.device(d -> socket.equals(d.getSubsetId()))).get("onoff_1"));

        // the socket switched off on the cloud's side: the LAN gateway tells the app
        CloudStandIn.get().report(Sdk.device(d -> socket.equals(d.getSubsetId())).getIotId(), socket, Collections.singletonMap("onoff_1", "0"));
        update = awaitEvent(MqttUpdateDeviceEvent.class);
        assertTrue(socket.equals(update.getDeviceDB().getSubsetId()) && "0".equals(update.getDeviceDB().getOnoff_1()));

        // a LAN scene that switches the socket on, kept on the gateway and run there
        LanDevActionRule socketOn = new LanDevActionRule();
        socketOn.setId(socket);
        socketOn.setGatewayMac(GatewayStandIn.MAC);
        socketOn.setAttr("onOff_1");
        socketOn.setValue("1");
        List<LanDevActionRule> actions = new ArrayList<>();
        actions.add(socketOn);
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
        update = awaitEvent(MqttUpdateDeviceEvent.class);
        assertEquals("onoff_1", update.getType());
        assertTrue(socket.equals(update.getDeviceDB().getSubsetId()) && "1".equals(update.getDeviceDB().getOnoff_1()));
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
