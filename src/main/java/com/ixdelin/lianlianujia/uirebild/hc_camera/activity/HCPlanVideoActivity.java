/*
 * A screen titled with the camera's name, read from the "cameraBean" extra; its one action
 * forwards the same extras to HCVideoPlaybackActivity.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;

/**
 * The camera's recorded video plan: opens the day-and-hour search of the camera's records, from
 * which the playback screen plays.
 */
public class HCPlanVideoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_hc_plan_video;
    }

    @Override
    protected void initView(Intent intent) {
        // Declared final so the click listener below can pass the same bundle on.
        final Bundle bundle = intent.getExtras();
        // If there are no extras, or no bean under this key, initView fails with a
        // NullPointerException.
        CameraBean cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        ((TextView) findViewById(R.id.tvTitle)).setText(cameraBean.getDevName());
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvVideoList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HCPlanVideoActivity.this, HCVideoPlaybackActivity.class);
                // Forwarding the whole bundle keeps the "cameraBean" key, so the playback screen
                // reads the camera the same way.
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }
}
