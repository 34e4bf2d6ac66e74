/*
 * Exercises the pet feeder's screens through Launcher steps and checks the results in three
 * places: the screen text that steps returns, views of the top activity such as the details
 * BarChart, and the feeder's data points read from the cloud by data(). feeder() adds a Wi-Fi
 * feeder and opens it from its row, and data() reads device 0 again on each call. Day plans sit
 * under feed_set_ plus a weekday number and are compared after AppUtil.base64ToString.
 */
package com.ixdelin.lianlianujia.uirebild.feeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeWifi;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** The pet feeder, added from the family tab and opened from its row: a meal given now, a plan for today, the details and the settings screens; the C3 feeder added. */
@RunWith(RobolectricTestRunner.class)
public class FeederTest {

    /** A feeder in pairing mode added through the app (it comes on line with every day's plan switched on and empty), then opened. */
    private static Launcher feeder(String phone) throws Exception {
        Launcher app = Accounts.withWifiDevice(phone, "feeder", "宠物喂食器");
        app.steps("click 喂食器; wait 1500");
        return app;
    }

    /** The feeder's data points as the cloud holds them now. */
    private static Map<String, String> data() {
        // Device 0 is the feeder, the only device the tests using data() add.
        CloudDevice feeder = Sdk.<List<CloudDevice>>ok(IotCloudSDK.getDeviceManager()::getDeviceList).get(0);
        return Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(feeder, cb));
    }

    @Test
    public void aMealGivenNowIsLoggedAndCharted() throws Exception {
        Launcher app = feeder("13812120001");
        // hand then tvEnsure gives one meal at once, and the cloud records it as extra_meal "1".
        String screen = app.steps("click hand; click tvEnsure; wait 1500");
        assertTrue(screen, screen.contains("出餐成功"));
        assertEquals("1", data().get("extra_meal"));

        screen = app.steps("back; click 喂食器; wait 1500");
        assertTrue(screen, screen.contains("#tvTodayCount \"1份\""));
        // The summary text is matched literally, including its run of spaces.
        assertTrue(screen, screen.contains("已出粮          共1 份"));

        app.steps("click tvDetails; wait 1500");
        BarChart day = app.top().findViewById(R.id.lineChart);
        float portions = 0;
        // Sums the Y values of the first data set, so the chart must total one portion wherever
        // the bar falls in the day.
        for (BarEntry e : ((BarDataSet) day.getData().getDataSets().get(0)).getEntries()) {
            portions += e.getY();
        }
        assertEquals(1f, portions, 0f);
    }

    @Test
    public void aMealGivenInTheMidnightHourIsListedAndChartedAtItsTime() throws Exception {
        Launcher app = feeder("13812120005");
        TimeZone zone = TimeZone.getDefault();
        // the phone's clock at about half past midnight
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // offset is the number of minutes to add to UTC so that local time reads 00:30, wrapped
        // into 0..1439 by floorMod. For example, at 14:10 UTC, 30 - 850 = -820, floorMod gives
        // 620, which is GMT+10:20, and 14:10 plus 10:20 is 00:30.
        int offset = Math.floorMod(30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 24 * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        // setDefault changes the zone for the whole JVM, so the finally block puts the saved zone
        // back even when an assertion fails.
        try {
            app.steps("click hand; click tvEnsure; wait 1500");
            int logged = Integer.parseInt(data().get("feed_log2"));
            assertEquals(0, logged >>> 24);
            // The bits from 24 up must be 0, and bits 16 to 23 are read as the minute of a 00:mm
            // time. For example, 0x001E0000 gives "00:30".
            String time = String.format("00:%02d", logged >> 16 & 0xff);

            String screen = app.steps("back; click 喂食器; wait 1500");
            assertTrue(screen, screen.contains("#tvTime \"" + time + "\""));
            app.steps("click tvDetails; wait 1500");
            BarChart day = app.top().findViewById(R.id.lineChart);
            // The x-axis label at index 0 must show the same 00:mm time as the list.
            assertEquals(time, day.getXAxis().getValueFormatter().getFormattedValue(0f));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aPlanNeedsATimeAndIsListedForToday() throws Exception {
        Launcher app = feeder("13812120002");
        app.steps("click planFood; wait 1000; click tvAdd; wait 500");
        String screen = app.steps("click tvConfirm");
        // Confirming with no time chosen is refused with 请选择喂食时间.
        assertTrue(screen, screen.contains("请选择喂食时间"));

        // A time is set and two + clicks give 3份, so the count starts at 1.
        screen = app.steps("click clsTime; click tv_timeConfirm; click cslCount; click +; click +; click tvConfirm; click tvConfirm; wait 1500");
        assertTrue(screen, screen.contains("PlanFeederActivity"));
        assertTrue(screen, screen.contains("#tvNumber \"3份\""));

        Calendar now = Calendar.getInstance();
        // Calendar numbers Sunday 1 and Monday 2. This maps Monday to Saturday onto 1 to 6 and
        // Sunday onto 7, the suffix of the feed_set_ key.
        int day = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
        String plan = AppUtil.base64ToString(data().get("feed_set_" + day));
        // A single plan gives 8 characters, starting with 01 and ending with its portion count 03.
        assertEquals(8, plan.length());
        assertTrue(plan, plan.startsWith("01") && plan.endsWith("03"));
    }

    @Test
    public void aPlanEditedChangesThatPlanOnly() throws Exception {
        Launcher app = feeder("13812120006");
        app.steps("click planFood; wait 1000; click tvAdd; wait 500; click clsTime; turn 0 -30; turn 1 -90; turn 1 3; click tv_timeConfirm; click cslCount; click tvConfirm; click tvConfirm; wait 1500");
        app.steps("click tvAdd; wait 500; click clsTime; turn 0 -30; turn 0 1; turn 1 -90; click tv_timeConfirm; click cslCount; click +; click +; click tvConfirm; click tvConfirm; wait 1500");
        // The 01:00 row is opened and its count set with three + clicks. The expected value below
        // has the 00:03 plan unchanged and four portions at 01:00.
        String screen = app.steps("click 01:00; wait 500; click cslCount; click +; click +; click +; click tvConfirm; click tvConfirm; wait 1500");
        assertTrue(screen, screen.contains("PlanFeederActivity"));

        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
        // switched on; 00:03 one portion; 01:00 four portions
        assertEquals("01000301010004", AppUtil.base64ToString(data().get("feed_set_" + day)));
    }

    @Test
    public void settingsReachDesiccantWifiAndTheHelpScreens() throws Exception {
        Launcher app = feeder("13812120003");
        String screen = app.steps("click 设置; wait 1000");
        // The settings screen shows the MAC that the added feeder reports.
        assertTrue(screen, screen.contains("MAC地址：18fe34a1b2c3"));

        // Each tvN entry is opened and left with back, and the screen text shows which activity or
        // view was reached.
        screen = app.steps("click tv2; click tvReset");
        assertTrue(screen, screen.contains("重置成功"));
        screen = app.steps("back; click tv5; wait 500");
        assertTrue(screen, screen.contains("WifiSettingActivity"));
        screen = app.steps("back; click tv4; wait 500");
        assertTrue(screen, screen.contains("#swbOutFood"));

        screen = app.steps("back; click tv1; click tvIndicator");
        assertTrue(screen, screen.contains("IndicatorActivity"));
        screen = app.steps("back; click tvProblem");
        assertTrue(screen, screen.contains("ProblemActivity"));
    }

    @Test
    public void theC3FeederIsAddedWithTheHomeWifisKey() throws Exception {
        Launcher app = Accounts.signedIn("13812120004");
        // The standin.wifi.device property is set before the product list opens and before any
        // pairing step runs.
        System.setProperty("standin.wifi.device", "1086106950");
        app.steps("wait 2000");
        Accounts.openProducts(app);
        String wifi = "click 宠物喂食器C3; wait 1500; click check; click tv_set; wait 1500; type et_wifi_pass ";
        String screen = app.steps(wifi + "11112222; click tv_next; wait 6000");
        // A wrong key returns to ProductSelectActivity with 网络异常, and no device is bound.
        assertTrue(screen, screen.contains("ProductSelectActivity") && screen.contains("网络异常"));

        // The same route with HomeWifi's key binds the C3. tv_wc finishes the add, and tv_sj then
        // opens settings showing the MAC.
        app.steps(wifi + HomeWifi.key() + "; click tv_next; wait 1500; click tv_wc; wait 5000");
        screen = app.steps("click tv_sj; wait 1500");
        assertTrue(screen, screen.contains("DeviceSheZhiActivity") && screen.contains("18fe34a1b2c3"));
    }
}
