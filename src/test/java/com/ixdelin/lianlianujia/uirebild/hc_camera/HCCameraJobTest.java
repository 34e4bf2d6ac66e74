package com.ixdelin.lianlianujia.uirebild.hc_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A home HC camera (家用摄像头) in pairing mode added from the family tab by the sound-wave route (the
 * phone's Wi-Fi name and key played to it, then found on the LAN), after a refused empty name; then
 * listed, played (a snapshot), set, its card's space shown, and the snapshot listed among the phone's
 * local pictures, from the family tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HCCameraJobTest {

    @Test
    public void cameraIsAddedBySoundWaveAfterARefusedEmptyNameListedPlayedAndItsFilesShown() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Launcher app = Accounts.signedIn("13800100501");
        app.steps("wait 2000");
        Accounts.openProducts(app);
        app.steps("type edit_search 家用; wait 500; click 家用摄像头; wait 1500; click 声波配网添加; wait 1500");
        String wifi = app.steps("type et_wifi_pass 12345678; click tv_next; wait 1500; click check; click tv_set; wait 3000");
        assertTrue(wifi, wifi.contains("WaveSearchHCCameraActivity"));
        String found = app.steps("wait 12000");
        assertTrue(found, found.contains("HCCameraListActivity") && found.contains("\"HC0000000002\""));
        app.steps("click HC0000000002; wait 2000");
        assertEquals("AddHCCameraAcivity", app.top().getClass().getSimpleName());
        String refused = app.steps("type etCameraName ; type etCameraPwd 123456; click btnOk; wait 300");
        assertTrue(refused, refused.contains("#tvTips \"摄像头名称不能为空\""));

        String list = app.steps("type etCameraName 门口; click btnOk; wait 6000");
        assertTrue(list, list.contains("#tv_device_name \"门口\""));

        app.steps("click 门口; wait 3000; click ivZhaoxiang; wait 500");
        assertEquals("HCCameraPlayActivity", app.top().getClass().getSimpleName());
        app.steps("click ivShezhi; wait 1500");
        assertEquals("HCCameraSetActivity", app.top().getClass().getSimpleName());
        String storage = app.steps("click 本地存储; wait 3000");
        assertTrue(storage, storage.contains("HCLocalStoraceActivity") && storage.contains("#tvTotalSpace \"共7600MB\""));

        app.steps("back; wait 500; back; wait 500; back; wait 500; click tvConfirm; wait 1000");
        app.steps("click tv_sj; wait 1500");
        String files = app.steps("click 本地资源; wait 3000");
        assertTrue(files, files.contains("PhoneLocalResourcesActivity") && files.split("#tvName ").length == 2);
    }
}
