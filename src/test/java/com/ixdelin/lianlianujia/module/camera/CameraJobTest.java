package com.ixdelin.lianlianujia.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.defence.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** A camera added from the family tab with the phone on Wi-Fi: found on the LAN, named, listed and played. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {

    @Test
    public void cameraIsFoundAddedListedAndTakesAPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        Home home = Home.registered("13800100601").signIn();
        home.app.steps("click iv_add; wait 500; click tv_add_device; wait 3000; type edit_search 摄像头; wait 500; click tv_name; wait 1000");
        assertEquals("FanInWifiActivity", home.app.top().getClass().getSimpleName());
        String named = home.app.steps("type et_wifi_pass 12345678; click tv_next; wait 1000; click check; click tv_set; wait 12000");
        assertTrue(named, named.contains("DeviceReNameActivity") && named.contains("#tv_name \"摄像头\""));

        String list = home.app.steps("click tv_wc; wait 3000");
        assertTrue(list, list.contains("#tv_device_name \"摄像头\""));
        home.app.steps("click 摄像头; wait 4000; click ivTakephoto; wait 500");
        assertEquals("CameraPlayActivity", home.app.top().getClass().getSimpleName());
        assertEquals(app.getString(R.string.photo_taken_successfully), ShadowToast.getTextOfLatestToast());
    }
}
