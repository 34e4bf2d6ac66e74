/*
 * Drives the voice assistant end to end under Robolectric. Each spoken phrase is set with
 * StandInVoice.say before the microphone is tapped through app.steps. Each test then checks two
 * things: what the synthesiser logged under the SpeechSynthesizer tag, and, for device commands,
 * the socket's switch data point read back from the cloud SDK. spoken() and socket() are the
 * shared readers, and socket() finds the device row LitePal stored when the account added it. The
 * last test builds NonBlockSyntherizer directly, without the app.
 */
package com.ixdelin.lianlianujia.uirebild.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.speech.StandInVoice;
import com.baidu.tts.client.TtsMode;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.module.login.Sdk;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.InitConfig;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.NonBlockSyntherizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The voice assistant from the main screen's microphone: spoken commands to a device added through the app, a scene by voice, their replies; silence, and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    /** What the app has spoken so far. */
    private static List<String> spoken() {
        List<String> out = new ArrayList<>();
        // Reads Robolectric's captured log in logging order, so a reply counts as spoken once it
        // is logged under this tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void spokenCommandsSwitchTheNamedSocketAndRunAScene() throws Exception {
        Launcher app = Accounts.withWifiDevice("13812120021", "socket", "移动插座");
        StandInVoice.say("打开移动插座");
        String screen = app.steps("click ivSpeak; click tv_msq; allow");
        assertTrue(screen, screen.contains("#tv_cotent \"打开移动插座\""));
        // The reply and the switch command are not finished when the tap returns, so the test
        // waits before reading the spoken log and the cloud data.
        app.steps("wait 1500");
        assertTrue(spoken().toString(), spoken().contains("移动插座已打开"));
        // Data points come back as strings: "1" after the open command, "0" after the close
        // command.
        assertEquals("1", socket().get("switch"));

        StandInVoice.say("关闭移动插座");
        // Only the first use of the microphone needs tv_msq and allow; from the second tap on,
        // ivSpeak alone starts listening.
        screen = app.steps("click ivSpeak; wait 1500");
        // The close reply is the device name followed by the speak_toast_13 text, whereas the open
        // reply above is matched as a literal.
        assertTrue(screen + spoken(), spoken().contains("移动插座" + app.top().getString(R.string.speak_toast_13)));
        assertEquals("0", socket().get("switch"));

        // Builds a manual scene named 回家 whose one action is the socket, then saves and enables it
        // through tvBc and tvEnable. The socket is off at this point (switch "0" above), so
        // reading "1" afterwards shows the scene ran.
        app.steps("click rbTabScene; wait 1000; click mZFloatActionLayout; click llManualScene; wait 500; type etSceneName 回家;"
                + "click tvEdit; wait 1000; click tvAddAction; wait 1000; click 移动插座; wait 1000; click btnOk; wait 1000;"
                + "click tvBc; wait 1000; click tvEnable; wait 1000; click tvBc; wait 1000");
        // The command is the scene name followed by 模式; the English test below puts "model" after
        // the name.
        StandInVoice.say("回家模式");
        screen = app.steps("click ivSpeak; wait 2000");
        assertTrue(screen + spoken(), spoken().contains("回家" + app.top().getString(R.string.executed)));
        assertEquals("1", socket().get("switch"));
    }

    @Test
    public void anEnglishSceneCommandRunsTheScene() throws Exception {
        Launcher app = Accounts.withWifiDevice("13812120023", "socket", "移动插座");
        app.steps("click rbTabScene; wait 1000; click mZFloatActionLayout; click llManualScene; wait 500; type etSceneName Home;"
                + "click tvEdit; wait 1000; click tvAddAction; wait 1000; click 移动插座; wait 1000; click btnOk; wait 1000;"
                + "click tvBc; wait 1000; click tvEnable; wait 1000; click tvBc; wait 1000");
        StandInVoice.say("Home model");
        // This test has a fresh account, so this is its first microphone use and it needs tv_msq
        // and allow again.
        String screen = app.steps("click ivSpeak; click tv_msq; allow; wait 2000");
        assertTrue(screen + spoken(), spoken().contains("Home" + app.top().getString(R.string.executed)));
        assertEquals("1", socket().get("switch"));
    }

    /** The data points the cloud holds for the socket the app added. */
    private static Map<String, String> socket() {
        // The socket is found by its product id in the local LitePal table, so the account must
        // have added the device before this is called.
        DeviceDB db = LitePal.where("productId = ?", "1007814909").findFirst(DeviceDB.class);
        return Sdk.ok(cb -> IotCloudSDK.getDeviceManager().getAllLatestData(new CloudDevice(db.getIotId()), cb));
    }

    @Test
    public void silenceGivesNoCommandAndTheHelpScreenListsWhatCanBeSaid() throws Exception {
        Launcher app = Accounts.signedIn("13812120022");
        String screen = app.steps("click ivSpeak; click tv_msq; allow; wait 500");
        // With no phrase set, the assistant hears silence: tv_ll shows the speak_close text and
        // nothing is logged as spoken.
        assertTrue(screen, screen.contains("#tv_ll \"" + app.top().getString(R.string.speak_close) + "\""));
        assertTrue(spoken().toString(), spoken().isEmpty());
        // The help entry is clicked by its visible text; the help screen lists example commands
        // and shows 普通话 as the language.
        screen = app.steps("click 使用帮助; wait 1000");
        assertTrue(screen, screen.contains("SpeakHelpActivity") && screen.contains("#tvContent \"打开客厅的灯\""));
        assertTrue(screen, screen.contains("#tv_bc \"普通话\""));
    }

    @Test
    public void aSynthesiserPausedBeforeItsWorkerSetsItUpWaitsForIt() {
        // The count stays at 1 until the finally block, so the first synthesiser's setup stays
        // blocked inside getParams for the whole test.
        CountDownLatch busy = new CountDownLatch(1);
        // the worker thread is still setting up an earlier synthesiser
        new NonBlockSyntherizer(RuntimeEnvironment.getApplication(), new InitConfig("", "", "", TtsMode.ONLINE, null, null) {
            @Override
            public Map<String, String> getParams() {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return new HashMap<>();
            }
        }, null);
        // Per the comment above, the worker is still stuck on the first setup. So pause and resume
        // run before this synthesiser is set up, and the test expects both to return 0.
        NonBlockSyntherizer s = new NonBlockSyntherizer(RuntimeEnvironment.getApplication(),
                new InitConfig("", "", "", TtsMode.ONLINE, new HashMap<>(), null), null);
        try {
            assertEquals(0, s.pause());
            assertEquals(0, s.resume());
        } finally {
            // Releasing the latch lets the blocked setup finish, even when an assertion above
            // fails.
            busy.countDown();
        }
    }
}
