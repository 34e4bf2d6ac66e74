/*
 * Joins a central air-conditioning controller (subset type 174) to a gateway and drives its first
 * indoor unit. Each UI action is checked twice: against the screen text, and against the exact
 * point value the cloud holds, read through Sdk.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Central air conditioning joined to the gateway from the family tab: an indoor unit is turned on and its temperature raised. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionTest {

    /** The state the cloud holds for the controller's first indoor unit. */
    private static String firstUnit() {
        // Picks the sub-device whose subsetId ends in _1 and returns its aircontorl point, spelled
        // as the cloud names it.
        return Sdk.data(Sdk.device(d -> d.getSubsetId().endsWith("_1"))).get("aircontorl");
    }

    @Test
    public void unitIsTurnedOnAndWarmedAfterARefusalWhileOff() throws Exception {
        Launcher app = Accounts.withSubDevice("13800100201", "中央空调网关", "174", "中央空调");

        String units = app.steps("click 中央空调; wait 1500");
        assertEquals("AirConditionActivity", app.top().getClass().getSimpleName());
        assertTrue(units, units.contains("#tvRoomName \"室内机1\"") && units.contains("当前温度23℃"));

        // The unit starts switched off, so pressing ivPlus is refused with a toast instead of
        // changing the temperature.
        String off = app.steps("click 室内机1; wait 1000; click ivPlus; wait 500");
        assertTrue(off, off.contains("toast: 设备已关机"));

        String on = app.steps("back; wait 300; click rlOffOn; wait 1500");
        // Once the unit is on, tvOnOff offers 关闭 as the next action, and the set temperature shows
        // 24.
        assertTrue(on, on.contains("#tvOnOff \"关闭\"") && on.contains("#tvSetTemperature \"24\""));
        // The whole point string is compared, so any change in how the app encodes the state
        // breaks this assertion.
        assertEquals("0101010002181700", firstUnit());

        String warmer = app.steps("click 室内机1; wait 1000; click ivPlus; wait 1500");
        assertTrue(warmer, warmer.contains("#tvSetTemperature \"25\""));
        // One press of ivPlus moves the display from 24 to 25, and the cloud string changes along
        // with it.
        assertEquals("0101010002191700", firstUnit());
    }
}
