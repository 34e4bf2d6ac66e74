package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceMsgDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;

/**
 * From the my tab: the message centre lists a device's message; opening it reads it and shows its
 * latest changes, and the rest are in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesJobsTest {

    @Test
    public void deviceMessageOpensAndShowsItsDetail() throws Exception {
        String[] gateway = new String[1];
        Launcher app = mine("13866600021", () -> gateway[0] = MyJobs.bind(1001696948, "网关", "ac:cf:23:00:21:01", null));
        // the gateway's state changes eleven times, which the cloud keeps as device messages
        for (int i = 1; i <= 11; i++) {
            CloudStandIn.get().report(gateway[0], Collections.singletonMap("visone", String.valueOf(i)));
        }
        String listed = app.steps("click rlMessageCenter; wait 1000");
        assertTrue(listed, listed.contains("#msg_from \"网关\"") && listed.contains("#tv_red"));
        String opened = app.steps("click iv_more; wait 1000");
        assertTrue(opened, opened.contains("#tv_content \"visone: 11\"") && !opened.contains("#tv_red"));
        String detail = app.steps("click iv_unfold; wait 1000");
        assertTrue(detail, app.top() instanceof DeviceMsgDetailActivity && detail.contains("#tv_content \"visone: 10\""));
    }
}
