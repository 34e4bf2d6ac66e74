package com.ixdelin.lianlianujia.uirebild.defence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.R;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The security tab: a motion sensor of the gateway is armed and disarmed, its records read, the settings opened. */
@RunWith(RobolectricTestRunner.class)
public class DefenceTest {

    @Test
    public void sensorIsArmedAndDisarmedAndItsRecordsAndSettingsOpen() throws Exception {
        Home home = Home.registered("13800100301")
                .device(1001696948, "网关", "ac:cf:23:10:03:01", new HashMap<>())
                .sub("pir01", "168", "人体感应", Collections.singletonMap("alarmState", "1"))
                .signIn();
        home.cloud.report(home.iotId, "pir01", Collections.singletonMap("motion", "1"));
        home.app.steps("click rbTabDefence; wait 500");
        String tab = home.pullToRefresh(R.id.swr);
        assertTrue(tab, tab.contains("#tvDevName \"人体感应\""));

        home.app.steps("click rbOutDefence; wait 1500");
        assertEquals("0", home.dataOf("pir01").get("alarmState"));
        String records = home.app.steps("click 人体感应; wait 1500");
        assertEquals("SecurityRecordActivity", home.app.top().getClass().getSimpleName());
        assertTrue(records, records.contains("人体感应") && records.contains("报警"));

        home.app.steps("back; wait 300; click rbWithdrawalDefence; wait 1500");
        assertEquals("1", home.dataOf("pir01").get("alarmState"));

        home.app.steps("back; wait 300; click tvSet; wait 500; click rlOutDefense; wait 500");
        assertEquals("DefenseSceneActivity", home.app.top().getClass().getSimpleName());
        String tone = home.app.steps("back; wait 300; click rlHintMusic; wait 500");
        assertEquals("SetAlarmToneActivity", home.app.top().getClass().getSimpleName());
        assertTrue(tone, tone.contains("报警提示音"));
    }
}
