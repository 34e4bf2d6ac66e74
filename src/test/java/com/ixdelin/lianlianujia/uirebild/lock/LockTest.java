package com.ixdelin.lianlianujia.uirebild.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.LockAlarmDB;
import com.ixdelin.lianlianujia.uirebild.lock.activity.LockAlarmLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** The lock's alarm log lists the alarms the details screen hands it. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Test
    public void alarmLogListsTheHandedAlarms() {
        ArrayList<LockAlarmDB> alarms = new ArrayList<>();
        alarms.add(new LockAlarmDB("1765958400", "1"));
        alarms.add(new LockAlarmDB("1765963800", "3"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LockAlarmLogActivity.class)
                .putParcelableArrayListExtra("alarm", alarms);
        LockAlarmLogActivity a = Robolectric.buildActivity(LockAlarmLogActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rv = a.findViewById(R.id.rv_5);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("异常开锁报警", ((TextView) rv.getChildAt(1).findViewById(R.id.tt)).getText().toString());
    }
}
