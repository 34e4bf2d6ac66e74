package com.ixdelin.lianlianujia.uirebild.speak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.speech.StandInVoice;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.MyRecognizer;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakAsrExitEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakDiscernResultEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakReplyEvent;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

/** The voice assistant's recogniser: silence gives no command. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest {
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private Disposable subscription;

    @Before
    public void setUp() {
        subscription = RxBus.getInstance().toObservable().subscribe(events::add);
        SharedPreferencesMgr.setString("familyId", "7");
        SharedPreferencesMgr.setString("pid", "1001");
    }

    @After
    public void tearDown() {
        subscription.dispose();
        MyRecognizer.getInstance().release();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private <T> T first(Class<T> type) {
        synchronized (events) {
            for (Object o : events) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
        }
        return null;
    }

    @Test
    public void silenceGivesNoCommand() throws Exception {
        MyRecognizer.getInstance().start(1537);
        await(() -> first(SpeakAsrExitEvent.class) != null);

        assertTrue(first(SpeakAsrExitEvent.class) != null);
        assertFalse(first(SpeakDiscernResultEvent.class) != null);
        assertFalse(first(SpeakReplyEvent.class) != null);
    }
}
