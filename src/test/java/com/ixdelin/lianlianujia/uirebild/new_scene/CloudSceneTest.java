package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.SceneRule;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudStandIn;

/**
 * Cloud scenes from the program's start: a new user adds devices through the app (a Wi-Fi socket,
 * or a gateway with sub-devices), makes scenes on the scenes tab, and the cloud stand-in holds and
 * runs what the screens sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSceneTest {

    /** On a new scene's editor: adds the device switched on as its action. */
    private static String actionOn(String device) {
        return "click tvAddAction; wait 1000; click " + device + "; wait 1000; click btnOk; wait 1000";
    }

    /** On the editor: done, then on the naming screen: enable and done, back at the scene list. */
    private static final String ENABLE_AND_DONE = "click tvBc; wait 1000; click tvEnable; wait 1000; click tvBc; wait 1000";

    /** A gateway with a motion sensor (人体) and a Zigbee socket (插座) added through the app. */
    private static Launcher withSensorAndSocket(String phone) throws Exception {
        Launcher app = Accounts.withSubDevice(phone, "人体红外传感器", "168", "人体");
        Accounts.addSubDevice(app, "Zigbee移动插座", "49", "插座");
        return app;
    }

    @Test
    public void manualSceneIsRefusedWithoutNameOrActionThenMadeAndRunFromTheList() throws Exception {
        Launcher app = Accounts.withWifiDevice("13877700001", "socket", "移动插座");
        String shown = app.steps("click rbTabScene; click mZFloatActionLayout; click llManualScene; wait 500; click tvEdit");
        assertTrue(shown, shown.contains("toast: " + string(R.string.linkagescene_tost_6)));
        shown = app.steps("type etSceneName " + string(R.string.lamp_lights_up_when_people_come) + "; wait 500; click tvEdit; wait 1000");
        assertTrue(shown, shown.contains("toast: " + string(R.string.scene_with_the_same_name_already_exists)));
        assertTrue(scenes().isEmpty()); // a recommended scene's name is taken
        shown = app.steps("type etSceneName 回家; wait 500; click tvEdit; wait 1000; click tvBc");
        assertTrue(shown, shown.contains("toast: " + string(R.string.no_device_added)));
        assertEquals(0, scenes().get(0).actionList.size());

        shown = app.steps(actionOn("移动插座") + "; " + ENABLE_AND_DONE);
        assertTrue(shown, shown.contains("#tvSceneName \"回家\""));
        SceneRule made = scenes().get(0);
        assertEquals(1, made.ruleType);
        assertEquals("switch=1", made.actionList.get(0).actionInfo);

        shown = app.steps("click llBtnBg; wait 1000");
        assertTrue(shown, shown.contains("toast: 回家" + string(R.string.exe_success)));
        assertEquals("1", data(new CloudDevice(made.actionList.get(0).actionAccount)).get("switch"));
        shown = app.steps("click rbTabRoom; wait 1000");
        assertTrue(shown, shown.contains("#tv_state \"" + string(R.string.speak_toast_10) + "\""));
    }

    @Test
    public void automaticSceneRunsItsActionWhenTheSensorDetectsOnlyWhileOn() throws Exception {
        Launcher app = withSensorAndSocket("13877700002");
        app.steps("click rbTabScene; wait 1000; click mZFloatActionLayout; click llAutoScene; wait 500; type etSceneName 有人; click tvEdit; wait 1000;"
                + "click tvAddCondition; wait 1000; click 人体; wait 1000; click tvState; click 报警; click btnOk; wait 1000;"
                + actionOn("插座") + "; " + ENABLE_AND_DONE);
        SceneRule made = scenes().get(0);
        assertEquals(3, made.ruleType);
        assertEquals(1, made.status);
        assertEquals("motion=1", made.conditionList.get(0).condInfo);
        String sensor = made.conditionList.get(0).iotId;
        DeviceDB db = subDevice(made.actionList.get(0).actionAccount);
        CloudDevice socket = new CloudDevice(db.getIotId(), db.getSubIotId());

        String shown = app.steps("click 有人; wait 1000; click tvEnable; wait 1000");
        assertTrue(shown, shown.contains("#tvEnable \"" + string(R.string.enable) + "\""));
        assertEquals(0, scenes().get(0).status);
        detects(sensor, "1");
        assertFalse("1".equals(data(socket).get("onoff_1")));

        detects(sensor, "0");
        app.steps("click tvEnable; wait 1000");
        assertEquals(1, scenes().get(0).status);
        detects(sensor, "1");
        assertEquals("1", data(socket).get("onoff_1"));
    }

    @Test
    public void timingSceneIsMadeRenamedAndDeleted() throws Exception {
        Launcher app = Accounts.withWifiDevice("13877700003", "socket", "移动插座");
        app.steps("click rbTabScene; click mZFloatActionLayout; click llTimingScene; wait 500; type etSceneName 起床; click tvEdit; wait 1000;"
                + "click tvAddCondition; wait 1000; click rlSunrise; click rlRepeat; click rlEveryDay; click btnOk; wait 1000;"
                + actionOn("移动插座") + "; " + ENABLE_AND_DONE);
        SceneRule made = scenes().get(0);
        assertEquals(2, made.ruleType);
        assertEquals(7 * 3600, made.conditionList.get(0).cronTime);
        assertEquals(127, made.conditionList.get(0).cronCircle);
        assertEquals("switch=1", made.actionList.get(0).actionInfo);

        String shown = app.steps("click 起床; wait 1000; type etSceneName 早安; click tvOk; wait 1000");
        assertTrue(shown, shown.contains("#tvSceneName \"早安\""));
        assertEquals("早安", scenes().get(0).ruleName);

        shown = app.steps("longclick 早安; click tvConfirm; wait 1000");
        assertFalse(shown, shown.contains("早安"));
        assertTrue(scenes().isEmpty());
    }

    @Test
    public void recommendedScenesAreMadeFromTheirTemplatesWithTheDevicesTheyName() throws Exception {
        Launcher app = withSensorAndSocket("13877700004");
        Accounts.addSubDevice(app, "门磁报警器", "160", "门磁");
        app.steps("click rbTabScene; wait 1000; click " + string(R.string.lamp_lights_up_when_people_come) + "; wait 1500;"
                + "click tvMotionEx; wait 1000; click 人体; wait 1000; click tvState; click 报警; click btnOk; wait 1000; click ivBack; wait 1000;"
                + "click tvLkgEx; wait 1000; click 插座; wait 1000; click btnOk; wait 1000; click ivBack; wait 1000;"
                + "click tvEnable; wait 1000; click ivBack; wait 1000");
        app.steps("click " + string(R.string.turn_on_the_light_at_the_door) + "; wait 1500;"
                + "click tvMenciEx; wait 1000; click 门磁; wait 1000; click tvState; click 开门; click btnOk; wait 1000; click ivBack; wait 1000;"
                + "click tvLkgEx; wait 1000; click 插座; wait 1000; click btnOk; wait 1000; click ivBack; wait 1000;"
                + "click tvEnable; wait 1000; click ivBack; wait 1000");
        List<SceneRule> made = scenes();
        assertEquals(2, made.size());
        assertEquals(string(R.string.lamp_lights_up_when_people_come), made.get(0).ruleName);
        assertEquals("motion=1", made.get(0).conditionList.get(0).condInfo);
        assertEquals(string(R.string.turn_on_the_light_at_the_door), made.get(1).ruleName);
        assertEquals("160", made.get(1).conditionList.get(0).condName);
        for (SceneRule rule : made) {
            assertEquals(3, rule.ruleType);
            assertEquals(1, rule.status);
            assertEquals("onoff_1=1", rule.actionList.get(0).actionInfo);
        }
    }

    /** The scenes of the current family as the cloud holds them. */
    private static List<SceneRule> scenes() {
        return Sdk.ok(cb -> IotCloudSDK.getFamilyManager().getFamilySceneRuleList(Constants2.fid, cb));
    }

    /** The gateway's sub-device with that subIotId, as the app keeps it. */
    private static DeviceDB subDevice(String subIotId) {
        return LitePal.where("subIotId = ?", subIotId).findFirst(DeviceDB.class);
    }

    /** The motion sensor reports what it detects. */
    private static void detects(String sensor, String motion) {
        DeviceDB d = subDevice(sensor);
        CloudStandIn.get().report(d.getIotId(), d.getSubsetId(), Collections.singletonMap("motion", motion));
    }

    private static Map<String, String> data(CloudDevice device) {
        return Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(device, cb));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
