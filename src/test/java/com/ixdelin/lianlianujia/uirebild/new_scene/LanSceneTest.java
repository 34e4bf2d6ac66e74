package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevConditionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.CreateLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.DeleteSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.GetSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.OpenColseSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.request.MqttSceneRequest;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.GatewayStandIn;
import standin.StandIns;

/**
 * LAN scenes as the create/edit screen sends them to the gateway stand-in: a scene with a device
 * condition, an action, a trigger time and an effective period is kept, changed, switched off and
 * removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LanSceneTest {

    private static final int FAMILY = 9;
    private static final String LIGHT = "00158D0001A2B301";
    private static final String TWIN = "00158D0001A2B302";

    private final List<Object> events = new ArrayList<>();
    private Disposable bus;
    private Context app;

    @Before
    public void findGateway() {
        app = RuntimeEnvironment.getApplication();
        StandIns.start(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Constants2.isCanBeLan = true;
        bus = RxBus.getInstance().toObservable().subscribe(events::add);
        DeviceDB gateway = new DeviceDB();
        gateway.setProductId(1001696948);
        gateway.setSubsetId("");
        gateway.setfId(FAMILY);
        gateway.setDeviceMac(GatewayStandIn.MAC.toLowerCase());
        gateway.setBindTime("1700000000");
        gateway.save();
        LanUtils.searchLan(FAMILY);
        await(() -> LanUtils.judgeisLanDevice(GatewayStandIn.MAC));
        awaitEvent(MqttRefreshDeviceEvent.class);
    }

    @After
    public void stop() {
        bus.dispose();
        MqttClientManager.getInstance().disconnect();
        MqttClientManager.getInstance().close();
    }

    @Test
    public void conditionalTimedSceneIsKeptChangedSwitchedOffAndRemoved() {
        LanDevConditionRule keyPressed = new LanDevConditionRule();
        keyPressed.setId(TWIN);
        keyPressed.setGatewayMac(GatewayStandIn.MAC);
        keyPressed.setAttr("onOff_1");
        keyPressed.setValue("1");
        LanDevActionRule lightOn = new LanDevActionRule();
        lightOn.setId(LIGHT);
        lightOn.setGatewayMac(GatewayStandIn.MAC);
        lightOn.setAttr("onOff_1");
        lightOn.setValue("1");
        LanSceneRule rule = new LanSceneRule();
        rule.setSceneName("Morning");
        rule.setSceneTpy("2");
        rule.setTriggering("7");
        rule.setTrigTime("62-07:30");
        rule.setEfficientTime("127-06:00_22:00");
        rule.setConditionTyp("1");
        rule.setSceneEnable("1");
        rule.setDeviceCondition(new ArrayList<>(Collections.singletonList(keyPressed)));
        rule.setActionList(new ArrayList<>(Collections.singletonList(lightOn)));
        MqttSceneRequest.addSceneRequest(rule);
        assertEquals("0", awaitEvent(CreateLanSceneCallbackEvent.class).getResponse());

        LanSceneRule kept = scene("Morning");
        assertNotNull(kept);
        assertEquals("62-07:30", kept.getTrigTime());
        assertEquals("127-06:00_22:00", kept.getEfficientTime());
        assertEquals(TWIN, kept.getDeviceCondition().get(0).getId());
        // the screen shows the trigger days "62" as work days
        assertEquals(app.getString(R.string.work_day), CalculateUtil.getWeek(app, 62));

        kept.setSceneName("Workday morning");
        MqttSceneRequest.changeSceneRequest(kept);
        assertEquals("0", awaitEvent(ModifyLanSceneCallbackEvent.class).getResponse());
        MqttSceneRequest.openColseScene(kept.getSceneId(), "2");
        assertEquals("0", awaitEvent(OpenColseSceneEvent.class).getResponse());
        assertEquals("2", scene("Workday morning").getSceneEnable());

        MqttSceneRequest.removeSceneRequest(kept.getSceneId());
        assertEquals("0", awaitEvent(DeleteSceneEvent.class).getResponse());
        assertNull(scene("Workday morning"));
    }

    private LanSceneRule scene(String name) {
        MqttSceneRequest.sceneListRequest();
        for (LanSceneRule r : awaitEvent(GetSceneListEvent.class).getLanSceneList()) {
            if (name.equals(r.getSceneName())) {
                return r;
            }
        }
        return null;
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

    private static void await(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
