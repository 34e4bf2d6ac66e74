package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.awaitToast;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.click;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.start;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.entry.PathStaBean;
import com.ixdelin.lianlianujia.uirebild.my.activity.AboutActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.AlarmSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceFirmwareUpgradeActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.EveryDayWidgetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.LanguageSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.MsgSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.SettingsActivity;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.watch_tv.WatchTVActivity;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, language, message settings, alarm settings, about, firmware, daily widgets, watch TV. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsJobsTest {

    @Before
    public void setUp() throws Exception {
        MyJobs.signIn();
    }

    private static RecyclerView list(android.app.Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        MyJobs.idle();
    }

    /** A gateway (or a sub-device of it) of family 5 that belongs to the signed-in user. */
    private static DeviceDB device(String subsetType, String subsetId) {
        DeviceDB d = new DeviceDB();
        d.setfId(5);
        d.setUsername(String.valueOf(Constants2.pid));
        d.setFlag(0);
        d.setProductId(1001696948);
        d.setDeviceMac("AA:BB:CC:00:00:0" + subsetType.length());
        d.setDisplayName("网关");
        d.setSubsetType(subsetType);
        d.setSubsetId(subsetId);
        d.setSubsetName("门磁");
        d.setModuleVersion("0.90");
        return d;
    }

    @Test
    public void settingsTurnsLanOffAndOpensAbout() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        assertFalse(text(settings, R.id.tvCacheSize).isEmpty());
        click(settings, R.id.swichJyw);
        assertEquals("off", SharedPreferencesMgr.getString(MyConstant.key.LanOnOff, ""));
        assertFalse(Constants2.isCanBeLan);
        click(settings, R.id.rlAbout);
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutFindsNoNewerVersion() {
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("V2.93", text(about, R.id.tvVersion));
        click(about, R.id.btnUpdate);
        awaitToast(string(R.string.already_latest_version));
    }

    @Test
    public void languageOffersFourLanguages() {
        LanguageSetActivity language = start(LanguageSetActivity.class, null);
        assertEquals(4, list(language, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void messageSettingsSwitchesToggle() {
        MsgSetActivity set = start(MsgSetActivity.class, null);
        com.ixdelin.lianlianujia.view.SwitchViewSuper disturb = set.findViewById(R.id.msgFaceDisturbSwich);
        boolean before = disturb.isToggleOn();
        click(set, R.id.msgFaceDisturbSwich);
        assertEquals(!before, disturb.isToggleOn());
    }

    @Test
    public void alarmSettingsRefusesAnOfflineSensor() {
        SharedPreferencesMgr.setString("familyId", "5");
        DeviceDB sensor = device("160", "s1");
        sensor.setOnline(false);
        sensor.setAlarmState("0");
        sensor.save();
        device("1", "s2").save();
        Bundle extras = new Bundle();
        extras.putInt("type", 0);
        AlarmSetActivity alarms = start(AlarmSetActivity.class, extras);
        RecyclerView list = list(alarms, R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list, 0);
        awaitToast(string(R.string.online_status_1));
    }

    @Test
    public void firmwareUpgradeOffersGatewaysWithAnUpdate() {
        FamilyDB family = new FamilyDB();
        family.setfId(5);
        family.setFamilyName("家");
        family.setUsername(String.valueOf(Constants2.pid));
        family.save();
        DeviceDB gateway = device("", "");
        gateway.setPathSta(new Gson().toJson(new PathStaBean("1", "0", "80")));
        gateway.save();
        DeviceFirmwareUpgradeActivity upgrade = start(DeviceFirmwareUpgradeActivity.class, null);
        assertEquals(1, list(upgrade, R.id.rv_5).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.tv_upgrade).getVisibility());
    }

    @Test
    public void dailyWidgetsOpenWatchTv() {
        EveryDayWidgetActivity widgets = start(EveryDayWidgetActivity.class, null);
        RecyclerView list = list(widgets, R.id.recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        clickRow(list, 3);
        assertEquals(WatchTVActivity.class.getName(), shadowOf(widgets).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchTvListsChannelsAndNeedsARemote() {
        WatchTVActivity tv = start(WatchTVActivity.class, null);
        RecyclerView list = list(tv, R.id.rv_5);
        assertEquals(WatchTVActivity.mWatchTVImages.length, list.getAdapter().getItemCount());
        clickRow(list, 0);
        awaitToast(string(R.string.ws_tips));
        assertTrue(!tv.isFinishing());
    }
}
