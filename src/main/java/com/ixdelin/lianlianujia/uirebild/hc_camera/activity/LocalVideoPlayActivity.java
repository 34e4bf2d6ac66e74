/*
 * Plays a video described by a VideoBean passed in the intent, delegating playback to
 * VideoBusiness with the bound video view and controller. The screen stays on while playing, and
 * the base class's wake lock is acquired in onResume and released in onPause. On an orientation
 * change, the video view switches between full-screen landscape and a 300 dp portrait strip.
 * onDestroy releases the playback business object.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.base.HCCameraBaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.VideoBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.presenter.VideoBusiness;
import com.ixdelin.lianlianujia.uirebild.hc_camera.presenter.VideoController;
import com.ixdelin.lianlianujia.utils.DisplayUtil;
import com.ixdelin.lianlianujia.view.IVideoView;

public class LocalVideoPlayActivity extends HCCameraBaseActivity {
    ImageView ivBack;
    IVideoView videoView;
    RelativeLayout rlVideo;
    VideoController videoController;
    private VideoBean bean;
    private VideoBusiness mVideoBusiness;

    @Override
    protected int getLayout() {
        return R.layout.activity_local_video_play;
    }

    @Override
    protected void initView(Intent intent) {
        // Keeps the display awake for the life of this window, independent of the wake lock
        // handled in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bean = (VideoBean) intent.getExtras().getSerializable("VideoBean");
        setVideoInfo();
    }

    /**
     * Builds the playback helper and hands it the bound view, controller and bean, so the
     * ButterKnife binding must be complete before initView runs.
     */
    private void setVideoInfo() {
        mVideoBusiness = new VideoBusiness(this);
        mVideoBusiness.initVideo(videoView, videoController, bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock comes from HCCameraBaseActivity and may be null; the acquire here pairs
        // with the release in onPause.
        if (mWakeLock!=null){
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock!=null){
            mWakeLock.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the video view over the whole parent and turns on full-screen flags;
        // portrait uses the full width, a height of 300 dp converted by DisplayUtil, and forces
        // the non-full-screen flag.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(this,300));
            videoView.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity but still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mVideoBusiness is checked because onDestroy can run without initView having created it.
        if (mVideoBusiness != null) {
            mVideoBusiness.release();
        }
        videoView = null;

    }
}
