/*
 * Opens the bluecamlib camera screens directly against cameras registered in BlueCameraStandIn,
 * without the rest of the app. camera builds the BCamera that a screen receives, open starts the
 * screen with it through Robolectric, and settle advances the paused main looper by virtual time
 * so the camera's replies are handled. Each test registers a camera under its own MAC with the
 * password 888888, acts on one screen, and checks the toast or the parameter JSON that the
 * registered Cam holds afterward.
 */
package com.ixdelin.lianlianujia.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bluecamlib.BCamera;
import com.bluecamlib.Camera;
import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.activity.CameraPlayActivity;
import com.ixdelin.lianlianujia.module.camera.activity.RecordListActivity;
import com.ixdelin.lianlianujia.module.camera.activity.Setting_AlarmActivity;
import com.ixdelin.lianlianujia.module.camera.activity.Setting_AlarmTimeActivity;
import com.ixdelin.lianlianujia.module.camera.activity.Setting_UserActivity;
import com.ixdelin.lianlianujia.module.camera.activity.Setting_WiFiActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BlueCameraStandIn;

/** The bluecamlib cameras' screens against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraModuleTest {

    /**
     * Builds a Camera for the given MAC with user "admin" and the given password; with connect
     * set, it connects and runs 100 ms of looper time before returning.
     */
    static BCamera camera(String mac, String pwd, boolean connect) {
        CameraBean b = new CameraBean();
        b.setDevMac(mac);
        b.setUsername("admin");
        b.setPassword(pwd);
        Camera c = new Camera();
        c.setCameraBean(b);
        // When connect is false, only the screen connects, which is how the wrong-password test
        // sees its own connection error.
        if (connect) {
            c.connectCamera();
            settle(100);
        }
        return c;
    }

    static <T extends Activity> T open(Class<T> cls, BCamera camera) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("BCamera", camera);
        // setup takes the activity through create, start and resume, with the camera passed under
        // the "BCamera" extra.
        T a = Robolectric.buildActivity(cls, i).setup().get();
        // Gives the screen 3000 ms of virtual time for its camera requests to be answered before
        // the test looks at it.
        settle(3000);
        return a;
    }

    static void settle(long ms) {
        // idleFor moves the main looper's clock forward and runs every task due in that span, with
        // no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playWithAWrongPasswordShowsAConnectionError() {
        BlueCameraStandIn.Cam cam = BlueCameraStandIn.add("AA-BB-CC-10-00-02", "admin", "888888");
        cam.ssid = "home";
        // The password "bad" does not match the registered "888888", so the play screen shows
        // connection_error.
        CameraPlayActivity a = open(CameraPlayActivity.class, camera(cam.mac, "bad", false));
        assertEquals(a.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiSettingsRefuseAShortKeyAndMoveToTheChosenNetwork() {
        BlueCameraStandIn.Cam cam = BlueCameraStandIn.add("AA-BB-CC-10-00-04", "admin", "888888");
        cam.ssid = "home";
        Setting_WiFiActivity a = open(Setting_WiFiActivity.class, camera(cam.mac, "888888", true));
        RecyclerView rv = a.findViewById(R.id.setting_wifi_list_view);
        BaseQuickAdapter ad = (BaseQuickAdapter) rv.getAdapter();
        // The camera reports two networks, and clicking position 1 below picks the second one.
        assertEquals(2, ad.getItemCount());
        ad.getOnItemClickListener().onItemClick(ad, null, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("short");
        d.findViewById(R.id.tvConfirm).performClick();
        settle(500);
        assertEquals(a.getString(R.string.set_failed), ShadowToast.getTextOfLatestToast());
        ad.getOnItemClickListener().onItemClick(ad, null, 1);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("office-key");
        d.findViewById(R.id.tvConfirm).performClick();
        settle(500);
        assertEquals(a.getString(R.string.set_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("office", cam.ssid);
    }

    @Test
    public void recordListShowsTheTfCardsRecordsOfToday() {
        BlueCameraStandIn.Cam cam = BlueCameraStandIn.add("AA-BB-CC-10-00-05", "admin", "888888");
        cam.ssid = "home";
        RecordListActivity a = open(RecordListActivity.class, camera(cam.mac, "888888", true));
        RecyclerView rv = a.findViewById(R.id.record_list_view);
        // Today's records on the TF card fill two rows in the list.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void alarmSettingsAreWrittenBack() throws Exception {
        BlueCameraStandIn.Cam cam = BlueCameraStandIn.add("AA-BB-CC-10-00-06", "admin", "888888");
        cam.ssid = "home";
        Setting_AlarmActivity a = open(Setting_AlarmActivity.class, camera(cam.mac, "888888", true));
        CheckBox io = a.findViewById(R.id.io_cb);
        assertTrue(!io.isChecked());
        io.setChecked(true);
        // The move_strong_view option is picked before saving, and the saved move_level of 6
        // reflects that choice.
        a.findViewById(R.id.move_strong_view).performClick();
        settle(100);
        a.findViewById(R.id.done_btn).performClick();
        settle(500);
        // getParam returns the camera's stored parameter for this code as a JSON string, which
        // shows what done_btn wrote back.
        JSONObject alarm = new JSONObject(cam.getParam(8200));
        assertEquals(1, alarm.getInt("io"));
        assertEquals(6, alarm.getInt("move_level"));
    }

    @Test
    public void alarmDaysAreTurnedOffOneByOne() throws Exception {
        BlueCameraStandIn.Cam cam = BlueCameraStandIn.add("AA-BB-CC-10-00-07", "admin", "888888");
        cam.ssid = "home";
        Setting_AlarmTimeActivity a = open(Setting_AlarmTimeActivity.class, camera(cam.mac, "888888", true));
        RecyclerView rv = a.findViewById(R.id.alarm_time_list_view);
        BaseQuickAdapter ad = (BaseQuickAdapter) rv.getAdapter();
        // Position 6 is the seventh day in the list; clicking it clears that day, so days[6] is
        // saved as 0.
        ad.getOnItemClickListener().onItemClick(ad, null, 6);
        a.findViewById(R.id.done_btn).performClick();
        settle(500);
        assertEquals(0, new JSONObject(cam.getParam(8207)).getJSONArray("days").getInt(6));
    }

    @Test
    public void usersRefuseAnEmptyAdministratorPassword() throws Exception {
        BlueCameraStandIn.Cam cam = BlueCameraStandIn.add("AA-BB-CC-10-00-08", "admin", "888888");
        cam.ssid = "home";
        Setting_UserActivity a = open(Setting_UserActivity.class, camera(cam.mac, "888888", true));
        ((EditText) a.findViewById(R.id.admin_passswd_et)).setText("");
        a.findViewById(R.id.done_btn).performClick();
        settle(500);
        assertEquals(a.getString(R.string.pwd_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored administrator password at its original "888888".
        assertEquals("888888", new JSONObject(cam.getParam(8206)).getString("admin_pwd"));
    }
}
