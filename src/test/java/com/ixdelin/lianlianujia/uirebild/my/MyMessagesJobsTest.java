package com.ixdelin.lianlianujia.uirebild.my;

import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceMsgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the my tab: the message centre lists the messages of a Wi-Fi socket switched from its row;
 * opening it reads it and shows its latest change, and the earlier ones are in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesJobsTest {

    @Test
    public void socketsMessagesOpenAndShowTheirDetail() throws Exception {
        Launcher app = Accounts.withWifiDevice("13866600021", "socket", "移动插座");
        // switched on and off from its row: eleven changes, which the cloud keeps as the socket's messages
        for (int i = 0; i < 11; i++) {
            app.steps("click 移动插座; wait 1500");
        }
        String listed = app.steps("click rbTabMine; wait 500; click rlMessageCenter; wait 1000");
        assertTrue(listed, listed.contains("#msg_from \"移动插座\"") && listed.contains("#tv_red"));
        String opened = app.steps("click iv_more; wait 1000");
        assertTrue(opened, opened.contains("#tv_content \"switch: 1\"") && !opened.contains("#tv_red"));
        String detail = app.steps("click iv_unfold; wait 1000");
        assertTrue(detail, app.top() instanceof DeviceMsgDetailActivity && detail.contains("#tv_content \"switch: 0\""));
    }
}
