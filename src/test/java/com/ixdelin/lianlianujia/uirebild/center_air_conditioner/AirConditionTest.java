package com.ixdelin.lianlianujia.uirebild.center_air_conditioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.uirebild.defence.Home;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Central air conditioning from the family tab: an indoor unit is turned on and its temperature raised. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionTest {

    @Test
    public void unitIsTurnedOnAndWarmedAfterARefusalWhileOff() throws Exception {
        Home home = Home.registered("13800100201")
                .device(1001696948, "网关", "ac:cf:23:10:02:01", new HashMap<>())
                .sub("ac01", "174", "中央空调", new HashMap<>())
                .sub("ac01_1", "174", "卧室空调", Collections.singletonMap("aircontorl", "0101000002181700"))
                .signIn();
        home.pullToRefresh();

        String units = home.app.steps("click 中央空调; wait 1500");
        assertEquals("AirConditionActivity", home.app.top().getClass().getSimpleName());
        assertTrue(units, units.contains("#tvRoomName \"卧室空调\"") && units.contains("当前温度23℃"));

        String off = home.app.steps("click 卧室空调; wait 1000; click ivPlus; wait 500");
        assertTrue(off, off.contains("toast: 设备已关机"));

        String on = home.app.steps("back; wait 300; click rlOffOn; wait 1500");
        assertTrue(on, on.contains("#tvOnOff \"关闭\"") && on.contains("#tvSetTemperature \"24\""));
        assertEquals("0101010002181700", home.dataOf("ac01_1").get("aircontorl"));

        String warmer = home.app.steps("click 卧室空调; wait 1000; click ivPlus; wait 1500");
        assertTrue(warmer, warmer.contains("#tvSetTemperature \"25\""));
        assertEquals("0101010002191700", home.dataOf("ac01_1").get("aircontorl"));
    }
}
