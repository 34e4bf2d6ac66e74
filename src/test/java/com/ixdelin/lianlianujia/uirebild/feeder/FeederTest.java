package com.ixdelin.lianlianujia.uirebild.feeder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.feeder.ui.AddPlanActivity;
import com.ixdelin.lianlianujia.uirebild.feeder.ui.FeederMainActivity;
import com.ixdelin.lianlianujia.uirebild.feeder.ui.view.StringScrollPicker;
import com.hjq.bar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.CloudStandIn;

/** The pet feeder: its main screen offers a hand-given meal, and a plan needs a time. */
@RunWith(RobolectricTestRunner.class)
public class FeederTest {
    private DeviceDB feeder;

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static ISDKCallback sdk(AtomicReference<Object> done) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                done.set(Boolean.TRUE);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                throw new AssertionError(errorMessage.getMessage());
            }
        };
    }

    @Before
    public void signedInWithAFeeder() throws Exception {
        for (Field f : IotCloudSDK.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().getName().startsWith("com.iot.")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        CloudStandIn cloud = CloudStandIn.start(app);
        IotCloudSDK.init(app, "YOUR_APP_ID", "YOUR_APP_TOKEN");
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        AtomicReference<Object> sent = new AtomicReference<>();
        IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", sdk(sent));
        await(() -> sent.get() != null);
        AtomicReference<Object> done = new AtomicReference<>();
        IotCloudSDK.getUserManager().userRegister(phone, "pw1234", cloud.lastCode(), "86", sdk(done));
        await(() -> done.get() != null);
        String[] ids = cloud.addDevice(1086106942, "喂食器", "ac:cf:23:00:00:09", null);
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        AtomicReference<BindDeviceInfo> bound = new AtomicReference<>();
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                bound.set(info);
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo info) {
                throw new AssertionError(errorMessage);
            }
        });
        await(() -> bound.get() != null);
        feeder = new DeviceDB();
        feeder.setIotId(ids[0]);
        feeder.setIotToken(ids[1]);
        feeder.setProductId(1086106942);
        feeder.setDisplayName("喂食器");
    }

    private FeederMainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeederMainActivity.class);
        intent.putExtra("device", (Serializable) feeder);
        intent.putExtra("name", "PetHey_Feeder_3.5L");
        return Robolectric.buildActivity(FeederMainActivity.class, intent).setup().get();
    }

    @Test
    public void theMainScreenOffersAHandMealOfOnePortion() {
        FeederMainActivity screen = open();
        assertEquals("喂食器", ((TitleBar) screen.findViewById(R.id.tb_title)).getTitle().toString());
        screen.findViewById(R.id.hand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = WindowManagerGlobal.getInstance().getRootView(name);
            if (v.findViewById(R.id.tvEnsure) != null) {
                popup = v;
            }
        }
        assertEquals("1", ((TextView) popup.findViewById(R.id.tvPlanWeight)).getText().toString());
        assertEquals(0, ((StringScrollPicker) popup.findViewById(R.id.rvFood)).getSelectedPosition());
    }

    @Test
    public void aPlanWithoutATimeIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlanActivity.class);
        intent.putExtra("device", (Serializable) feeder);
        intent.putExtra("add", true);
        AddPlanActivity screen = Robolectric.buildActivity(AddPlanActivity.class, intent).setup().get();
        screen.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.timeisnotnull), ShadowToast.getTextOfLatestToast());
    }
}
