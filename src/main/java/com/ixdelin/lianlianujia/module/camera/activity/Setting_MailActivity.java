/*
 * Looks up its four fields and its back and done buttons itself in initView, then asks the camera
 * for its mail settings and fills the fields from the answer. save() checks the input and sends
 * all four values as one JSON object. The answer to that write only produces a toast. Both
 * handlers drop events from other cameras or parameter ids after hiding the progress indicator.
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
 * Where a camera mails its alarms (parameter 8204): sender, SMTP server and port, receiver. An
 * address without '@' or a port outside 1-65535 is refused before anything is sent.
 */
public class Setting_MailActivity extends CameraBaseActivity {
    static final int PARAM_MAIL = 8204;
    private BCamera camera;
    private EditText etSender;
    private EditText etSmtp;
    private EditText etPort;
    private EditText etReceiver;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_mail;
    }

    @Override
    protected void initView(Intent intent) {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.mail_set));
        etSender = findViewById(R.id.etSender);
        etSmtp = findViewById(R.id.etSmtp);
        etPort = findViewById(R.id.etPort);
        etReceiver = findViewById(R.id.etReceiver);
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        refreshUIshow();
        camera.getCameraParam(PARAM_MAIL);
    }

    private void save() {
        // Both addresses are trimmed, so surrounding spaces are not sent. Containing '@' is the
        // only format test applied to them.
        String sender = etSender.getText().toString().trim(), receiver = etReceiver.getText().toString().trim();
        int port;
        try {
            // An empty or non-numeric port falls back to -1. The range check below then rejects
            // it, just as it rejects 0 or 70000.
            port = Integer.parseInt(etPort.getText().toString().trim());
        } catch (NumberFormatException e) {
            port = -1;
        }
        if (!sender.contains("@") || !receiver.contains("@") || port < 1 || port > 65535) {
            ToastUtils.showToast(getString(R.string.mail_format_error));
            return;
        }
        try {
            // The SMTP server is not checked, so an empty field is sent as an empty string.
            JSONObject o = new JSONObject().put("sender", sender).put("smtp", etSmtp.getText().toString().trim())
                    .put("port", port).put("receiver", receiver);
            // The indicator is shown only after the checks pass, so a rejected form leaves nothing
            // to dismiss.
            refreshUIshow();
            camera.setCameraParam(PARAM_MAIL, o.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetParamsEvent(long handle, long paramId, String params) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_MAIL) return;
        try {
            JSONObject o = new JSONObject(params);
            // Fields are filled one at a time, so a missing key stops the filling at that field
            // and leaves the later fields unchanged.
            etSender.setText(o.getString("sender"));
            etSmtp.setText(o.getString("smtp"));
            etPort.setText(String.valueOf(o.getInt("port")));
            etReceiver.setText(o.getString("receiver"));
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_MAIL) return;
        ToastUtils.showToast(getString(result == 1 ? R.string.set_successfully : R.string.set_failed));
    }
}
