package com.ixdelin.lianlianujia.uirebild.feeder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.Home;
import com.ixdelin.lianlianujia.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The pet feeder, opened from the family tab: a meal given now, a plan for today, the details and the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class FeederTest {

    /** A feeder as it comes on line: every day's plan switched on and empty. */
    private static Home feeder(String phone) throws Exception {
        Map<String, String> points = new HashMap<>();
        for (int day = 1; day <= 7; day++) {
            points.put("feed_set_" + day, "AQ==");
        }
        Home home = Home.signedInWith(phone, 1086106942, "喂食器", points);
        home.app.steps("click 喂食器; wait 1500");
        return home;
    }

    @Test
    public void aMealGivenNowIsLoggedAndCharted() throws Exception {
        Home home = feeder("13812120001");
        String screen = home.app.steps("click hand; click tvEnsure; wait 1500");
        assertTrue(screen, screen.contains("出餐成功"));
        assertEquals("1", home.data().get("extra_meal"));

        screen = home.app.steps("back; click 喂食器; wait 1500");
        assertTrue(screen, screen.contains("#tvTodayCount \"1份\""));
        assertTrue(screen, screen.contains("已出粮          共1 份"));

        home.app.steps("click tvDetails; wait 1500");
        BarChart day = home.app.top().findViewById(R.id.lineChart);
        float portions = 0;
        for (BarEntry e : ((BarDataSet) day.getData().getDataSets().get(0)).getEntries()) {
            portions += e.getY();
        }
        assertEquals(1f, portions, 0f);
    }

    @Test
    public void aPlanNeedsATimeAndIsListedForToday() throws Exception {
        Home home = feeder("13812120002");
        home.app.steps("click planFood; wait 1000; click tvAdd; wait 500");
        String screen = home.app.steps("click tvConfirm");
        assertTrue(screen, screen.contains("请选择喂食时间"));

        screen = home.app.steps("click clsTime; click tv_timeConfirm; click cslCount; click +; click +; click tvConfirm; click tvConfirm; wait 1500");
        assertTrue(screen, screen.contains("PlanFeederActivity"));
        assertTrue(screen, screen.contains("#tvNumber \"3份\""));

        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
        String plan = AppUtil.base64ToString(home.data().get("feed_set_" + day));
        assertEquals(8, plan.length());
        assertTrue(plan, plan.startsWith("01") && plan.endsWith("03"));
    }

    @Test
    public void settingsReachDesiccantWifiAndTheHelpScreens() throws Exception {
        Home home = feeder("13812120003");
        String screen = home.app.steps("click 设置; wait 1000");
        assertTrue(screen, screen.contains("MAC地址：ac:cf:23:00:12:03"));

        screen = home.app.steps("click tv2; click tvReset");
        assertTrue(screen, screen.contains("重置成功"));
        screen = home.app.steps("back; click tv5; wait 500");
        assertTrue(screen, screen.contains("WifiSettingActivity"));
        screen = home.app.steps("back; click tv4; wait 500");
        assertTrue(screen, screen.contains("#swbOutFood"));

        screen = home.app.steps("back; click tv1; click tvIndicator");
        assertTrue(screen, screen.contains("IndicatorActivity"));
        screen = home.app.steps("back; click tvProblem");
        assertTrue(screen, screen.contains("ProblemActivity"));
    }
}
