package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the my tab: the message centre lists a device's message; opening it reads it and shows its changes. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesJobsTest {

    @Test
    public void deviceMessageOpensAndIsRead() throws Exception {
        Launcher app = mine("13866600021", () -> MyJobs.bind(1001696948, "网关", "ac:cf:23:00:21:01",
                Collections.singletonMap("pathSta", "{\"pathSta\":\"1\",\"timeOf\":\"0\",\"visone\":\"80\"}")));
        // the gateway's state changes (its upgrade starts), which the cloud keeps as a device message
        app.steps("click rlAfxt; wait 300; click 一键升级; wait 1500; back");
        String listed = app.steps("click rlMessageCenter; wait 1000");
        assertTrue(listed, listed.contains("#msg_from \"网关\"") && listed.contains("#message_tv_device_name \"pathSta: 80\"")
                && listed.contains("#tv_red"));
        String opened = app.steps("click iv_more; wait 1000");
        assertTrue(opened, opened.contains("#tv_content \"pathSta: 80\"") && !opened.contains("#tv_red"));
    }
}
