/*
 * Asks for the card parameter when opened and keeps the answer in sd, which drives the labels, the
 * three recording boxes and the format guard. Done sends only the three box values to 8201. Format
 * sends an empty object to 8202, and whatever the result, then reads 8201 again so the labels show
 * the card's new state. onSetParamsEvent tells the two writes apart by their parameter id.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A camera's TF card (parameter 8201): its state and space, and what it records (video, sound,
 * time stamp). Done writes the choices back; format (parameter 8202) empties the card.
 */
public class Setting_SDcardActivity extends CameraBaseActivity {
    static final int PARAM_SD = 8201;
    static final int PARAM_FORMAT = 8202;
    TextView tvTitle;
    TextView sdcard_status_tv;
    TextView capacity_tv;
    CheckBox record_fg_cb;
    CheckBox record_voice_cb;
    CheckBox record_time_cb;
    private BCamera camera;
    /**
     * Stays null until the first answer arrives; while it is null, done does nothing and format is
     * refused.
     */
    private JSONObject sd;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_sdcard;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.sd_k_set));
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        refreshUIshow();
        camera.getCameraParam(PARAM_SD);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.format_btn:
                // optInt gives 0 for a missing status, so formatting goes ahead only when the
                // camera reported a status of 1.
                if (sd == null || sd.optInt("status") != 1) {
                    ToastUtils.showToast(getString(R.string.no_sd_card_to_format));
                    return;
                }
                refreshUIshow();
                camera.setCameraParam(PARAM_FORMAT, "{}");
                break;
            case R.id.done_btn:
                // Without an answer the boxes have not been filled from the camera, so nothing is
                // sent.
                if (sd == null) return;
                try {
                    JSONObject o = new JSONObject().put("record_fg", record_fg_cb.isChecked() ? 1 : 0)
                            .put("record_voice", record_voice_cb.isChecked() ? 1 : 0)
                            .put("record_time", record_time_cb.isChecked() ? 1 : 0);
                    refreshUIshow();
                    camera.setCameraParam(PARAM_SD, o.toString());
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
        if (handle != camera.getCamHandler() || paramId != PARAM_SD) return;
        try {
            sd = new JSONObject(params);
            boolean inserted = sd.getInt("status") == 1;
            sdcard_status_tv.setText(getString(inserted ? R.string.sd_card_inserted : R.string.device_does_not_have_sd_card));
            // free and capacity are shown as given. With free 1024 and capacity 7680, the label
            // reads 1024, then the mb_available text, a full-width comma, the common text and
            // 7680MB.
            capacity_tv.setText(sd.getInt("free") + getString(R.string.mb_available) + "，" + getString(R.string.common) + sd.getInt("capacity") + "MB");
            record_fg_cb.setChecked(sd.getInt("record_fg") == 1);
            record_voice_cb.setChecked(sd.getInt("record_voice") == 1);
            record_time_cb.setChecked(sd.getInt("record_time") == 1);
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        refreshUIDismiss();
        // Only the handle is checked here. The parameter id chooses which toast to show, and other
        // ids are ignored.
        if (handle != camera.getCamHandler()) return;
        if (paramId == PARAM_FORMAT) {
            ToastUtils.showToast(getString(result == 1 ? R.string.format_sd_card_succeeded : R.string.format_sd_card_failed));
            // Reloads the card state after a format so the free space updates. The answer to this
            // read hides the indicator again.
            camera.getCameraParam(PARAM_SD);
        } else if (paramId == PARAM_SD) {
            ToastUtils.showToast(getString(result == 1 ? R.string.set_successfully : R.string.set_failed));
        }
    }
}
