package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.my.activity.MsgSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.watch_tv.WatchTVActivity;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudStandIn;

/** From the my tab: settings, language, message settings, about, firmware upgrade, alarm settings, daily widgets, watch TV. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsJobsTest {

    @Test
    public void settingsTurnsLanFirstOff() throws Exception {
        Launcher app = mine("13866600011");
        app.steps("click rlSet; wait 300; click swichJyw");
        assertEquals("off", SharedPreferencesMgr.getString(MyConstant.key.LanOnOff, ""));
    }

    @Test
    public void englishChosenRestartsTheAppInEnglish() throws Exception {
        Launcher app = mine("13866600012");
        String asked = app.steps("click rlSet; wait 300; click rlLanguageSet; wait 300; click English");
        assertTrue(asked, asked.contains(string(R.string.language_if_restart)));
        app.steps("click tvConfirm; wait 1500");
        assertEquals("en", SharedPreferencesMgr.getString(MyConstant.key.Language, ""));
        assertEquals(Locale.ENGLISH, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void messageSettingsTurnDoNotDisturbOn() throws Exception {
        Launcher app = mine("13866600013");
        app.steps("click rlSet; wait 300; click rlMsgSet; wait 300");
        SwitchViewSuper disturb = app.top().findViewById(R.id.msgFaceDisturbSwich);
        boolean before = disturb.isToggleOn();
        app.steps("click msgFaceDisturbSwich");
        assertTrue(app.top() instanceof MsgSetActivity);
        assertEquals(!before, disturb.isToggleOn());
    }

    @Test
    public void aboutFindsNoNewerVersion() throws Exception {
        Launcher app = mine("13866600014");
        String about = app.steps("click rlSet; wait 300; click rlAbout; wait 300");
        assertTrue(about, about.contains("#tvVersion \"V2.93\""));
        String checked = app.steps("click btnUpdate; wait 1000");
        assertTrue(checked, checked.contains("toast: " + string(R.string.already_latest_version)));
    }

    @Test
    public void firmwareUpgradeSendsItToTheGateway() throws Exception {
        String[] gateway = new String[1];
        Launcher app = mine("13866600015", () -> gateway[0] = MyJobs.bind(1001696948, "网关", "ac:cf:23:00:15:01",
                Collections.singletonMap("pathSta", "{\"pathSta\":\"1\",\"timeOf\":\"0\",\"visone\":\"80\"}")));
        String offered = app.steps("click rlAfxt; wait 300");
        assertTrue(offered, offered.contains("#tv_name \"网关\"") && offered.contains("#bt_upgrade"));
        String upgrading = app.steps("click " + string(R.string.devicefirmwareupgrade_fast_upgrade) + "; wait 1500");
        assertTrue(upgrading, !upgrading.contains("#bt_upgrade"));
        Map<String, String> points = MyJobs.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(new CloudDevice(gateway[0]), cb));
        assertEquals("80", points.get("pathSta"));
    }

    @Test
    public void alarmSettingsDisarmADoorSensor() throws Exception {
        Launcher app = mine("13866600018", () -> CloudStandIn.get().addSubDevice(
                MyJobs.bind(1001696948, "网关", "ac:cf:23:00:18:01", null), "s1", "160", "门磁", Collections.singletonMap("alarmState", "0")));
        String listed = app.steps("click allaleam; wait 500");
        assertTrue(listed, listed.contains("#tvDevName \"门磁\""));
        String chosen = app.steps("click 门磁; click " + string(R.string.disarm) + "; wait 1000");
        assertTrue(chosen, chosen.contains("#tvAlarmset \"" + string(R.string.disarm) + "\""));
        List<CloudDevice> devices = MyJobs.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        CloudDevice sensor = devices.stream().filter(d -> "s1".equals(d.getSubsetId())).findFirst().get();
        assertEquals("1", sensor.dataMap.get("alarmState"));
    }

    @Test
    public void dailyWidgetsOpenTheRemote() throws Exception {
        Launcher app = mine("13866600016");
        String widgets = app.steps("click rlrc; wait 300");
        assertTrue(widgets, widgets.contains("#tv_name \"分享\"") && widgets.contains("#tv_name \"健康\""));
        app.steps("click 遥控器; wait 300");
        assertTrue(app.top() instanceof WatchTVActivity);
    }

    @Test
    public void watchTvNeedsAnInfraredRemote() throws Exception {
        Launcher app = mine("13866600017");
        String channels = app.steps("click rlRemote; wait 300");
        assertTrue(channels, channels.contains("#tv_name \"CCTV-1\""));
        String sent = app.steps("click CCTV-1; wait 300");
        assertTrue(sent, sent.contains("toast: " + string(R.string.ws_tips)));
    }
}
