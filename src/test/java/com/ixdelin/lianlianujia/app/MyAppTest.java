package com.ixdelin.lianlianujia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.InitSDKEvent;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The application the manifest names, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void startsWithContextPreferencesAndQueue() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.instance);
        assertNotNull(MyApp.getAppContext());
        assertNotNull(MyApp.getHttpQueues());
        SharedPreferencesMgr.setString("pid", "42");
        assertEquals("42", MyApp.getAppContext().getSharedPreferences("nianou", 0).getString("pid", ""));
    }

    @Test
    public void initSdkEventInitialisesTheSdk() {
        RxBus.getInstance().post(new InitSDKEvent());
        assertNotNull(IotCloudSDK.getInstance());
        assertEquals("YOUR_APP_ID", IotCloudSDK.getAppId());
    }

    @Test
    public void rxBusDeliversEachEventInOrderToEverySubscriber() {
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        Disposable a = RxBus.getInstance().toObservable().subscribe(first::add);
        Disposable b = RxBus.getInstance().toObservable().subscribe(second::add);
        RxBus.getInstance().post("one");
        a.dispose();
        RxBus.getInstance().post(2);
        b.dispose();
        assertEquals(1, first.size());
        assertEquals("one", first.get(0));
        assertEquals(2, second.size());
        assertEquals(2, second.get(1));
    }

    @Test
    public void wordFilterMarksSensitiveWordsOnly() {
        String marked = MyApp.getWordFilter().filter_jk_info("不要赌博");
        assertEquals("不要<mgc>赌博</mgc>", marked);
        assertFalse(MyApp.getWordFilter().filter_jk_info("客厅灯").contains("<mgc>"));
        assertTrue(MyApp.getWordFilter().filter_jk_info("FUCK").contains("<mgc>"));
    }
}
