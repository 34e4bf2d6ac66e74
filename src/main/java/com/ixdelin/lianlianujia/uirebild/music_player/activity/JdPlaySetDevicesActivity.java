/*
 * Screen with a title, a back button and two entries; each entry starts its own screen on top of
 * this one, and back closes this one.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;

/**
 * Settings of the selected music box, opened from its settings icon in the box list: its details
 * and its alarms.
 */
public class JdPlaySetDevicesActivity extends BaseMusicActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_set_devices;
    }

    /**
     * Left empty: nothing is read from the intent, and both follow-up screens are started with
     * only their class.
     */
    @Override
    protected void initPresenter(Intent intent) {
    }

    /**
     * Called by BaseMusicActivity after setContentView and view binding, so findViewById already
     * finds these views here.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.jdplaysetdevices_tt));
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tv_device_detail).setOnClickListener(this);
        findViewById(R.id.tv_alarm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three wired in initView fall through and do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_device_detail:
                IntentUtils.AtoBactivity(this, JdPlayGetDeviceDetailsActivity.class);
                break;
            case R.id.tv_alarm:
                IntentUtils.AtoBactivity(this, JdPlayAlarmActivity.class);
                break;
        }
    }
}
