/*
 * Builds cloud scenes through the scenes tab and checks what the cloud then holds and does. Each
 * test signs up a new account that has a Wi-Fi socket or a gateway with sub-devices, drives the
 * editors through Launcher.steps, and reads the result back with scenes(). To run a scene,
 * detects() has CloudStandIn report a sensor value for the sub-device, and data() reads the
 * commanded device's latest data points. Sub-devices are matched to their gateway by looking up
 * the app's DeviceDB rows by subIotId. actionOn, ENABLE_AND_DONE and template turn the editor
 * flows into step strings, so the tests only say which rows and devices to pick.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneRule;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity.AddReferrerDelayedActionActivity;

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
        // Each click is followed by a wait, so that the next screen is on top before it is
        // clicked.
        return "click tvAddAction; wait 1000; click " + device + "; wait 1000; click btnOk; wait 1000";
    }

    /** On the editor: done, then on the naming screen: enable and done, back at the scene list. */
    private static final String ENABLE_AND_DONE = "click tvBc; wait 1000; click tvEnable; wait 1000; click tvBc; wait 1000";

    /** A gateway with a motion sensor (人体) and a Zigbee socket (插座) added through the app. */
    private static Launcher withSensorAndSocket(String phone) throws Exception {
        // The motion sensor comes with a new gateway; the socket is then added under that same
        // account.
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
        // The name is refused before anything reaches the cloud, so the family still has no
        // scenes.
        assertTrue(scenes().isEmpty()); // a recommended scene's name is taken
        shown = app.steps("type etSceneName 回家; wait 500; click tvEdit; wait 1000; click tvBc");
        assertTrue(shown, shown.contains("toast: " + string(R.string.no_device_added)));
        // A valid name is enough to create the scene in the cloud, with no actions yet; saving it
        // with no action is then refused with the no_device_added toast.
        assertEquals(0, scenes().get(0).actionList.size());

        shown = app.steps(actionOn("移动插座") + "; " + ENABLE_AND_DONE);
        assertTrue(shown, shown.contains("#tvSceneName \"回家\""));
        SceneRule made = scenes().get(0);
        // In these tests, a manual scene has ruleType 1, a timing scene 2 and an automatic scene
        // 3.
        assertEquals(1, made.ruleType);
        assertEquals("switch=1", made.actionList.get(0).actionInfo);

        shown = app.steps("click llBtnBg; wait 1000");
        assertTrue(shown, shown.contains("toast: 回家" + string(R.string.exe_success)));
        // The Wi-Fi socket is addressed by its actionAccount alone. Running the scene from the
        // list switches it on in the cloud, and the room tab then shows the speak_toast_10 state.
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
        // The socket is a sub-device, so it is addressed by its gateway's iotId together with its
        // own subIotId, both taken from the DeviceDB row.
        CloudDevice socket = new CloudDevice(db.getIotId(), db.getSubIotId());

        // The enable toggle on the scene's page turns the scene off: its status becomes 0, and the
        // button then offers to enable it.
        String shown = app.steps("click 有人; wait 1000; click tvEnable; wait 1000");
        assertTrue(shown, shown.contains("#tvEnable \"" + string(R.string.enable) + "\""));
        assertEquals(0, scenes().get(0).status);
        detects(sensor, "motion", "1");
        // While the scene is off, a motion alarm does not switch the socket on.
        assertFalse("1".equals(data(socket).get("onoff_1")));

        // The sensor goes back to 0 before the scene is enabled again, so the report that follows
        // goes from 0 to 1, as the first one did.
        detects(sensor, "motion", "0");
        app.steps("click tvEnable; wait 1000");
        assertEquals(1, scenes().get(0).status);
        detects(sensor, "motion", "1");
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
        // Sunrise is stored as 7 * 3600 = 25200 seconds, which is 07:00. Every-day repeat is
        // stored as 127.
        assertEquals(7 * 3600, made.conditionList.get(0).cronTime);
        assertEquals(127, made.conditionList.get(0).cronCircle);
        assertEquals("switch=1", made.actionList.get(0).actionInfo);

        // Renaming from the scene's own page updates both the list row and the rule name in the
        // cloud.
        String shown = app.steps("click 起床; wait 1000; type etSceneName 早安; click tvOk; wait 1000");
        assertTrue(shown, shown.contains("#tvSceneName \"早安\""));
        assertEquals("早安", scenes().get(0).ruleName);

        // A long click on the row asks for confirmation; after tvConfirm the scene is gone from
        // the list and from the cloud.
        shown = app.steps("longclick 早安; click tvConfirm; wait 1000");
        assertFalse(shown, shown.contains("早安"));
        assertTrue(scenes().isEmpty());
    }

    @Test
    public void recommendedScenesAreMadeFromTheirTemplatesWithTheDevicesTheyName() throws Exception {
        Launcher app = withSensorAndSocket("13877700004");
        // Six sub-devices are added, each with its product name, code and row name. Together with
        // the sensor and socket above, they cover the devices the five templates below name.
        for (String[] sub : new String[][]{{"门磁报警器", "160", "门磁"}, {"水浸报警器", "171", "水浸"}, {"燃气报警器", "173", "燃气"},
                {"烟雾报警器", "164", "烟雾"}, {"智能阀门", "128", "阀门"}, {"竖向窗帘电机", "81", "窗帘"}}) {
            Accounts.addSubDevice(app, sub[0], sub[1], sub[2]);
        }
        app.steps("click rbTabScene; wait 1000; click " + string(R.string.recommended_scene) + "; wait 1000; " + template(R.string.lamp_lights_up_when_people_come, "tvMotionEx 人体 报警", "tvLkgEx 插座"));
        app.steps(template(R.string.turn_on_the_light_at_the_door, "tvMenciEx 门磁 开门", "tvLkgEx 插座"));
        app.steps(template(R.string.water_leakage_alarm, "tvShuiqinbaoEx 水浸 报警", "tvRoboticEx 阀门 关"));
        app.steps(template(R.string.gas_alarm, "tvNatgasEx 燃气 报警", "tvRoboticEx 阀门 关"));
        app.steps(template(R.string.smoke_detection, "tvSmokeEx 烟雾 报警", "tvClkgEx 窗帘"));
        List<SceneRule> made = scenes();
        // The cloud keeps the scenes in the order they were made, so index i here matches both the
        // template order above and actions[i].
        assertEquals(5, made.size());
        assertEquals(string(R.string.lamp_lights_up_when_people_come), made.get(0).ruleName);
        assertEquals("motion=1", made.get(0).conditionList.get(0).condInfo);
        assertEquals(string(R.string.turn_on_the_light_at_the_door), made.get(1).ruleName);
        // The door scene's condition names the door sensor by the same "160" that was passed when
        // it was added.
        assertEquals("160", made.get(1).conditionList.get(0).condName);
        assertEquals("weather=1", made.get(2).conditionList.get(0).condInfo);
        assertEquals("natgas=1", made.get(3).conditionList.get(0).condInfo);
        assertEquals("smoke=1", made.get(4).conditionList.get(0).condInfo);
        // The expected action for each scene, in order: the socket on, the socket on, the valve
        // off, the valve off, and the curtain on.
        String[] actions = {"onoff_1=1", "onoff_1=1", "onoff_1=0", "onoff_1=0", "onoff_1=1"};
        for (int i = 0; i < made.size(); i++) {
            assertEquals(3, made.get(i).ruleType);
            assertEquals(1, made.get(i).status);
            assertEquals(made.get(i).ruleName, actions[i], made.get(i).actionList.get(0).actionInfo);
        }

        // the valve opened from its row; the water leak closes it, smoke opens the curtain
        app.steps("click rbTabRoom; wait 1000; click 阀门; wait 2000");
        // Clicking the valve's row opens it, so the leak report that follows has something to
        // close.
        assertEquals("1", data(made.get(2).actionList.get(0)).get("onoff_1"));
        detects(made.get(2).conditionList.get(0).iotId, "weather", "1");
        assertEquals("0", data(made.get(2).actionList.get(0)).get("onoff_1"));
        detects(made.get(4).conditionList.get(0).iotId, "smoke", "1");
        assertEquals("1", data(made.get(4).actionList.get(0)).get("onoff_1"));
    }

    @Test
    public void delayedActionOfARecommendedSceneOpensInTheRecommendedDelayEditor() throws Exception {
        Launcher app = Accounts.withSubDevice("13877700005", "Zigbee移动插座", "49", "插座");
        String shown = app.steps("click rbTabScene; wait 1000; click " + string(R.string.recommended_scene) + "; wait 1000; click " + string(R.string.lamp_lights_up_when_people_come)
                + "; wait 1500; click tvLkgEx; wait 1000; click tvBc; wait 1000; click tvAddDelayedAction; wait 1000; turn 1 1; click tvAddAction; wait 1000;"
                + "click 插座; wait 1000; click btnOk; wait 1000; click tvBc; wait 1000; click tvDelayTime; wait 1000");
        // The class is compared exactly, so a subclass of the editor would fail this check.
        assertEquals(shown, AddReferrerDelayedActionActivity.class, app.top().getClass());
    }

    /**
     * On the scene list: the recommended scene name from its template, its condition ("ROW SENSOR STATE")
     * and action ("ROW DEVICE [STATE]"), enabled, back at the list.
     */
    private static String template(int name, String condition, String action) {
        // Both strings are split on single spaces. Take condition "tvMotionEx 人体 报警" and action
        // "tvLkgEx 插座": the sensor row, sensor and state fill c[0..2], while the action has only
        // two parts, so a[2] is absent and the rlState clicks are left out, keeping the template's
        // default state.
        String[] c = condition.split(" "), a = action.split(" ");
        return "click " + string(name) + "; wait 1500; click " + c[0] + "; wait 1000; click " + c[1] + "; wait 1000; click tvState; click " + c[2]
                + "; click btnOk; wait 1000; click ivBack; wait 1000; click " + a[0] + "; wait 1000; click " + a[1] + "; wait 1000; "
                + (a.length > 2 ? "click rlState; click " + a[2] + "; " : "") + "click btnOk; wait 1000; click ivBack; wait 1000; click tvEnable; wait 1000; click ivBack; wait 1000";
    }

    /** The scenes of the current family as the cloud holds them. */
    private static List<SceneRule> scenes() {
        // Constants2.fid is the family id the app holds for the signed-in user; the rule list
        // comes back through Sdk.ok.
        return Sdk.ok(cb -> IotCloudSDK.getFamilyManager().getFamilySceneRuleList(Constants2.fid, cb));
    }

    /** The gateway's sub-device with that subIotId, as the app keeps it. */
    private static DeviceDB subDevice(String subIotId) {
        // LitePal's findFirst returns null when no row has that subIotId, and the callers then
        // fail on that null.
        return LitePal.where("subIotId = ?", subIotId).findFirst(DeviceDB.class);
    }

    /** The sensor reports what it detects (its point, e.g. motion, 1 an alarm). */
    private static void detects(String sensor, String point, String value) {
        DeviceDB d = subDevice(sensor);
        // The report goes to the sensor's gateway iotId under the sensor's subsetId, with a single
        // point and its value.
        CloudStandIn.get().report(d.getIotId(), d.getSubsetId(), Collections.singletonMap(point, value));
    }

    /** The data points of the sub-device an action commands. */
    private static Map<String, String> data(SceneAction action) {
        DeviceDB db = subDevice(action.actionAccount);
        return data(new CloudDevice(db.getIotId(), db.getSubIotId()));
    }

    private static Map<String, String> data(CloudDevice device) {
        // Returns all of the device's latest data points, keyed by point name (such as "onoff_1"
        // or "switch"), as the SDK callback delivers them.
        return Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(device, cb));
    }

    /**
     * Reads a string resource from the running application, in its current locale.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
