/*
 * Stores a custom infrared remote with one learned key through DeviceUtils2.addDevice, lists it
 * back through HWDeviceListPresenter, then deletes it. The server calls answer asynchronously, so
 * each step records its outcome (an observer result in an AtomicReference, or presenter callbacks
 * in a list) and the test waits on Sdk.await before asserting. StandIns.start runs before each
 * test, so the servers are up before the first request.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceListPresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceListView;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static com.ixdelin.lianlianujia.module.login.Sdk.await;

/** Infrared remotes of a housekeeper: a custom remote with a learned key is kept, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class IrRemotesTest {
    /**
     * A fresh iotId for each test instance, so the listing returns only the remote this test adds,
     * and exactly one is expected.
     */
    private final String iotId = "hw-" + System.nanoTime();

    /**
     * The box receives either the error message or the reply's code; the caller waits for it to
     * become non-null, and "success" is the only value that passes.
     */
    private static CommonObserver<MessagObj> into(final AtomicReference<Object> box) {
        return new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                box.set(errorMsg);
            }

            @Override
            protected void onSuccess(MessagObj o) {
                box.set(o.getCode());
            }
        };
    }

    private ETDevice remote(String name, byte[] learned) {
        ETDevice device = new ETDevice();
        device.SetName(name);
        device.setIotId(iotId);
        ETKey key = new ETKey();
        key.SetName("开");
        key.SetValue(learned);
        // The key list is wrapped in an ArrayList so it stays a modifiable list rather than the
        // fixed-size view that Arrays.asList returns.
        device.setmKeyList(new ArrayList<>(Arrays.asList(key)));
        return device;
    }

    @Before
    public void servers() {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCustomRemoteIsKeptListedAndDeleted() throws Exception {
        AtomicReference<Object> added = new AtomicReference<>();
        DeviceUtils2.addDevice(remote("灯", new byte[]{1, 2, 3}), into(added));
        await(() -> added.get() != null);
        assertEquals("success", added.get());

        final List<String> seen = new ArrayList<>();
        final List<ETDevice> listed = new ArrayList<>();
        // Each view callback appends a label, so the order of outcomes can be read from seen; the
        // refresh pop-up methods are left empty.
        HWDeviceListPresenter presenter = new HWDeviceListPresenter(new IDeviceListView() {
            public void onGetDeviceSuccess(List<ETDevice> devicesList) {
                listed.addAll(devicesList);
                seen.add("list");
            }

            public void onGetDeviceFail() {
                seen.add("list failed");
            }

            public void onDeleteSuccess() {
                seen.add("deleted");
            }

            public void onDeleteFail() {
                seen.add("delete failed");
            }

            public void showRefreshPop(String text) {
            }

            public void dissRefreshPop() {
            }
        });
        presenter.getHWDeviceList(iotId);
        await(() -> seen.contains("list"));
        assertEquals(1, listed.size());
        ETDevice kept = listed.get(0);
        assertEquals("灯", kept.GetName());
        // The stored key's device ID must equal the ID the server gave the remote, which links the
        // learned key to its remote.
        assertEquals(kept.GetID(), kept.getmKeyList().get(0).GetDID());
        // The learned bytes {1, 2, 3} come back unchanged.
        assertArrayEquals(new byte[]{1, 2, 3}, kept.getmKeyList().get(0).GetValue());

        presenter.DeleteHWDevice(kept.GetID());
        // The test waits for either outcome, so a failed delete ends the wait at once, and the
        // last entry must then be "deleted".
        await(() -> seen.contains("deleted") || seen.contains("delete failed"));
        assertEquals("deleted", seen.get(seen.size() - 1));
    }
}
