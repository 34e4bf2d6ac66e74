package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.SceneRule;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.defence.Home;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud scenes from the program's start: a signed-in user with a Wi-Fi socket in the family makes
 * scenes on the scenes tab and the cloud stand-in holds what the screens sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSceneTest {

    private static final int SOCKET = 1007814909;

    private Launcher app;
    private String socket;

    private void signedInWithASocket(String phone) throws Exception {
        Home home = Home.registered(phone)
                .device(SOCKET, "Socket", "ac:cf:23:00:10:01", Collections.singletonMap("switch", "0")).signIn();
        app = home.app;
        socket = home.iotId;
        app.steps("click rbTabScene");
    }

    /** On the new scene's editor: adds the socket switched on as its action. */
    private static final String SOCKET_ON = "click tvAddAction; wait 1000; click Socket; wait 1000; click btnOk; wait 1000";

    /** On the editor: done, then on the naming screen: enable and done, back at the scene list. */
    private static final String ENABLE_AND_DONE = "click tvBc; wait 1000; click tvEnable; wait 1000; click tvBc; wait 1000";

    @Test
    public void manualSceneIsRefusedWithoutNameOrActionThenMadeAndRun() throws Exception {
        signedInWithASocket("13877700001");
        String shown = app.steps("click mZFloatActionLayout; click llManualScene; wait 500; click tvEdit");
        assertTrue(shown, shown.contains("toast: " + string(R.string.linkagescene_tost_6)));
        shown = app.steps("type etSceneName " + string(R.string.lamp_lights_up_when_people_come) + "; wait 500; click tvEdit; wait 1000");
        assertTrue(shown, shown.contains("toast: " + string(R.string.scene_with_the_same_name_already_exists)));
        assertTrue(SceneJobs.scenes().isEmpty()); // a recommended scene's name is taken
        shown = app.steps("type etSceneName 回家; wait 500; click tvEdit; wait 1000; click tvBc");
        assertTrue(shown, shown.contains("toast: " + string(R.string.no_device_added)));
        assertEquals(0, SceneJobs.scenes().get(0).actionList.size());

        shown = app.steps(SOCKET_ON + "; " + ENABLE_AND_DONE);
        assertTrue(shown, shown.contains("#tvSceneName \"回家\""));
        SceneRule made = SceneJobs.scenes().get(0);
        assertEquals(1, made.ruleType);
        assertEquals(socket, made.actionList.get(0).actionAccount);
        assertEquals("switch=1", made.actionList.get(0).actionInfo);

        shown = app.steps("click llBtnBg; wait 1000");
        assertTrue(shown, shown.contains("toast: 回家" + string(R.string.exe_success)));
        assertEquals("1", socketData().get("switch"));
    }

    @Test
    public void automaticSceneWithADeviceConditionIsSwitchedOffAndOn() throws Exception {
        signedInWithASocket("13877700002");
        app.steps("click mZFloatActionLayout; click llAutoScene; wait 500; type etSceneName 离家; click tvEdit; wait 1000;"
                + "click tvAddCondition; wait 1000; click Socket; wait 1000; click rlState; click 打开; click btnOk; wait 1000;"
                + SOCKET_ON + "; " + ENABLE_AND_DONE);
        SceneRule made = SceneJobs.scenes().get(0);
        assertEquals(3, made.ruleType);
        assertEquals(1, made.status);
        assertEquals("switch=1", made.conditionList.get(0).condInfo);
        assertEquals(socket, made.conditionList.get(0).iotId);

        String shown = app.steps("click 离家; wait 1000; click tvEnable; wait 1000");
        assertTrue(shown, shown.contains("#tvEnable \"" + string(R.string.enable) + "\""));
        assertEquals(0, SceneJobs.scenes().get(0).status);
        app.steps("wait 500; click tvEnable; wait 1000");
        assertEquals(1, SceneJobs.scenes().get(0).status);
    }

    @Test
    public void timingSceneIsMadeRenamedAndDeleted() throws Exception {
        signedInWithASocket("13877700003");
        app.steps("click mZFloatActionLayout; click llTimingScene; wait 500; type etSceneName 起床; click tvEdit; wait 1000;"
                + "click tvAddCondition; wait 1000; click rlSunrise; click rlRepeat; click rlEveryDay; click btnOk; wait 1000;"
                + SOCKET_ON + "; " + ENABLE_AND_DONE);
        SceneRule made = SceneJobs.scenes().get(0);
        assertEquals(2, made.ruleType);
        assertEquals(7 * 3600, made.conditionList.get(0).cronTime);
        assertEquals(127, made.conditionList.get(0).cronCircle);

        String shown = app.steps("click 起床; wait 1000; type etSceneName 早安; click tvOk; wait 1000");
        assertTrue(shown, shown.contains("#tvSceneName \"早安\""));
        assertEquals("早安", SceneJobs.scenes().get(0).ruleName);

        shown = app.steps("longclick 早安; click tvConfirm; wait 1000");
        assertFalse(shown, shown.contains("早安"));
        assertTrue(SceneJobs.scenes().isEmpty());
    }

    @Test
    public void recommendedSceneIsMadeFromItsTemplateWithTheSocket() throws Exception {
        signedInWithASocket("13877700004");
        String shown = app.steps("click 人来灯亮; wait 1000; click tvCzEx; wait 500");
        assertTrue(shown, shown.contains("PurchaseDevActivity")); // no gateway socket to choose yet
        app.steps("click ivBack; wait 500; click tvOk; wait 1000;"
                + "click tvAddCondition; wait 1000; click Socket; wait 1000; click rlState; click 打开; click btnOk; wait 1000;"
                + SOCKET_ON + "; click tvBc; wait 1000");
        shown = app.steps("click tvEnable; wait 1000; click ivBack; wait 1000");
        assertFalse(shown, shown.contains("RSceneAActivity"));
        SceneRule made = SceneJobs.scenes().get(0);
        assertEquals(string(R.string.lamp_lights_up_when_people_come), made.ruleName);
        assertEquals(3, made.ruleType);
        assertEquals(1, made.status);
        assertEquals(socket, made.conditionList.get(0).iotId);
        assertEquals("switch=1", made.actionList.get(0).actionInfo);
    }

    private Map<String, String> socketData() {
        return SceneJobs.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(new CloudDevice(socket), cb));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
