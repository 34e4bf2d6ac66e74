/*
 * Reads the camera's time when opened and shows the now string exactly as the camera sends it. The
 * sync button sends the phone's current time and its time-zone offset. Every matching answer to
 * that write is followed by a fresh read, so the label then shows the camera's clock after the
 * change.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimeZone;

/**
 * A camera's clock (parameter 8203): shows the camera's time and sets it to the phone's time and
 * time zone.
 */
public class Setting_TimeActivity extends CameraBaseActivity {
    static final int PARAM_TIME = 8203;
    private BCamera camera;
    private TextView tvCameraTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_time;
    }

    @Override
    protected void initView(Intent intent) {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.time_set));
        tvCameraTime = findViewById(R.id.tvCameraTime);
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnSyncTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both values are in seconds. time is Unix seconds, and tz is the current
                    // offset from UTC including daylight saving, for example 28800 for UTC+8 or
                    // -18000 for UTC-5.
                    JSONObject o = new JSONObject().put("time", System.currentTimeMillis() / 1000)
                            .put("tz", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
                    refreshUIshow();
                    camera.setCameraParam(PARAM_TIME, o.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        refreshUIshow();
        camera.getCameraParam(PARAM_TIME);
    }

    @Override
    public void onGetParamsEvent(long handle, long paramId, String params) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_TIME) return;
        try {
            // The value is shown verbatim; this screen neither parses nor reformats it.
            tvCameraTime.setText(new JSONObject(params).getString("now"));
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_TIME) return;
        ToastUtils.showToast(getString(result == 1 ? R.string.synchronization_time_success : R.string.synchronization_time_failed));
        // The camera is read again even after a failed sync, so the label reflects what the camera
        // actually holds.
        camera.getCameraParam(PARAM_TIME);
    }
}
