package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the my tab: sharing a device and managing its shares; common questions and feedback with its type. */
@RunWith(RobolectricTestRunner.class)
public class MyShareFeedbackJobsTest {

    @Test
    public void sharedDeviceShowsInItsManagement() throws Exception {
        Launcher app = mine("13866600031", () -> MyJobs.bind(1001696948, "网关", "ac:cf:23:00:31:01", null), "13866600131");
        String devices = app.steps("click rlDevMeg; wait 500");
        assertTrue(devices, devices.contains("#tvDevName \"网关\""));
        String refused = app.steps("click tvShare; type etName 12345; click tvConfirm");
        assertTrue(refused, refused.contains("toast: " + string(R.string.famliy_share_pop_p_f)));
        String shared = app.steps("click tvShare; type etName 13866600131; click tvConfirm; wait 1500");
        assertTrue(shared, shared.contains("toast: " + string(R.string.famliy_share_pop_p_s)));
        String managed = app.steps("click tvManage; wait 1000");
        assertTrue(managed, managed.contains("13866600131"));
    }

    @Test
    public void feedbackOfAChosenTypeIsSent() throws Exception {
        Launcher app = mine("13866600032");
        String questions = app.steps("click llHelp; wait 500");
        assertTrue(questions, questions.contains("#tvCommon \"如何添加设备？\""));
        String found = app.steps("type editSearch 密码");
        assertTrue(found, found.contains("#tvCommon \"如何修改登录密码？\"") && !found.contains("如何添加设备？"));
        String empty = app.steps("click btnSave");
        assertTrue(empty, empty.contains("#tvTips \"" + string(R.string.please_input_feedback) + "\""));
        String chosen = app.steps("click spinner; click 产品建议");
        assertTrue(chosen, chosen.contains("#text1 \"产品建议\""));
        String sent = app.steps("type etFeedbackContent 希望支持更多设备; type etContacPhone 13866600032; click btnSave; wait 1000");
        assertTrue(sent, sent.contains("toast: " + string(R.string.submit_successfully)));
    }
}
