package com.ixdelin.lianlianujia.uirebild.music_player;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.login.Accounts;
import com.ixdelin.lianlianujia.uirebild.music_player.activity.JdPlayAlarmActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.activity.JdPlayAlarmDetailActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.activity.JdPlayControlActivity;
import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The music box: found on the network, played from its library, and its alarms. */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxTest {

    /** Each test is a new run of the app: the SDK's singletons forget the screens of the run before. */
    @Before
    public void newRun() throws Exception {
        reset(JdPlayControlPresenter.class, "instance", null);
        reset(JdDeviceManager.class, "instance", null);
    }

    private static void reset(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signed in, the user opens the music box list (My, daily widgets, music): the box on the network is found. */
    private static Launcher boxList(String phone) throws Exception {
        Launcher l = Accounts.signedIn(phone);
        l.steps("click rbTabMine; click rlrc; wait 500; click 音乐; wait 500");
        return l;
    }

    /** The app ignores a second tap within a second (of real time): a user's pace. */
    private static void userSteps(Launcher l, String... steps) throws Exception {
        for (String step : steps) {
            Thread.sleep(1000);
            l.steps(step + "; wait 500");
        }
    }

    @Test
    public void playsFromTheLibraryThenNextPauseAndMute() throws Exception {
        Launcher l = boxList("13800011201");
        // the box is opened by tapping its name
        l.steps("click JD-Box; wait 500; click ll_online_library; wait 500");
        // in and out of Storage three times: the library still lists it once
        for (int i = 0; i < 3; i++) {
            userSteps(l, "click Storage", "click ivBack");
        }
        String library = l.steps("wait 500");
        assertEquals(library, 1, library.split("\"Storage\"", -1).length - 1);
        userSteps(l, "click Storage", "click Track 2", "click playControlBar");
        Activity control = l.top();
        assertTrue(control instanceof JdPlayControlActivity);
        assertEquals("Track 2", text(control, R.id.songName));
        // playing: pause shows, play does not
        assertTrue(control.findViewById(R.id.pausebtn).isShown() && !control.findViewById(R.id.playbtn).isShown());
        userSteps(l, "click nextbtn");
        assertEquals("Track 3", text(control, R.id.songName));
        userSteps(l, "click pausebtn");
        assertTrue(control.findViewById(R.id.playbtn).isShown() && !control.findViewById(R.id.pausebtn).isShown());
        l.steps("click ivVolume");
        assertEquals(0, ((SeekBar) control.findViewById(R.id.volumeBar)).getProgress());
    }

    @Test
    public void setsAnAlarmWithARingToneFoundOnTheBox() throws Exception {
        Launcher l = boxList("13800011202");
        // the settings icon needs a box selected first
        l.steps("click img_set");
        assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast());
        l.steps("click device_item; wait 500; click ivBack; click img_set; wait 300; click tv_alarm; wait 500");
        Activity alarms = l.top();
        assertTrue(alarms instanceof JdPlayAlarmActivity);
        l.steps("click tvBc; wait 500");
        Activity detail = l.top();
        assertTrue(detail instanceof JdPlayAlarmDetailActivity);
        // the ring tone: an empty search is refused, then a song the box holds
        l.steps("click rlRingTone; wait 300; click btSearch");
        assertEquals("请输入歌手或者歌曲名", ShadowToast.getTextOfLatestToast());
        l.steps("type editSongName Track; click btSearch; wait 500; click Track 5; click tvBc; wait 500");
        assertTrue(l.top() == detail);
        assertEquals("Track 5", text(detail, R.id.tvRingTone));
        ((TimePicker) detail.findViewById(R.id.time_picker)).setCurrentHour(7);
        ((TimePicker) detail.findViewById(R.id.time_picker)).setCurrentMinute(30);
        String screen = l.steps("click tvBc; wait 500");
        assertTrue(l.top() == alarms);
        assertTrue(screen, screen.contains("07:30"));
    }

    @Test
    public void anAlarmOnWorkdaysAndSaturdayShowsSaturday() throws Exception {
        Launcher l = boxList("13800011203");
        l.steps("click device_item; wait 500; click ivBack; click img_set; wait 300; click tv_alarm; wait 500");
        userSteps(l, "click tvBc", "click rlRepeat");
        l.steps("click week1; click week2; click week3; click week4; click week5; click week6");
        userSteps(l, "click tvBc");
        Activity detail = l.top();
        assertTrue(detail instanceof JdPlayAlarmDetailActivity);
        assertEquals(" 周一 周二 周三 周四 周五 周六", text(detail, R.id.tvRepeat));
        userSteps(l, "click tvBc");
        String alarms = l.steps("wait 500");
        assertTrue(alarms, alarms.contains("周一 周二 周三 周四 周五 周六") && !alarms.contains("工作日"));
    }
}
