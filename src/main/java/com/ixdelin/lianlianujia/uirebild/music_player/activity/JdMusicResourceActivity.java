/*
 * Music screen that hosts the resource-browsing fragment together with a bottom play control bar.
 * It registers itself as a view of the shared JdPlayControlPresenter. The presenter pushes song
 * name, singer, album art, progress, play state and playlist data into the setter methods. Bar
 * taps call back into the presenter. A rotating album image follows the play state, and a playlist
 * popup forwards item taps, deletes and clears to the presenter, refetching the list on success.
 * The view is unregistered, the animation cancelled and the popup closed in onDestroy.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseFragmentActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.fragment.MusicResourceFragment;
import com.ixdelin.lianlianujia.uirebild.music_player.popupwiew.JdPlayPlaylistPopupWindow;
import com.ixdelin.lianlianujia.uirebild.music_player.utils.JdPlayImageUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.view.CircleImageView;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.List;

public class JdMusicResourceActivity extends BaseFragmentActivity implements JdPlayControlContract.View {

    SeekBar seekBar;
    TextView tvSongName;
    TextView tvSinging;
    ImageView barPlay;
    ImageView barPause;
    ImageView barNext;
    ImageView barMenu;
    CircleImageView songImg;
    LinearLayout playControlBar;

    /**
     * Rotates the album image once every 5000 ms, linearly and without end; setPlayOrPause starts,
     * resumes or pauses it.
     */
    private ObjectAnimator mAnimator;
    private JdPlayControlPresenter mPresenter;
    private JdPlayPlaylistPopupWindow mPlayListPopWindow;
    private View mContainView;


    @Override
    protected void initView() {
        // 加载资源
        MusicResourceFragment resourceFragment = new MusicResourceFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Adds the fragment only when none was restored into the container.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.jdplay_left_in,
                    R.anim.jdplay_left_in,
                    R.anim.jdplay_left_in,
                    R.anim.jdplay_rigth_out)
                    .add(R.id.fragment_container, resourceFragment).commit();
        }

        // Border width 5 is passed straight to CircleImageView; its unit is whatever that view
        // uses.
        songImg.setBorderColor(Color.WHITE);
        songImg.setBorderWidth(5);
        mAnimator = ObjectAnimator.ofFloat(songImg, "rotation", 0f, 360f);
        mAnimator.setDuration(5000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mContainView = getWindow().getDecorView();
        // The popup callbacks read mPresenter when they run, not when they are created, so
        // assigning the presenter later in this method is enough.
        mPlayListPopWindow = new JdPlayPlaylistPopupWindow(MyApp.getAppContext(), new JdPlayPlaylistPopupWindow.JdPlaylistWindowListener() {
            @Override
            public void onItemClick(int index) {
                mPresenter.playPlaylistWithPos(index);
            }

            @Override
            public void onClearList() {
                // After a successful clear the no-argument getPlayList reloads the playlist; a
                // failure only shows the message.
                mPresenter.clearPlayList(new JdPlayControlContract.JdCallBack() {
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

            @Override
            public void onDeleteItem(int pos) {
                // pos is the popup's row index; on success the whole playlist is reloaded instead
                // of removing the row locally.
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

            // Seeks only when the finger is lifted, so dragging does not send a seek for every
            // progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPresenter.seekTo(seekBar.getProgress());
            }
        });

        // Registration is last so the animator, popup and seek bar listener all exist before the
        // presenter can call the setters that use them.
        mPresenter = JdPlayControlPresenter.getInstance(getApplication());
        mPresenter.addJdPlayControlContractView(this);
    }

    @Override
    protected void initPresenter(Intent intent) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_category;
    }



    /**
     * Each action runs only when RegexUtils.isFastClick() returns true. Play and pause share
     * togglePlay, since only one of the two buttons is visible at a time.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.barPlay:  // 播放
            case R.id.barPause:  // 暂停
                if (RegexUtils.isFastClick()) {
                    mPresenter.togglePlay();
                }

                break;
            case R.id.barNext:  // 下一首
                if (RegexUtils.isFastClick()) {
                    mPresenter.next();
                }

                break;

            case R.id.barMenu:  // 播放列表
                if (RegexUtils.isFastClick()) {
                    getPlayList();
                }

                break;

            case R.id.playControlBar:  // 切换到播放界面
                if (RegexUtils.isFastClick()) {
                    IntentUtils.AtoBactivity(JdMusicResourceActivity.this, JdPlayControlActivity.class);
                }
                break;

        }
    }

    /**
     * The popup is given the presenter and shown at the bottom centre before the request goes out.
     * Its contents are filled only through setPlaylist and setPlaylistPosition, and the success
     * callback here does nothing.
     */
    private void getPlayList() {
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
    public void setDuration(int duration) {
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setSeekProgress(int progress) {
        LogUtil.e("zhujian =========setSeekProgress:" + progress);

        seekBar.setProgress(progress);
    }

    /**
     * A started animator is resumed rather than restarted, so the image continues from its paused
     * angle; start() is used only the first time.
     */
    @Override
    public void setPlayOrPause(boolean isPlaying) {
        if (isPlaying) {
            if (mAnimator.isStarted()) {
                mAnimator.resume();
            } else {
                mAnimator.start();
            }

            barPlay.setVisibility(View.INVISIBLE);
            barPause.setVisibility(View.VISIBLE);
        } else {
            mAnimator.pause();

            barPlay.setVisibility(View.VISIBLE);
            barPause.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setPlayMode(String playMode) {
        mPlayListPopWindow.setPlayMode(playMode);
    }

    @Override
    public void setSongName(String songName) {
        tvSongName.setText(songName);
    }

    @Override
    public void setSingerName(String singer) {
        tvSinging.setText(singer);
    }

    /**
     * Empty or null URLs show the default image, and the literal "airplay" shows the app icon.
     * Anything else is loaded as an image URL.
     */
    @Override
    public void setAlbumPic(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            songImg.setImageResource(R.mipmap.jdplay_music_default);
        } else {
            if ("airplay".equals(picUrl)) {
                songImg.setImageResource(R.mipmap.ic_launcher1);
            } else {
                JdPlayImageUtils.getInstance().displayImage(picUrl, songImg);
            }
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops the shared presenter from calling setters on this finishing
        // activity; the popup is dismissed only if it is showing.
        mPresenter.removeJdPlayControlContractView(this);
        mAnimator.cancel();
        if (mPlayListPopWindow.isShowing()) {
            mPlayListPopWindow.dismiss();
        }
        super.onDestroy();
    }
}
