package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GatewayStandIn;

/**
 * LAN scenes from the program's start: on the home Wi-Fi, a new user adds the gateway (the gateway
 * stand-in) and two Zigbee sockets through the app, and the scenes tab's LAN page keeps a scene on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanSceneTest {

    @Test
    public void sceneWithConditionActionTimingAndEffectiveTimeIsKeptOnTheGateway() throws Exception {
        Launcher app = Accounts.withSubDevice("13877700011", "Zigbee移动插座", "49", "插座");
        Accounts.addSubDevice(app, "Zigbee移动插座", "49", "台灯");
        // the user pulls the LAN page down: it searches the home network for the gateway
        app.steps("click rbTabScene; wait 1000; click " + string(R.string.lan_scene) + "; wait 1000; pull; wait 3000");
        assertTrue(LanUtils.judgeisLanDevice(GatewayStandIn.MAC));

        String shown = app.steps("click mZFloatActionLayout; wait 1000; type etSceneName 回家灯; click llEffectiveTime; wait 1000; click rlRepeat; click rlWorkingDay;"
                + "click btnOk; wait 1000; click llTimingTime; wait 1000; click rlSunrise; click rlRepeat; click rlEveryDay;"
                + "click btnOk; wait 1000; click tvAddCondition; wait 1000; click 插座; wait 1000; click rlState; click 打开;"
                + "click btnOk; wait 1000; click tvAddAction; wait 1000; click 台灯; wait 1000; click btnOk; wait 1000");
        // the condition and action are listed before saving; the relation shown is what is saved (condoper 0)
        String relation = "#tvConditionalRelation \"" + string(R.string.linkagescene_rymz) + "\"";
        assertTrue(shown, shown.contains("#tvDevName \"插座\"") && shown.contains("#tvDevName \"台灯\"") && shown.contains(relation));
        shown = app.steps("click tvOk; wait 2000");
        assertTrue(shown, shown.contains("#tvSceneName \"回家灯\""));

        shown = app.steps("click 回家灯; wait 1500");
        assertTrue(shown, shown.contains("#tvEffectiveWeek \"" + string(R.string.work_day) + "\""));
        assertTrue(shown, shown.contains("#tvWeek \"" + string(R.string.dailys) + "\""));
        assertEquals(1, ((RecyclerView) app.top().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) app.top().findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
        assertTrue(shown, shown.contains("#tvDevName \"插座\"") && shown.contains("#tvDevName \"台灯\"") && shown.contains(relation));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
