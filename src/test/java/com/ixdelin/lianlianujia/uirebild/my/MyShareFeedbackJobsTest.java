package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.await;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.awaitToast;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.click;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.start;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.text;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceShareActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceShareManageActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.FeedbackHelpActivity;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device sharing and its management; help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyShareFeedbackJobsTest {

    @Before
    public void setUp() throws Exception {
        MyJobs.signIn();
    }

    @Test
    public void shareListsFamilyGatewaysAndOpensTheirManagement() {
        SharedPreferencesMgr.setString("familyId", "7");
        DeviceDB gateway = new DeviceDB();
        gateway.setfId(7);
        gateway.setUsername(String.valueOf(Constants2.pid));
        gateway.setFlag(0);
        gateway.setSubsetId("");
        gateway.setDeviceMac("AA:BB:CC:DD:EE:01");
        gateway.setDisplayName("客厅网关");
        gateway.setIotId("iot-share");
        gateway.save();
        DeviceShareActivity share = start(DeviceShareActivity.class, null);
        RecyclerView list = share.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvManage).performClick();
        Intent manage = shadowOf(share).getNextStartedActivity();
        assertEquals(DeviceShareManageActivity.class.getName(), manage.getComponent().getClassName());

        DeviceShareManageActivity users = MyJobs.start(DeviceShareManageActivity.class, manage.getExtras());
        assertEquals(string(R.string.device_share_tt), text(users, R.id.tvTitle));
    }

    @Test
    public void feedbackNeedsTextThenIsSent() {
        FeedbackHelpActivity help = start(FeedbackHelpActivity.class, null);
        click(help, R.id.btnSave);
        assertEquals(string(R.string.please_input_feedback), text(help, R.id.tvTips));

        Spinner types = help.findViewById(R.id.spinner);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        type(help, R.id.etFeedbackContent, "门锁不灵");
        type(help, R.id.etContacPhone, MyJobs.phone);
        click(help, R.id.btnSave);
        awaitToast(string(R.string.submit_successfully));
        click(help, R.id.btnSave);
        assertEquals(string(R.string.consistent_with_last_submission), text(help, R.id.tvTips));
    }
}
