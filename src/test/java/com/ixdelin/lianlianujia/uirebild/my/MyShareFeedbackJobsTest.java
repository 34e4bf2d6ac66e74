/*
 * Walks the help screen from the my tab: the common questions are listed and filtered by a search,
 * and then feedback is sent. The single test signs up through MyJobs.mine and checks each screen
 * dump in turn, from the questions to the success toast.
 */
package com.ixdelin.lianlianujia.uirebild.my;

import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.mine;
import static com.ixdelin.lianlianujia.uirebild.my.MyJobs.string;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the my tab: common questions, and feedback with its type (sharing a device: daily.SharedDevicesTest). */
@RunWith(RobolectricTestRunner.class)
public class MyShareFeedbackJobsTest {

    @Test
    public void feedbackOfAChosenTypeIsSent() throws Exception {
        Launcher app = mine("13866600032");
        String questions = app.steps("click llHelp; wait 500");
        assertTrue(questions, questions.contains("#tvCommon \"如何添加设备？\""));
        String found = app.steps("type editSearch 密码");
        // Searching for 密码 keeps the password question and drops the add-device question.
        assertTrue(found, found.contains("#tvCommon \"如何修改登录密码？\"") && !found.contains("如何添加设备？"));
        // Saving with no content is refused with the please_input_feedback tip, before any type is
        // chosen.
        String empty = app.steps("click btnSave");
        assertTrue(empty, empty.contains("#tvTips \"" + string(R.string.please_input_feedback) + "\""));
        String chosen = app.steps("click spinner; click 产品建议");
        assertTrue(chosen, chosen.contains("#text1 \"产品建议\""));
        String sent = app.steps("type etFeedbackContent 希望支持更多设备; type etContacPhone 13866600032; click btnSave; wait 1000");
        assertTrue(sent, sent.contains("toast: " + string(R.string.submit_successfully)));
    }
}
