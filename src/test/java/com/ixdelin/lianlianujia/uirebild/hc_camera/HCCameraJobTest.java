package com.ixdelin.lianlianujia.uirebild.hc_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.EditText;

import com.ixdelin.lianlianujia.uirebild.defence.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** An HC camera added from the family tab by its code (scanned), then listed, played (a snapshot), set, its card's space
 * shown, and the snapshot listed among the phone's local pictures, from the family tab. */
@RunWith(RobolectricTestRunner.class)
public class HCCameraJobTest {

    @Test
    public void cameraIsAddedByItsCodeAfterARefusedEmptyNameListedPlayedAndItsFilesShown() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Home home = Home.registered("13800100501").signIn();
        home.app.steps("click iv_add; wait 500; click tv_add_device; wait 1500; type edit_search 长机; wait 500; click 长机摄像头; wait 1000; click rl4gConnect; wait 1000");
        ((EditText) home.app.top().findViewById(android.R.id.edit)).setText("HC0000000001");
        home.app.steps("click 确定; wait 1500");
        assertEquals("AddHCCameraAcivity", home.app.top().getClass().getSimpleName());
        String refused = home.app.steps("type etCameraName ; type etCameraPwd 123456; click btnOk; wait 300");
        assertTrue(refused, refused.contains("#tvTips \"摄像头名称不能为空\""));

        home.app.steps("type etCameraName 门口; click btnOk; wait 6000");
        String list = home.pullToRefresh();
        assertTrue(list, list.contains("#tv_device_name \"门口\""));

        home.app.steps("click 门口; wait 3000; click ivZhaoxiang; wait 500");
        assertEquals("HCCameraPlayActivity", home.app.top().getClass().getSimpleName());
        home.app.steps("click ivShezhi; wait 1500");
        assertEquals("HCCameraSetActivity", home.app.top().getClass().getSimpleName());
        String storage = home.app.steps("click 本地存储; wait 3000");
        assertTrue(storage, storage.contains("HCLocalStoraceActivity") && storage.contains("#tvTotalSpace \"共7600MB\""));

        home.app.steps("back; wait 500; back; wait 500; back; wait 500; click tvConfirm; wait 1000");
        home.clickInRow("门口", "tv_sj", 1500);
        String files = home.app.steps("click 本地资源; wait 3000");
        assertTrue(files, files.contains("PhoneLocalResourcesActivity") && files.split("#tvName ").length == 2);
    }
}
