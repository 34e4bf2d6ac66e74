package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.uirebild.defence.Home;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.GatewayStandIn;

/**
 * LAN scenes from the program's start: the phone is on the home Wi-Fi, the family has the gateway
 * (the gateway stand-in) with two sub-devices, and the scenes tab's LAN page keeps a scene on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanSceneTest {

    @Test
    public void sceneWithConditionActionTimingAndEffectiveTimeIsKeptOnTheGateway() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Home home = Home.registered("13877700011")
                .device(1001696948, "网关", GatewayStandIn.MAC.toLowerCase(), null)
                .sub("00158D0001A2B301", "49", "Ceiling light", Collections.singletonMap("onOff_1", "0"))
                .sub("00158D0001A2B302", "50", "Lamp,Fan", Collections.singletonMap("onOff_1", "0"))
                .signIn();
        Launcher app = home.app;
        app.steps("click rbTabScene; wait 3000; click " + string(R.string.lan_scene));
        assertTrue(LanUtils.judgeisLanDevice(GatewayStandIn.MAC));

        // the LAN page's add button (the custom page has one of the same id)
        ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("mSceneHomepageFragment")
                .getChildFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mZFloatActionLayout).performClick();
        app.steps("wait 1000; type etSceneName 回家灯; click llEffectiveTime; wait 1000; click rlRepeat; click rlWorkingDay;"
                + "click btnOk; wait 1000; click llTimingTime; wait 1000; click rlSunrise; click rlRepeat; click rlEveryDay;"
                + "click btnOk; wait 1000; click tvAddCondition; wait 1000; click Lamp; wait 1000; click rlState; click 打开;"
                + "click btnOk; wait 1000; click tvAddAction; wait 1000; click Ceiling light; wait 1000; click btnOk; wait 1000");
        String shown = app.steps("click tvOk; wait 2000");
        assertTrue(shown, shown.contains("#tvSceneName \"回家灯\""));

        shown = app.steps("click 回家灯; wait 1500");
        assertTrue(shown, shown.contains("#tvEffectiveWeek \"" + string(R.string.work_day) + "\""));
        assertTrue(shown, shown.contains("#tvWeek \"" + string(R.string.dailys) + "\""));
        assertEquals(1, ((RecyclerView) app.top().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) app.top().findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
