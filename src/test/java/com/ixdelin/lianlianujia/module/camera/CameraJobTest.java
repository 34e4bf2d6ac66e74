/*
 * Runs the whole camera job through one signed-in account. The Launcher script searches the
 * product list, enters the Wi-Fi key, waits for the rename screen, and then lists, configures,
 * plays and inspects the new camera. Each call to steps returns text that names the screens shown
 * and pairs view ids with their text as #id "text", and the assertions search that text.
 */
package com.ixdelin.lianlianujia.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.Launcher;
import com.ixdelin.lianlianujia.module.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A camera added from the family tab with the phone on Wi-Fi: found on the LAN, named, listed, played, and its settings. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {

    @Test
    public void cameraIsFoundAddedListedTakesAPictureAndShowsItsInfo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The camera, audio and storage permissions are granted up front, so the play screen and
        // photo saving are not stopped by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Launcher phone = Accounts.signedIn("13800100601");
        Accounts.openProducts(phone);
        phone.steps("type edit_search 摄像头; wait 500; click tv_name; wait 1000");
        assertEquals("FanInWifiActivity", phone.top().getClass().getSimpleName());
        // The 12 s wait covers the search and pairing, which end on DeviceReNameActivity with the
        // name field already filled in.
        String named = phone.steps("type et_wifi_pass 12345678; click tv_next; wait 1000; click check; click tv_set; wait 12000");
        assertTrue(named, named.contains("DeviceReNameActivity") && named.contains("#tv_name \"摄像头\""));

        // Confirming the name returns to the device list, where the new camera appears under that
        // name.
        String list = phone.steps("click tv_wc; wait 3000");
        assertTrue(list, list.contains("#tv_device_name \"摄像头\""));
        // its settings: no firmware row and no firmware offer for the camera
        String settings = phone.steps("click 摄像头 > 设备设置; wait 3000");
        // The settings show the camera's id in tv_sz and leave out any firmware version row or
        // update offer.
        assertTrue(settings, settings.contains("#tv_sz \"AA-BB-CC-00-00-01\"") && !settings.contains("固件版本") && !settings.contains("发现新版本"));
        phone.steps("back; wait 500");
        // The player gets 4 s to connect before ivTakephoto is pressed; the success toast then
        // confirms that the picture was saved.
        phone.steps("click 摄像头; wait 4000; click ivTakephoto; wait 500");
        assertEquals("CameraPlayActivity", phone.top().getClass().getSimpleName());
        assertEquals(app.getString(R.string.photo_taken_successfully), ShadowToast.getTextOfLatestToast());

        String info = phone.steps("click ivSetting; wait 1500; click 设备信息; wait 3000");
        // The device-info screen shows the same id as the settings screen.
        assertTrue(info, info.contains("Setting_CamInfoActivity") && info.contains("#cam_id_txt \"AA-BB-CC-00-00-01\""));
    }
}
