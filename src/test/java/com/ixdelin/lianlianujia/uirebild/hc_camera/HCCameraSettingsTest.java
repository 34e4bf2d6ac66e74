/*
 * Robolectric tests for the HC camera settings screens: Wi-Fi switching, time sync, password
 * change, image flip, indicator switch and restart. Each one registers a camera with CameraStandIn
 * under a gid of its own, opens a screen with an intent made by intent, acts through clickItem,
 * confirm or direct clicks, and then checks the camera's recorded state or the latest toast. The
 * static helpers are also imported by HCCameraPlayTest. Any helper that clicks or opens something
 * calls settle afterwards, because results come back as posted main-looper tasks.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCCameraSetActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCSwitchWifiActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.ModifyDevPwdActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.SetImgReversalActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.UniversalSwitchActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.UpdateAndInitActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraSetTypeBean;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.CameraStandIn;

/** The HC camera's settings screens, each talking to a camera of the stand-in over a GlnkChannel. */
@RunWith(RobolectricTestRunner.class)
public class HCCameraSettingsTest {

    /**
     * Builds the launch intent that every HC screen reads: a CameraBean under the "cameraBean"
     * extra, with the gid as the device MAC, user admin and the given password.
     */
    static Intent intent(Class<?> cls, String gid, String pwd) {
        CameraBean b = new CameraBean();
        b.setDevMac(gid);
        b.setDevName("cam");
        b.setUsername("admin");
        b.setPassword(pwd);
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("cameraBean", b);
    }

    /**
     * Creates, starts and resumes the activity, then gives it four seconds of looper time to log
     * in and load before the caller looks at it.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(4000);
        return a;
    }

    static void settle(long ms) {
        // Runs the paused main looper and moves its clock forward by ms, so tasks posted with
        // delays inside that window also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void clickItem(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        BaseQuickAdapter ad = (BaseQuickAdapter) rv.getAdapter();
        // Calls the adapter's item listener directly, skipping touch dispatch. The view argument
        // is null, so this only suits handlers that use the position alone.
        ad.getOnItemClickListener().onItemClick(ad, null, position);
        settle(500);
    }

    static void confirm(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A null input leaves the field untouched, for dialogs that only ask to confirm.
        if (input != null) ((EditText) d.findViewById(R.id.etName)).setText(input);
        d.findViewById(R.id.tvConfirm).performClick();
        settle(1000);
    }

    @Test
    public void switchWifiListsNetworksAndJoinsTheChosenOne() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000001", "admin", "123456");
        HCSwitchWifiActivity a = open(HCSwitchWifiActivity.class, intent(HCSwitchWifiActivity.class, cam.gid, "123456"));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // The camera lists three networks, and row 1 is the one joined below as "office".
        assertEquals(3, rv.getAdapter().getItemCount());
        clickItem(a, 1);
        // Confirming with nothing typed must keep the dialog up and show the please_enter_content
        // tip, and must not send anything to the camera.
        confirm("");
        assertEquals(a.getString(R.string.please_enter_content),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsContent)).getText().toString());
        confirm("office-pass");
        // The camera records the SSID it was told to join, and the screen finishes once the
        // configuration succeeds.
        assertEquals("office", cam.ssid);
        assertEquals(a.getString(R.string.wifi_configuration_succeeded), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsSyncTheCamerasTime() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000002", "admin", "123456");
        HCCameraSetActivity a = open(HCCameraSetActivity.class, intent(HCCameraSetActivity.class, cam.gid, "123456"));
        clickItem(a, 1);
        // Row 1 of the settings list is time sync, and it asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle(1000);
        assertEquals(a.getString(R.string.synchronization_time_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeSyncWithTheCameraOffSaysItFailed() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000007", "admin", "123456");
        // An offline camera makes the sync call fail, so the failure toast must show in place of
        // the success one.
        cam.online = false;
        HCCameraSetActivity a = open(HCCameraSetActivity.class, intent(HCCameraSetActivity.class, cam.gid, "123456"));
        clickItem(a, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle(1000);
        assertEquals(a.getString(R.string.synchronization_time_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifyPasswordRefusesAWrongOldOneAndTakesTheRightOne() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000003", "admin", "123456");
        ModifyDevPwdActivity a = open(ModifyDevPwdActivity.class, intent(ModifyDevPwdActivity.class, cam.gid, "123456"));
        ((EditText) a.findViewById(R.id.etOldPwd)).setText("000000");
        ((EditText) a.findViewById(R.id.etNewPwd)).setText("654321");
        // The first save uses the wrong old password 000000, which the camera rejects with
        // set_failed, and the screen stays open.
        a.findViewById(R.id.btnSave).performClick();
        settle(500);
        assertEquals(a.getString(R.string.set_failed), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etOldPwd)).setText("123456");
        a.findViewById(R.id.btnSave).performClick();
        settle(500);
        // The camera now accepts the new password, so the change really reached it.
        assertTrue(cam.checkLogin("admin", "654321", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageReversalReadsAndWritesTheFlip() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000004", "admin", "123456");
        SetImgReversalActivity a = open(SetImgReversalActivity.class, intent(SetImgReversalActivity.class, cam.gid, "123456"));
        SwitchViewSuper horizontal = a.findViewById(R.id.swichHorizontal);
        // The switch starts off because it reflects the flip read from the camera, which begins
        // unflipped.
        assertFalse(horizontal.isToggleOn());
        horizontal.performClick();
        a.findViewById(R.id.btnSave).performClick();
        settle(1000);
        // Saving writes the toggled value to the camera and then closes the screen.
        assertTrue(cam.horizontal);
        assertTrue(a.isFinishing());
    }

    @Test
    public void universalSwitchTurnsTheIndicatorLight() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000005", "admin", "123456");
        // Which switch the generic screen drives comes from the HCCameraSetTypeBean extra; set
        // type 9 is used here for the indicator light.
        Intent i = intent(UniversalSwitchActivity.class, cam.gid, "123456")
                .putExtra("set_type", new HCCameraSetTypeBean(9, R.mipmap.icon_mima, "indicator"));
        UniversalSwitchActivity a = open(UniversalSwitchActivity.class, i);
        a.findViewById(R.id.swich1).performClick();
        settle(1000);
        // The camera records set type 9 at index 6 of its switches array, and 1 means on.
        assertEquals(1, cam.switches[6]);
    }

    @Test
    public void updateAndInitRestartsTheCamera() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCT000000006", "admin", "123456");
        UpdateAndInitActivity a = open(UpdateAndInitActivity.class, intent(UpdateAndInitActivity.class, cam.gid, "123456"));
        // Row 1 is the restart entry, and the camera counts each restart it receives.
        clickItem(a, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle(1000);
        assertEquals(1, cam.restarts);
    }
}
