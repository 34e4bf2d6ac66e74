/*
 * Reads the status-light setting when the screen opens and writes it straight away whenever the
 * box changes; there is no done step. The loading flag separates a change made while applying the
 * camera's answer from one made by the user, so filling in the box does not send the value back.
 * This screen shows no progress indicator for either request.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other camera settings (parameter 8205): the status light.
 */
public class Setting_OtherActivity extends CameraBaseActivity {
    static final int PARAM_OTHER = 8205;
    private BCamera camera;
    private CheckBox cbLed;
    /**
     * True only while onGetParamsEvent sets the box. The finally block resets it even when parsing
     * fails.
     */
    private boolean loading;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_other;
    }

    @Override
    protected void initView(Intent intent) {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.other_set));
        cbLed = findViewById(R.id.cbLed);
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbLed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls this listener synchronously when the state changes. Without
                // this guard, loading the camera's value would write it straight back.
                if (loading) return;
                try {
                    // Sends only the led key: 1 when checked, 0 when not.
                    camera.setCameraParam(PARAM_OTHER, new JSONObject().put("led", isChecked ? 1 : 0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        camera.getCameraParam(PARAM_OTHER);
    }

    @Override
    public void onGetParamsEvent(long handle, long paramId, String params) {
        if (handle != camera.getCamHandler() || paramId != PARAM_OTHER) return;
        try {
            loading = true;
            cbLed.setChecked(new JSONObject(params).getInt("led") == 1);
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        } finally {
            loading = false;
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        if (handle != camera.getCamHandler() || paramId != PARAM_OTHER) return;
        ToastUtils.showToast(getString(result == 1 ? R.string.set_successfully : R.string.set_failed));
    }
}
