/*
 * Loads the four user fields from the camera when opened, and done sends them back as one object.
 * Only the administrator name and password are required; the operator fields are sent as typed,
 * empty or not. Events for other cameras or parameter ids are dropped once the progress indicator
 * is hidden.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A camera's users (parameter 8206): the administrator and the operator with their passwords.
 * The administrator's name and password may not be empty.
 */
public class Setting_UserActivity extends CameraBaseActivity {
    static final int PARAM_USER = 8206;
    TextView tvTitle;
    EditText admin_username_et;
    EditText admin_passswd_et;
    EditText optusername_et;
    EditText opt_passswd_et;
    private BCamera camera;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_user;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.camera_users));
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        refreshUIshow();
        camera.getCameraParam(PARAM_USER);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.done_btn:
                // Trimmed before the check, so a value made only of spaces counts as empty, and
                // the trimmed values are what gets sent.
                String user = admin_username_et.getText().toString().trim(), pwd = admin_passswd_et.getText().toString().trim();
                if (user.isEmpty() || pwd.isEmpty()) {
                    ToastUtils.showToast(getString(R.string.pwd_cannot_be_empty));
                    return;
                }
                try {
                    // These keys match the ones read in onGetParamsEvent, so the object goes back
                    // in the same shape it arrived.
                    JSONObject o = new JSONObject().put("admin_user", user).put("admin_pwd", pwd)
                            .put("opt_user", optusername_et.getText().toString().trim())
                            .put("opt_pwd", opt_passswd_et.getText().toString().trim());
                    // Shown only after validation, so the empty-field toast leaves no indicator
                    // open.
                    refreshUIshow();
                    camera.setCameraParam(PARAM_USER, o.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetParamsEvent(long handle, long paramId, String params) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_USER) return;
        try {
            JSONObject o = new JSONObject(params);
            admin_username_et.setText(o.getString("admin_user"));
            admin_passswd_et.setText(o.getString("admin_pwd"));
            optusername_et.setText(o.getString("opt_user"));
            opt_passswd_et.setText(o.getString("opt_pwd"));
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_USER) return;
        ToastUtils.showToast(getString(result == 1 ? R.string.set_successfully : R.string.set_failed));
    }
}
