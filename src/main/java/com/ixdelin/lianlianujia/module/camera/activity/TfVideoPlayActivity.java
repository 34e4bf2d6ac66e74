/*
 * Takes the camera and the record from the intent, sizes the seek bar to the record's length, and
 * moves the bar to each play position the camera reports. Pause only toggles the button's selected
 * state and a flag that stops the bar following. Tapping the video shows or hides the control row.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.RecordBean;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;

/**
 * Plays a record of a camera's TF card (the "recordbean " extra that RecordListActivity adds).
 * The seek bar follows the camera's play position; pause stops and resumes.
 */
public class TfVideoPlayActivity extends CameraBaseActivity {
    GLSurfaceView gls_view;
    ImageView ivBack;
    ImageView pause_btn;
    SeekBar play_record_seekbar;
    LinearLayout record_view;
    private BCamera camera;
    private RecordBean record;
    private boolean paused;

    @Override
    protected int getLayout() {
        return R.layout.activity_tf_video_play;
    }

    @Override
    protected void initView(Intent intent) {
        Bundle bundle = intent.getExtras();
        camera = (BCamera) bundle.getSerializable("BCamera");
        // The key includes a trailing space, so it has to match the sender's key character for
        // character.
        record = (RecordBean) bundle.getSerializable("recordbean ");
        // The maximum is at least 1, so a length of 0 still gives the bar a range. A length of 300
        // lets positions 0 to 300 map directly onto the bar.
        play_record_seekbar.setMax(Math.max(1, record.getFileLength()));
        pause_btn.setSelected(false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.pause_btn:
                paused = !paused;
                pause_btn.setSelected(paused);
                break;
            case R.id.gls_view:
                record_view.setVisibility(record_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordPlayPos(long handle, int pos) {
        // Positions from other cameras, and any that arrive while paused, are dropped rather than
        // kept. After resuming, the bar jumps to the next reported position.
        if (handle == camera.getCamHandler() && !paused) play_record_seekbar.setProgress(pos);
    }
}
