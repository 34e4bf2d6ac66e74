package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDelayedSwitchView;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceSetTimeView;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceShezhiView;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DelayedSwitchPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceSetTimePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceShezhiPresenter;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A bound switch's settings through the device screens' presenters against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private FamilyJobs jobs;
    private CloudDevice plug;

    @Before
    public void signedInWithAPlug() throws Exception {
        jobs = FamilyJobs.signIn();
        plug = jobs.bind(1002, "插座", Collections.singletonMap("switch", "0"));
    }

    @Test
    public void theDeviceIsRenamedAndAnEmptyNameIsRefused() {
        DeviceShezhiPresenter presenter = new DeviceShezhiPresenter(jobs.view(IDeviceShezhiView.class));
        presenter.onSetName(plug, "台灯");
        assertEquals("台灯", jobs.awaitTold("setName")[1]);
        List<CloudDevice> devices = jobs.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        assertEquals("台灯", devices.get(0).displayName);

        jobs.told.clear();
        presenter.onSetName(plug, "");
        FamilyJobs.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(jobs.told.isEmpty());
        devices = jobs.ok(IotCloudSDK.getDeviceManager()::getDeviceList);
        assertEquals("台灯", devices.get(0).displayName);
    }
}
