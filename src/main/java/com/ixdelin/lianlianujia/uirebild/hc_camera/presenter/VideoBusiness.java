/*
 * Drives a VideoView for the camera video screen: play, pause, resume, stop and seek. It keeps a
 * status enum in step with those calls and pushes duration and position to a VideoController.
 * initVideo must run first, because it makes this object the view's prepared, completion and error
 * listener and hands it to the controller. While the video plays, a main-looper handler re-posts
 * itself to refresh progress. A full wake lock is taken on construction and held until release,
 * which also stops playback and frees the frame retriever used for screenshots.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.VideoBean;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class VideoBusiness implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private Activity activity;
    public VideoView mVideoView;
    /**
     * Position in milliseconds saved by pausePlay and stopPlay, sought to by resumePlay, and reset
     * to 0 on completion.
     */
    private int mLastPos;
    private VideoController mController;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Only the path overload of initVideo creates this; the Uri overload leaves it unchanged.
     */
    private MediaMetadataRetriever retriever;

    public PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.IDLE;

    public UIHandler mUIHandler = new UIHandler(Looper.getMainLooper());
    /**
     * playVideo posts the literal 1, which matches this code and so reaches the same handler
     * branch.
     */
    public final int UI_EVENT_UPDATE_CURRPOSITION = 1;

    /**
     * When false, the next update message returns without re-posting, which ends the progress
     * loop.
     */
    public boolean isSeekBarEnable = true;

    public VideoBusiness(Activity activity) {
        this.activity = activity;
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Test");
        // 播放期间保持屏幕常亮
        mWakeLock.acquire();
    }

    public void initVideo(VideoView videoView, VideoController controller, VideoBean videoPath) {
        LogUtil.d("debug 设置播放地址===" + videoPath.getPath());
        this.mVideoView = videoView;
        mController = controller;
        mController.setVideoBean(videoPath); //播放地址
        mController.setVideoBusiness(this);

        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);

        mVideoView.setVideoPath(videoPath.getPath());

        // Frees any retriever from an earlier initVideo call before replacing it, so its native
        // resources are not left held.
        releaseRetriever();
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath.getPath());
    }

    public void initVideo(VideoView videoView, VideoController controller, Uri videoPath) {
        LogUtil.d("debug 设置播放地址===" + videoPath);
        this.mVideoView = videoView;
        mController = controller;
        mController.setVideoBusiness(this);

        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);

        mVideoView.setVideoURI(videoPath);
    }

    public Bitmap getScreenshot() {
        // VideoView reports milliseconds but the retriever takes microseconds, so 2500 ms becomes
        // 2,500,000. The long literal keeps the product from overflowing an int past about 35.8
        // minutes. OPTION_CLOSEST_SYNC returns the nearest sync frame, not the exact one.
        return retriever.getFrameAtTime(mVideoView.getCurrentPosition()*1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

    }

    public void startPlay() {
        if (mVideoView != null) {
            mVideoView.start();
            // The status is overwritten with PREPARED once onPrepared runs, unless it is PAUSED by
            // then.
            mPlayerStatus = PLAYER_STATUS.PREPARING;
        }
        sendUIMessage();
    }

    public void pausePlay() {
        // Checking isPlaying keeps a second pause from overwriting the saved position.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayerStatus = PLAYER_STATUS.PAUSED;
            mLastPos = getCurrentTime();
        }
    }

    public void resumePlay() {
        if (mVideoView != null) {
            // Restores the position saved by pausePlay or stopPlay before starting.
            mVideoView.seekTo(mLastPos);
            mVideoView.start();
            mPlayerStatus = PLAYER_STATUS.RESUMED;
            sendUIMessage();
        }
    }

    public void stopPlay() {
        if (mVideoView != null) {
            // The position is read before stopPlayback tears down the player.
            mLastPos = getCurrentTime();
            mVideoView.stopPlayback();
            mPlayerStatus = PLAYER_STATUS.STOPPED;
        }
    }

    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    public boolean isPause() {
        return mPlayerStatus == PLAYER_STATUS.PAUSED;
    }

    public void release() {
        // Nulling the lock makes a repeated release skip it, because releasing an unheld
        // reference-counted wake lock throws.
        if (null != mWakeLock) {
            mWakeLock.release();
            mWakeLock = null;
        }

        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // Once this is null, the play, pause and stop methods do nothing and the time getters
            // return 0.
            mVideoView = null;
        }

        releaseRetriever();
    }

    private void releaseRetriever() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtil.e("debug retriever release failed: " + e);
            }
            retriever = null;
        }
    }

    /**
     * 获取当前播放时间
     *
     * @return 当前播放时间（毫秒）
     */
    public int getCurrentTime() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    /**
     * 获取总时间
     *
     * @return 总时间（毫秒）
     */
    public int getTotalTime() {
        return mVideoView == null ? 0 : mVideoView.getDuration();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mController.onCompletion();
        // Resetting the position makes a later resume start from the beginning, and removing
        // pending messages ends the progress loop.
        mLastPos = 0;
        mPlayerStatus = PLAYER_STATUS.IDLE;
        removeUIMessage();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // While paused, the controller's totals and progress are left untouched and no update loop
        // starts.
        if (mPlayerStatus == PLAYER_STATUS.PAUSED) return;
        LogUtil.e("debug =====视频播放准备就绪");

        int duration = getTotalTime();

        mController.setTotalTime(duration);
        mController.setProgress(0);
        // The duration in milliseconds is both the label and the maximum, so progress values are
        // positions in milliseconds.
        mController.setMaxProgress(duration);

        mPlayerStatus = PLAYER_STATUS.PREPARED;
        sendUIMessage();
    }

    public void seekToPlay(int time) {
        int duration = getTotalTime();
        // Only the upper bound is clamped, for example 95000 with a 90000 duration becomes 90000.
        if (time > duration) time = duration;
        mVideoView.seekTo(time);
        sendUIMessage();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as unhandled, so VideoView goes on with its default
        // error handling.
        return false;
    }

    private enum PLAYER_STATUS {
        IDLE,
        PREPARING,
        PAUSED,
        PREPARED,
        RESUMED,
        STOPPED
    }

    /**
     * Toggles playback from one button: it pauses when playing, resumes when paused, and otherwise
     * starts.
     */
    public void playVideo(ImageView videoBg, ImageView play) {
        if(isPlaying()) {
            pausePlay();
            videoBg.setVisibility(View.VISIBLE);
            play.setImageResource(R.mipmap.icon_bofang);
            mPlayerStatus = PLAYER_STATUS.PAUSED;
            // This single delayed tick refreshes the time once and does not re-post, because
            // playback is no longer running.
            mUIHandler.sendEmptyMessageDelayed(1, 500);
        } else if (isPause()) {
            resumePlay();
            videoBg.setVisibility(View.GONE);
            play.setImageResource(R.mipmap.icon_zhanting);
            mPlayerStatus = PLAYER_STATUS.RESUMED;
        } else {
            play.setImageResource(R.mipmap.icon_zhanting);
            videoBg.setVisibility(View.GONE);
            startPlay();
            mPlayerStatus = PLAYER_STATUS.PREPARING;
        }
    }

    public void sendUIMessage() {
        mUIHandler.sendEmptyMessage(UI_EVENT_UPDATE_CURRPOSITION);
    }

    public void removeUIMessage() {
        mUIHandler.removeMessages(UI_EVENT_UPDATE_CURRPOSITION);
    }

    /**
     * Bound to the main looper, so controller updates run on the UI thread whichever thread posts.
     */
    class UIHandler extends Handler {
        public UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case UI_EVENT_UPDATE_CURRPOSITION:
                    if (!isSeekBarEnable) return;
                    int currentTime = getCurrentTime();
                    // The time is pushed on every tick, even when progress is not updated.
                    mController.getTimeString(currentTime);
                    if (isPlaying()) {
                        mController.setProgress(currentTime);
                        // Re-posts only while playing, about five updates per second. Once
                        // playback stops, the loop ends by itself.
                        mUIHandler.sendEmptyMessageDelayed(UI_EVENT_UPDATE_CURRPOSITION, 200);
                    }
                    break;
            }
        }
    }
}
