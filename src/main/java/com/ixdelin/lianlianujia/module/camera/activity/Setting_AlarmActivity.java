/*
 * Asks the camera for the alarm parameter when the screen opens, keeps the returned JSON object in
 * alarm and shows it in the check boxes and strength labels. Strength taps change alarm in place
 * and redraw only the labels. The check boxes are copied into alarm only when done is pressed. The
 * whole object is then written back, including any keys the camera sent that this screen does not
 * show. Both event handlers ignore answers for other cameras or other parameter ids.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A camera's alarm settings (parameter 8200): motion, input, sound and PIR alarms with their
 * sensitivity (1-10, a tap on a strength row raises it and wraps), and whether an alarm records
 * and mails. Done writes them back to the camera.
 */
public class Setting_AlarmActivity extends CameraBaseActivity {
    /**
     * The same id is used for the read in initView, the write on done and the filter in both event
     * handlers.
     */
    static final int PARAM_ALARM = 8200;
    TextView tvTitle;
    CheckBox move_cb;
    FrameLayout move_strong_view;
    TextView move_strong_tv;
    CheckBox io_cb;
    FrameLayout io_strong_view;
    TextView io_strong_tv;
    CheckBox voice_cb;
    FrameLayout voice_strong_view;
    TextView voice_strong_tv;
    CheckBox pir_cb;
    CheckBox record_cb;
    CheckBox mail_cb;
    FrameLayout alarm_time_set_view;
    Button done_btn;
    private BCamera camera;
    private JSONObject alarm;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_alarm;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.alarmset_tt));
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        // Shows the progress indicator before the request; the event handlers hide it with
        // refreshUIDismiss.
        refreshUIshow();
        camera.getCameraParam(PARAM_ALARM);
    }

    public void onViewClicked(View view) {
        // Until the camera answers, alarm is null, so every view except back is ignored. Without
        // this guard the getInt and put calls below would hit a null object.
        if (alarm == null && view.getId() != R.id.ivBack) return;
        try {
            switch (view.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.move_strong_view:
                    // Cycles the level through 1 to 10: 3 becomes 4 and 10 wraps to 1. A stored 0
                    // becomes 1, and values above 10 fold back, for example 12 becomes 3.
                    alarm.put("move_level", alarm.getInt("move_level") % 10 + 1);
                    showLevels();
                    break;
                case R.id.io_strong_view:
                    alarm.put("io_level", alarm.getInt("io_level") % 10 + 1);
                    showLevels();
                    break;
                case R.id.voice_strong_view:
                    alarm.put("voice_level", alarm.getInt("voice_level") % 10 + 1);
                    showLevels();
                    break;
                case R.id.alarm_time_set_view:
                    // Forwards this screen's own extras, so the days screen finds the BCamera
                    // under the same key.
                    startActivity(new Intent(this, Setting_AlarmTimeActivity.class).putExtras(getIntent()));
                    break;
                case R.id.done_btn:
                    // Overwrites only the six switch keys in the object last read. Levels changed
                    // by taps, and any other keys the camera sent, go out as they are.
                    alarm.put("move", move_cb.isChecked() ? 1 : 0).put("io", io_cb.isChecked() ? 1 : 0)
                            .put("voice", voice_cb.isChecked() ? 1 : 0).put("pir", pir_cb.isChecked() ? 1 : 0)
                            .put("record", record_cb.isChecked() ? 1 : 0).put("mail", mail_cb.isChecked() ? 1 : 0);
                    refreshUIshow();
                    camera.setCameraParam(PARAM_ALARM, alarm.toString());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void show() throws JSONException {
        move_cb.setChecked(alarm.getInt("move") == 1);
        io_cb.setChecked(alarm.getInt("io") == 1);
        voice_cb.setChecked(alarm.getInt("voice") == 1);
        pir_cb.setChecked(alarm.getInt("pir") == 1);
        record_cb.setChecked(alarm.getInt("record") == 1);
        mail_cb.setChecked(alarm.getInt("mail") == 1);
        showLevels();
    }

    private void showLevels() throws JSONException {
        move_strong_tv.setText(String.valueOf(alarm.getInt("move_level")));
        io_strong_tv.setText(String.valueOf(alarm.getInt("io_level")));
        voice_strong_tv.setText(String.valueOf(alarm.getInt("voice_level")));
    }

    @Override
    public void onGetParamsEvent(long handle, long paramId, String params) {
        refreshUIDismiss();
        // The indicator is hidden before the filter, so any answer, even one for another camera,
        // hides it.
        if (handle != camera.getCamHandler() || paramId != PARAM_ALARM) return;
        try {
            // alarm is replaced before show() runs. If the text parses but a key is missing, alarm
            // already holds the new object, the fields are filled up to the missing key, and the
            // toast appears.
            alarm = new JSONObject(params);
            show();
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_ALARM) return;
        // A result of 1 means success; any other value shows the failure text.
        ToastUtils.showToast(getString(result == 1 ? R.string.set_successfully : R.string.set_failed));
    }
}
