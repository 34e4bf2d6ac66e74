/*
 * Robolectric tests that drive the HC camera live view and playback screens against cameras
 * registered with CameraStandIn under user admin and password 123456. Each test registers a camera
 * under its own gid, builds the activity from an intent made by HCCameraSettingsTest.intent that
 * carries the password under test, and then runs the main looper with settle so that camera calls
 * and their callbacks finish. The assertions read toasts, view visibility, the Playback2TimePeriod
 * singleton and the seek label. searchPlayback holds the open-dialog-then-query sequence that two
 * of the tests share.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera;

import static com.ixdelin.lianlianujia.uirebild.hc_camera.HCCameraSettingsTest.intent;
import static com.ixdelin.lianlianujia.uirebild.hc_camera.HCCameraSettingsTest.open;
import static com.ixdelin.lianlianujia.uirebild.hc_camera.HCCameraSettingsTest.settle;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCCameraPlayActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.HCVideoPlaybackActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.Playback2TimePeriod;
import com.ixdelin.lianlianujia.view.timeruler.PlaybackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.CameraStandIn;

/** Live view and playback of an HC camera through the glnk player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HCCameraPlayTest {

    @Test
    public void liveViewWithAWrongPasswordIsRefused() {
        // The camera accepts only admin/123456, so the intent's password "bad" makes the login
        // fail while the activity is set up.
        CameraStandIn.Camera cam = CameraStandIn.add("HCP000000002", "admin", "123456");
        HCCameraPlayActivity a = open(HCCameraPlayActivity.class, intent(HCCameraPlayActivity.class, cam.gid, "bad"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // With no session, the screenshot button must fail and say so rather than stay silent.
        a.findViewById(R.id.ivZhaoxiang).performClick();
        // The click's result is posted, so the looper has to run before the toast is read.
        settle(500);
        assertEquals(a.getString(R.string.screenshots_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackSearchesTheDaysRecords() {
        DialogFragment d = searchPlayback("HCP000000003", "123456");
        // The records land in the process-wide Playback2TimePeriod singleton, and the test checks
        // them there: two periods for the day, the first beginning at hour 8.
        assertEquals(2, Playback2TimePeriod.getInstance().getVideoTimePeriod().size());
        assertEquals(8, Playback2TimePeriod.getInstance().getVideoTimePeriod().get(0).getBegHour());
        // the search done, the dialog turns from the date picker to the day's hours
        assertEquals(View.VISIBLE, d.getDialog().findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void playbackSearchWithAWrongPasswordStopsAndSaysItFailed() {
        DialogFragment d = searchPlayback("HCP000000004", "bad");
        assertEquals(d.getString(R.string.query_failed), ShadowToast.getTextOfLatestToast());
        // After a failed query the refresh button stays hidden, which shows the search stopped
        // instead of offering a retry.
        assertEquals(View.GONE, d.getDialog().findViewById(R.id.ivRefresh).getVisibility());
    }

    @Test
    public void theDateDialogOpenWhenTheScreenTurnsIsLeftToTheNewScreen() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCP000000006", "admin", "123456");
        // The controller is kept, not only the activity, because the test needs recreate() to
        // simulate a screen turn.
        ActivityController<HCVideoPlaybackActivity> c = Robolectric.buildActivity(HCVideoPlaybackActivity.class,
                intent(HCVideoPlaybackActivity.class, cam.gid, "123456")).setup();
        settle(4000);
        // the date dialog opens with the screen; the screen turned, the new one opens its own
        c.recreate();
        settle(1000);
        // Exactly one fragment after recreation means that the new activity's own date dialog is
        // the only one, and none is carried over from the old one.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRulerDragTakenOverByTheScreenStillSeeksThere() {
        CameraStandIn.Camera cam = CameraStandIn.add("HCP000000005", "admin", "123456");
        HCVideoPlaybackActivity a = open(HCVideoPlaybackActivity.class, intent(HCVideoPlaybackActivity.class, cam.gid, "123456"));
        PlaybackView ruler = (PlaybackView) ((ViewGroup) a.findViewById(R.id.cloudScollLayout)).getChildAt(0);
        Calendar at10 = Calendar.getInstance();
        at10.set(Calendar.HOUR_OF_DAY, 10);
        at10.set(Calendar.MINUTE, 0);
        at10.set(Calendar.SECOND, 0);
        at10.set(Calendar.MILLISECOND, 0);
        // Starting at exactly 10:00:00.000 today gives the drag a known origin.
        ruler.moveToValue(at10.getTimeInMillis());
        // a quarter of the ruler (an hour wide) dragged to the left, then a parent takes the gesture over
        float x = ruler.getWidth() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x / 2, 10, 0));
        // ACTION_CANCEL in place of ACTION_UP is how a parent stealing the gesture looks to the
        // ruler, and the seek must still happen.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x / 2, 10, 0));
        settle(1500);
        // Dragging left advances time, so 10:00 plus 15 minutes shows as 10:15:00. The label ends
        // with a space.
        assertEquals("10:15:00 ", ((TextView) a.findViewById(R.id.tvSeek)).getText().toString());
    }

    /** Opens the playback of a camera (password admin/123456) with the given password and searches today's records. */
    private static DialogFragment searchPlayback(String gid, String password) {
        // The camera always has password 123456, so the password argument alone decides whether
        // the search can succeed.
        CameraStandIn.Camera cam = CameraStandIn.add(gid, "admin", "123456");
        HCVideoPlaybackActivity a = open(HCVideoPlaybackActivity.class, intent(HCVideoPlaybackActivity.class, cam.gid, password));
        a.findViewById(R.id.ivSelectTime).performClick();
        settle(500);
        // The date dialog is looked up by the tag the activity shows it under. It exists only
        // after the click has been settled.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        d.getDialog().findViewById(R.id.btnQueryData).performClick();
        // Three seconds of looper time lets the record search finish and the dialog switch views
        // before the caller asserts.
        settle(3000);
        return d;
    }
}
