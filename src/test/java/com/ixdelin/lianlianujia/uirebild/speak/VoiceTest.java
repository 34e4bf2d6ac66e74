package com.ixdelin.lianlianujia.uirebild.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.speech.StandInVoice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.uirebild.daily.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The voice assistant from the main screen's microphone: a spoken command, its reply, and the help screen (silence: VoiceCommandTest). */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    /** What the app has spoken so far. */
    private static List<String> spoken() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void spokenCommandsSwitchTheNamedPlugAndRunAScene() throws Exception {
        Home home = Home.signedInWith("13812120021", 1007814909, "台灯", Collections.singletonMap("switch", "0"));
        StandInVoice.say("打开台灯");
        String screen = home.app.steps("click ivSpeak; click tv_msq; allow");
        assertTrue(screen, screen.contains("#tv_cotent \"打开台灯\""));
        home.app.steps("wait 1500");
        assertTrue(spoken().toString(), spoken().contains("台灯已打开"));
        assertEquals("1", home.data().get("switch"));

        StandInVoice.say("关闭台灯");
        screen = home.app.steps("click ivSpeak; wait 1500");
        assertTrue(screen + spoken(), spoken().contains("台灯关闭"));
        assertEquals("0", home.data().get("switch"));

        home.app.steps("click rbTabScene; wait 1000; click mZFloatActionLayout; click llManualScene; wait 500; type etSceneName 回家;"
                + "click tvEdit; wait 1000; click tvAddAction; wait 1000; click 台灯; wait 1000; click btnOk; wait 1000;"
                + "click tvBc; wait 1000; click tvEnable; wait 1000; click tvBc; wait 1000");
        StandInVoice.say("回家模式");
        screen = home.app.steps("click ivSpeak; wait 2000");
        assertTrue(screen + spoken(), spoken().contains("回家已执行"));
        assertEquals("1", home.data().get("switch"));
    }

    @Test
    public void theHelpScreenListsWhatCanBeSaid() throws Exception {
        Launcher app = Accounts.signedIn("13812120022");
        String screen = app.steps("click ivSpeak; click tv_msq; allow; wait 300; click 使用帮助; wait 1000");
        assertTrue(screen, screen.contains("SpeakHelpActivity") && screen.contains("#tvContent \"打开客厅的灯\""));
        assertTrue(screen, screen.contains("#tv_bc \"普通话\""));
    }
}
