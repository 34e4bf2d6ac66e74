package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.await;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.start;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.text;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceMsgDetailActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.activity.MessagCenterActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeiveceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre and a device's message detail. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesJobsTest {

    @Before
    public void setUp() throws Exception {
        MyJobs.signIn();
    }

    @Test
    public void messageCentreOpensOnAlarmsFromAnAlarmNotice() {
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        MessagCenterActivity centre = start(MessagCenterActivity.class, extras);
        TabLayout tabs = centre.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(string(R.string.msg_alarm), tabs.getTabAt(1).getText().toString().trim());
        await(() -> ((ViewPager) centre.findViewById(R.id.view_p)).getCurrentItem() == 1);
    }

    @Test
    public void deviceMessageDetailTitlesAlarms() {
        MsgDeiveceBean message = new MsgDeiveceBean();
        message.setIotId("iot-none");
        message.setMsgType(2);
        Bundle extras = new Bundle();
        extras.putSerializable("devicemsg", message);
        extras.putString("startTime", "");
        extras.putString("endTime", "");
        DeviceMsgDetailActivity detail = start(DeviceMsgDetailActivity.class, extras);
        assertEquals(string(R.string.security_dice_action), text(detail, R.id.tvTitle));
    }
}
