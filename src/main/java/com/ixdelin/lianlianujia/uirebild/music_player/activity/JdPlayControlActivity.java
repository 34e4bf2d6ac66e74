/*
 * Shows and drives a now-playing screen. JdPlayControlPresenter is a shared instance obtained from
 * the application. It receives the user's actions: play or pause, previous, next, seek, volume,
 * play mode and playlist edits. It sends state back through the JdPlayControlContract.View methods
 * below, which update the widgets, the playlist popup and a spinning album image. The activity
 * registers itself with the presenter at the end of initView and removes itself in onDestroy, so
 * the presenter stops holding it once it is destroyed.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.popupwiew.JdPlayPlaylistPopupWindow;
import com.ixdelin.lianlianujia.uirebild.music_player.utils.JdPlayImageUtils;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.view.CircleImageView;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.List;

public class JdPlayControlActivity extends BaseMusicActivity implements JdPlayControlContract.View {

    ImageView ivPlayMode;

    CircleImageView songImg;

    TextView songName;

    TextView singerName;

    SeekBar volumeBar;

    ImageView ivVolume;

    SeekBar seekBar;

    TextView currentTime;

    TextView totalTime;

    ImageView playbtn;

    ImageView pausebtn;

    ImageView prebtn;

    ImageView nextbtn;

    ImageView playlistmenu;

    RelativeLayout llPlaybtn;

    RelativeLayout llPausebtn;
    LinearLayout mRotateLayout;

    private JdPlayControlPresenter mPresenter;

    /**
     * Playlist popup, built once in initView and reused each time the playlist menu is opened.
     */
    private JdPlayPlaylistPopupWindow mPlayListPopWindow;
    /**
     * The window's decor view, used only as the anchor when the popup is shown.
     */
    private View mContainView;
    /**
     * Rotates songImg while music plays; it is paused rather than reset, so the image keeps its
     * angle.
     */
    private ObjectAnimator mAnimator;


    /**
     * Left empty because the presenter is fetched in initView and this screen reads nothing from
     * the intent.
     */
    @Override
    protected void initPresenter(Intent intent) {

    }

    @Override
    protected void initView() {
        songImg.setBorderColor(Color.WHITE);
        songImg.setBorderWidth(12);
        // The animation makes one full turn every 5 seconds at constant speed and repeats until
        // onDestroy cancels it.
        mAnimator = ObjectAnimator.ofFloat(songImg, "rotation", 0, 360);
        mAnimator.setDuration(5 * 1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);

        mContainView = getWindow().getDecorView();
        mPlayListPopWindow = new JdPlayPlaylistPopupWindow(this, new JdPlayPlaylistPopupWindow.JdPlaylistWindowListener() {
            @Override
            public void onItemClick(final int pos) {
                mPresenter.playPlaylistWithPos(pos);
            }

            @Override
            public void onClearList() {
                mPresenter.clearPlayList(new JdPlayControlContract.JdCallBack() {
                    @Override
                    public void onSuccess() {
                        // After a successful clear or delete, the list is fetched again so the
                        // popup shows the change.
                        mPresenter.getPlayList();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onDeleteItem(final int pos) {
                mPresenter.deletePlayListByPos(pos, new JdPlayControlContract.JdCallBack() {
                    @Override
                    public void onSuccess() {
                        mPresenter.getPlayList();
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });

            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the drag ends, so each gesture sends one request instead of one per
            // progress step; the volume bar below works the same way.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mPresenter.seekTo(progress);
            }
        });

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mPresenter.setVolume(progress);
            }
        });


        // Obtained and registered last, after the animator, the popup and the listeners exist,
        // because the view callbacks below use them.
        mPresenter = JdPlayControlPresenter.getInstance(getApplication());
        mPresenter.addJdPlayControlContractView(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_control;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivPlayMode:
                // Each guarded action runs only when RegexUtils.isFastClick() returns true; back
                // and mute have no guard.
                if (RegexUtils.isFastClick()) {
                    mPresenter.changePlayMode();
                }
                break;
            case R.id.ivVolume:
                // Tapping the speaker icon sends volume 0; the bar itself moves only when
                // setVolume is called.
                mPresenter.setVolume(0);
                break;
            case R.id.playlistmenu:
                if (RegexUtils.isFastClick()) {
                    getPlayList();
                }
                break;
            case R.id.playbtn:
            case R.id.pausebtn:
                if (RegexUtils.isFastClick()) {
                    mPresenter.togglePlay();
                }
                break;
            case R.id.prebtn:
                if (RegexUtils.isFastClick()) {
                    mPresenter.prev();
                }
                break;
            case R.id.nextbtn:
                if (RegexUtils.isFastClick()) {
                    mPresenter.next();
                }
                break;
        }
    }

    private void getPlayList() {
        // The popup gets the presenter before it is shown, and then the list is requested.
        // onSuccess does nothing here, because the popup's items are set only through setPlaylist
        // and setPlaylistPosition.
        mPlayListPopWindow.setPresenter(mPresenter);
        mPlayListPopWindow.showAtLocation(mContainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPresenter.getPlayList(new JdPlayControlContract.JdCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void setVolume(int volume) {
        volumeBar.setProgress(volume);
    }

    @Override
    public void setSeekProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void setPosition(int position) {
        currentTime.setText(formatTime(position));
    }

    /**
     * Converts milliseconds to mm:ss with no hours field: 125000 gives "02:05" and 3725000 gives
     * "62:05". Integer division drops any part of a second.
     */
    public String formatTime(long ms) {
        int totalSeconds = (int) ms / 1000;
        int m = totalSeconds / 60;
        int s = totalSeconds % 60;

        return String.format("%02d", m) + ":" + String.format("%02d", s);
    }


    @Override
    public void setDuration(int duration) {
        totalTime.setText(formatTime(duration));
    }


    @Override
    public void setPlayOrPause(boolean isPlay) {
        if (isPlay) {
            // resume carries on from the paused angle. start is needed the first time, before the
            // animator has ever run.
            if (mAnimator.isStarted()) {
                mAnimator.resume();
            } else {
                mAnimator.start();
            }
            // Uses INVISIBLE rather than GONE, so swapping between play and pause keeps the layout
            // in place.
            llPlaybtn.setVisibility(View.INVISIBLE);
            llPausebtn.setVisibility(View.VISIBLE);
        } else {
            mAnimator.pause();
            llPlaybtn.setVisibility(View.VISIBLE);
            llPausebtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPlayMode(String playMode) {
        // The popup and the mode icon are updated together so both show the same mode.
        mPlayListPopWindow.setPlayMode(playMode);
        refresPlayModeIcon(playMode);
    }

    private void refresPlayModeIcon(String mode) {
        // REPEAT_ONE and SINGLE share one icon; any other string keeps the current icon.
        if ("REPEAT_ONE".equals(mode)) {
            ivPlayMode.setImageResource(R.mipmap.ic_player_mode_single1);
        } else if ("SHUFFLE".equals(mode)) {
            ivPlayMode.setImageResource(R.mipmap.ic_player_mode_random1);
        } else if ("REPEAT_ALL".equals(mode)) {
            ivPlayMode.setImageResource(R.mipmap.ic_player_mode_all1);
        } else if ("SINGLE".equals(mode)) {
            ivPlayMode.setImageResource(R.mipmap.ic_player_mode_single1);
        }
    }

    @Override
    public void setSongName(String name) {
        songName.setText(name);
    }

    @Override
    public void setSingerName(String singerName) {
        this.singerName.setText(singerName);
    }

    @Override
    public void setAlbumPic(String albumPic) {
        // A null or empty value shows the default cover, and the literal "airplay" shows the
        // launcher icon. Anything else is loaded as a picture by JdPlayImageUtils.
        if (TextUtils.isEmpty(albumPic)) {
            songImg.setImageResource(R.mipmap.jdplay_music_default);
        } else if ("airplay".equals(albumPic)) {
            songImg.setImageResource(R.mipmap.ic_launcher1);
        } else {
            JdPlayImageUtils.getInstance().displayImage(albumPic, songImg);
        }
    }

    @Override
    public void setPlaylist(List<JdSong> playlist) {
        mPlayListPopWindow.setPlaylist(playlist);
    }

    @Override
    public void setPlaylistPosition(int position) {
        mPlayListPopWindow.setPlaylistPosition(position);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the endless animation. Dismissing a popup that is still showing before
        // the activity's window goes away keeps that window from leaking.
        mAnimator.cancel();
        if (mPlayListPopWindow.isShowing()) {
            mPlayListPopWindow.dismiss();
        }
        // The presenter is a shared instance, so unregistering stops it from calling back into
        // this destroyed activity or keeping a reference to it.
        mPresenter.removeJdPlayControlContractView(this);
        super.onDestroy();
    }

}
