package com.ixdelin.lianlianujia.uirebild.daily.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.ebelter.bpmsdk.BpmBluetooth;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.healthy.HealthRecordsApi;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthTurgoscopeActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthMessagObj;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** The blood-pressure meter: a reading taken on the cuff is shown and saved to the role's records. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {
    private HealthRoleBean role;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static <T> CommonObserver<T> into(AtomicReference<Object> box) {
        return new CommonObserver<T>() {
            @Override
            protected void onError(String errorMsg) {
                box.set(errorMsg);
            }

            @Override
            protected void onSuccess(T t) {
                box.set(t);
            }
        };
    }

    private List<HealthRoleBean> roles() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", "" + Constants2.pid);
        AtomicReference<Object> got = new AtomicReference<>();
        HealthRecordsApi.getHealthRole(map, into(got));
        try {
            await(() -> got.get() != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return ((HealthMessagObj) got.get()).getData().getHealthRoles();
    }

    @Before
    public void aRole() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        Constants2.pid = 4000 + (int) (Math.random() * 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", "" + Constants2.pid);
        map.put("roleName", "爸爸");
        map.put("roleAge", "60");
        map.put("roleGender", "0");
        map.put("roleHeight", "172");
        map.put("roleWeight", "70");
        map.put("isAthletes", "0");
        AtomicReference<Object> added = new AtomicReference<>();
        HealthRecordsApi.addHealthRole(map, into(added));
        await(() -> added.get() != null);
        assertEquals(100, ((MsgObjBean) added.get()).getCode());
        role = roles().get(0);
    }

    private HealthTurgoscopeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthTurgoscopeActivity.class);
        intent.putExtra("healthRole", role);
        ActivityController<HealthTurgoscopeActivity> c = Robolectric.buildActivity(HealthTurgoscopeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    @Test
    public void aCuffReadingIsShownAndSaved() throws Exception {
        HealthTurgoscopeActivity screen = open();
        BpmBluetooth.measure(128, 82, 70);
        assertEquals("128", ((TextView) screen.findViewById(R.id.tv_ssy)).getText().toString());
        assertEquals("82", ((TextView) screen.findViewById(R.id.tv_szy)).getText().toString());
        assertEquals("70", ((TextView) screen.findViewById(R.id.tv_mb)).getText().toString());

        screen.findViewById(R.id.tvSave).performClick();
        await(() -> !roles().get(0).getHealthBloodRecords().isEmpty());
        BloodRecordBean saved = roles().get(0).getHealthBloodRecords().get(0);
        assertEquals("128", saved.getSystolic());
        assertEquals("82", saved.getDiastolic());
        assertEquals("70", saved.getHeartRate());
    }

    @Test
    public void nothingIsSavedBeforeAReading() throws Exception {
        HealthTurgoscopeActivity screen = open();
        screen.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.healthturgoscope_tost_1), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertTrue(roles().get(0).getHealthBloodRecords().isEmpty());
    }
}
