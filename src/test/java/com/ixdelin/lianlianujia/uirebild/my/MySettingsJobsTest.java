/*
 * Checks the settings and tool screens that the my tab opens, together with what each one stores
 * or sends. Most tests start from MyJobs.mine on their own phone number; the device tests start
 * from Accounts helpers that add a gateway or a sub-device first. Results are read back from the
 * screen dumps that the steps return, from SharedPreferencesMgr, from the app's LitePal DeviceDB
 * table, or from the cloud through the SDK. fastUpgradeLeavesAGatewayAlreadyUpToDate edits the
 * local table before opening the upgrade list, so that list starts from those rows.
 */
package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.module.mian.my.activity.AllManageActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.ShareFamliyActivity;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.watch_tv.WatchTVActivity;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** From the my tab: settings, language, about, firmware upgrade and alarm settings of the devices added, daily widgets, watch TV. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsJobsTest {

    @Test
    public void settingsTurnsLanFirstOff() throws Exception {
        Launcher app = mine("13866600011");
        // Switching swichJyw off writes "off" under the LanOnOff key in shared preferences.
        app.steps("click rlSet; wait 300; click swichJyw");
        assertEquals("off", SharedPreferencesMgr.getString(MyConstant.key.LanOnOff, ""));
    }

    @Test
    public void englishChosenRestartsTheAppInEnglish() throws Exception {
        Launcher app = mine("13866600012");
        // Choosing English first asks whether to restart; nothing is stored until tvConfirm is
        // pressed.
        String asked = app.steps("click rlSet; wait 300; click rlLanguageSet; wait 300; click English");
        assertTrue(asked, asked.contains(string(R.string.language_if_restart)));
        app.steps("click tvConfirm; wait 1500");
        assertEquals("en", SharedPreferencesMgr.getString(MyConstant.key.Language, ""));
        // After the restart, both the stored language and the application's resource locale are
        // English.
        assertEquals(Locale.ENGLISH, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void aboutFindsNoNewerVersion() throws Exception {
        Launcher app = mine("13866600014");
        String about = app.steps("click rlSet; wait 300; click rlAbout; wait 300");
        // The about screen shows the version as V2.93, and the update check ends with the
        // already-latest toast.
        assertTrue(about, about.contains("#tvVersion \"V2.93\""));
        String checked = app.steps("click btnUpdate; wait 1000");
        assertTrue(checked, checked.contains("toast: " + string(R.string.already_latest_version)));
    }

    @Test
    public void firmwareUpgradeListsTheGatewayAdded() throws Exception {
        Launcher app = Accounts.withGateway("13866600015");
        String listed = app.steps("click rbTabMine; wait 500; click rlAfxt; wait 1000");
        // A gateway that is up to date shows the latest-version tip and no bt_upgrade button.
        assertTrue(listed, listed.contains("#tv_name \"网关\"") && listed.contains("#tv_tips \"已是最新版本\"") && !listed.contains("#bt_upgrade"));
    }

    @Test
    public void fastUpgradeLeavesAGatewayAlreadyUpToDate() throws Exception {
        Launcher app = Accounts.withGateway("13866600019");
        DeviceDB gateway = LitePal.where("productId = ?", "1001696948").findFirst(DeviceDB.class);
        // update(id) writes the changed pathSta back to the table row, so the upgrade list reads
        // "1" for this gateway.
        gateway.setPathSta("{\"pathSta\":\"1\"}");
        gateway.update(gateway.getId());
        // A second gateway row in the same family, with pathSta "0" and module version 1.00, is
        // added straight to the local table, so the list shows two gateways.
        DeviceDB latest = new DeviceDB();
        latest.setfId(gateway.getfId());
        latest.setProductId(1001696948);
        latest.setSubsetId("");
        latest.setDeviceMac("a4c1380f0000");
        latest.setDisplayName("网关2");
        latest.setModuleVersion("1.00");
        latest.setPathSta("{\"pathSta\":\"0\"}");
        latest.save();
        app.steps("click rbTabMine; wait 500; click rlAfxt; wait 1000; click " + string(R.string.devicefirmwareupgrade_fast_upgrade) + "; wait 1000");
        // After the fast upgrade the list is reopened. It has to show one row upgrading and one
        // row with the latest-version tip, so the fast upgrade does not act on every row.
        String listed = app.steps("back; click rlAfxt; wait 1000");
        assertTrue(listed, listed.contains("#tv_upgrade \"升级中\"") && listed.contains("#tv_tips \"已是最新版本\""));
    }

    @Test
    public void alarmSettingsDisarmADoorSensorAdded() throws Exception {
        Launcher app = Accounts.withSubDevice("13866600018", "门磁报警器", "160", "门磁");
        String listed = app.steps("click rbTabMine; wait 500; click allaleam; wait 1000");
        assertTrue(listed, listed.contains("#tvDevName \"门磁\""));
        String chosen = app.steps("click 门磁; click " + string(R.string.disarm) + "; wait 1000");
        assertTrue(chosen, chosen.contains("#tvAlarmset \"" + string(R.string.disarm) + "\""));
        // Reads the cloud's device list and checks the second entry's alarmState, which the disarm
        // sets to "1".
        List<CloudDevice> devices = Sdk.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        assertEquals("1", devices.get(1).dataMap.get("alarmState"));
    }

    @Test
    public void familyManagementsSharingRowSharesTheCurrentFamily() throws Exception {
        Launcher app = mine("13866600013");
        // AllManageActivity is started directly from the current top activity, and then its shared
        // row is clicked.
        app.top().startActivity(new Intent(app.top(), AllManageActivity.class));
        String shared = app.steps("wait 500; click " + string(R.string.allmanage_famliy_shared) + "; wait 500");
        assertTrue(shared, app.top() instanceof ShareFamliyActivity
                && shared.contains(string(R.string.famliy_share_share) + FamilyDBUtuls.getCurrentFamily().getFamilyName()));
    }

    @Test
    public void dailyWidgetsOpenTheRemote() throws Exception {
        Launcher app = mine("13866600016");
        String widgets = app.steps("click rlrc; wait 300");
        // The daily widgets list includes the share and health tiles; the remote tile opens
        // WatchTVActivity.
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
        // With no infrared remote added, picking a channel shows the ws_tips toast.
        assertTrue(sent, sent.contains("toast: " + string(R.string.ws_tips)));
    }
}
