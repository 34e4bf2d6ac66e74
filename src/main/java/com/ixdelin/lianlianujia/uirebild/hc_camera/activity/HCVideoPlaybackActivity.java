/*
 * Plays back a camera's recorded video through the glnk client SDK and keeps a time ruler in step
 * with it. initView builds the ruler and the video view, opens the date picker, and starts a
 * GlnkPlayer on a GlnkDataSource built from the CameraBean credentials. SDK callbacks arrive as
 * listener methods that only package their arguments into Messages for mHandler, and every UI
 * change is made there. Once authorization reports 1 and a time has been chosen in the dialog, a
 * remote file request starts playback, a once-a-second FLASH_TIME loop moves the ruler, and ruler
 * drags become seek requests after a one second debounce. Leaving goes through a confirm dialog
 * whose confirm path stops and releases the player on a background thread before finishing.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.gyf.barlibrary.BarHide;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.base.HCCameraBaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.ErrorCodeToStr;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.HCCameraConstant;
import com.ixdelin.lianlianujia.uirebild.hc_camera.dialog.HCPlaybackSelectTimeDialog;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.PalybackTimeBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.listener.OnSelectDataListener;
import com.ixdelin.lianlianujia.uirebild.hc_camera.manager.Encrypt;
import com.ixdelin.lianlianujia.uirebild.hc_camera.manager.VersionManager;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.Playback2TimePeriod;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils.VideoPeriodTimeItem;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ScreenAdapterUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.pickerview.data.Type;
import com.ixdelin.lianlianujia.view.timeruler.PbTool;
import com.ixdelin.lianlianujia.view.timeruler.PlaybackView;

import butterknife.BindView;
import butterknife.OnClick;
import glnk.client.GlnkChannel;
import glnk.client.GlnkClient;
import glnk.client.RecPlayCtrl;
import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the SDK renderer and data-source listeners, the ruler listener and the date dialog
 * callback, so all four report into this one object and feed the same mHandler.
 */
public class HCVideoPlaybackActivity extends HCCameraBaseActivity implements VideoRenderer.OnVideoSizeChangedListener, GlnkDataSourceListener, PbTool.PlaybackViewListener, OnSelectDataListener {
    private AnimationDrawable animation;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivLuxiang)
    ImageView ivLuxiang;
    @BindView(R.id.ivZhaoxiang)
    ImageView ivZhaoxiang;
    @BindView(R.id.ivShengyin)
    ImageView ivShengyin;
    @BindView(R.id.ivSelectTime)
    ImageView ivSelectTime;
    @BindView(R.id.rlVideoWindow)
    RelativeLayout rlVideoWindow;
    @BindView(R.id.tvSeek)
    TextView tvSeek;
    @BindView(R.id.cloudScollLayout)
    LinearLayout cloudScollLayout;
    @BindView(R.id.llController)
    LinearLayout llController;
    @BindView(R.id.tvVideoInfo)
    TextView tvVideoInfo;
    @BindView(R.id.flProgressIndicator)
    FrameLayout flProgressIndicator;
    @BindView(R.id.pbGestureProgress)
    ProgressBar pbGestureProgress;
    @BindView(R.id.rlView)
    RelativeLayout rlView;
    /**
     * Deserialized from the "cameraBean" extra in initView; its MAC, username and password feed
     * the data source, and its MAC also names the screenshot folder.
     */
    private CameraBean cameraBean;
    private FragmentManager fManager;
    /**
     * Last authorization code from VIDEO_ONAUTH; playbackTimeSpot sends a request only while it
     * equals 1, and it stays 0 until the first auth message arrives.
     */
    private int loginResult;
    /**
     * Date the picker opens on, starting at the current time and replaced by onSelectData, so
     * reopening the dialog shows the last choice.
     */
    private long currentData;
    private HCPlaybackSelectTimeDialog mDialogTimeData;
    /**
     * Private message codes for mHandler; they share its what space with the CommonCode values and
     * the literal 48, so each must stay distinct from those.
     */
    private final int FLASH_TIME = 1;
    private final int VIDEO_TIME = 2;
    private final int REMOVE_TIME = 3;
    private final int SEEK_TO = 4;
    //初始化播放时间轴
    private PlaybackView cloudScollView = null;
    // 视频窗口
    private AView mVideoView = null;
    private VideoRenderer renderer;
    // 是否已发起回放请求
    private boolean bIsAuth = false;
    private GlnkDataSource source = null;
    /**
     * Written as hour*3600+minute*60+second by seekto, so a seek to 13:05:09 stores 47109.
     */
    private int nLastSeekToTimestamp = -1; // 上一次seek到的时间戳
    private int nLastVideoTimeStamp = -1;  // 上一次刷新时间轴的视频时间戳
    /**
     * Set by the ruler through onTouchState; while true the FLASH_TIME loop leaves the ruler alone
     * so it does not fight the user's drag.
     */
    private Boolean bIsTouching = false;
    // 选择的回放开始时间
    private String vodTime = null;
    // 回放开始年月日
    private int nStartYear = 0;
    private int nStartMonth = 0;
    private int nStartDay = 0;
    private int nSeekHour = 0;
    private int nSeekMin = 0;
    private int nSeekSec = 0;
    // 当前屏幕宽度和高度
    private int screenWidth;
    private int screenHeight;
    // 当前时分秒
    private long nCurHour = 0;
    private long nCurMinth = 0;
    private long nCurSec = 0;
    /**
     * Video window area in pixels, filled by initVideoWindowLayout; initMatrix and
     * videoviewLocateTo read it for the window size and margins.
     */
    private Rect rect = new Rect();
    /**
     * Non-null only between playbackVideo and stop or the release thread; playbackVideo refuses to
     * build a second player while this is set.
     */
    private GlnkPlayer player = null;
    /**
     * Zero-length array used only as a monitor so the sound and screenshot clicks do not run
     * against the player at the same time.
     */
    private byte[] lock = new byte[0];
    /**
     * One entry per value 0 to 23, built with the flag false in initView and passed to the date
     * dialog on every open; destroy_2 sets it to null.
     */
    private ArrayList<PalybackTimeBean> timeList = new ArrayList<>();
    private boolean isData = true;
    /**
     * Tracks whether source tracking was started by the sound button, so the same button
     * alternates between startTracking and stopTracking.
     */
    private boolean isShengyin = false;

    /**
     * Runs the setup in order: screen-on flag and hidden bars, notch padding, the ruler, the video
     * view and its layout, then the hour list, the loading animation, the date dialog and finally
     * the player. The dialog opens before the player starts, so the user can pick a time while the
     * connection and authorization are still in progress.
     */
    @Override
    protected void initView(Intent intent) {
        //常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);//隐藏状态栏与导航栏
        // On notch screens the rlView spacer is given the status bar height as its width and the
        // full parent height.
        if (ScreenAdapterUtils.hasNotchScreen(this)) {
            int barHeight = ScreenAdapterUtils.getBarHeight(this);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
            layoutParams1.width = barHeight;
            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlView.setLayoutParams(layoutParams1);
        }
        // Assumes the starting intent carries extras with a serialized CameraBean under
        // "cameraBean"; playbackVideo returns without starting when it is null.
        cameraBean = (CameraBean) intent.getExtras().getSerializable("cameraBean");
        ivRefresh.setBackgroundResource(R.drawable.anim_loading_view);
        animation = (AnimationDrawable) ivRefresh.getBackground();
        currentData = System.currentTimeMillis();
        fManager = getSupportFragmentManager();
        // The ruler is fixed at 100 pixels high and wraps its width; this activity receives its
        // touch, value and seek events.
        cloudScollView = new PlaybackView(this);
        cloudScollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        cloudScollView.setOnPlaybackViewListener(this);
        cloudScollLayout.addView(cloudScollView);
        //获取相关视图控件
        mVideoView = new AView(this);
        mVideoView.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams videoLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoLayoutParam.leftMargin = 0;
        videoLayoutParam.topMargin = 0;
        rlVideoWindow.addView(mVideoView, videoLayoutParam);
        initVideoWindowLayout();
        // Fills timeList with hours 0 through 23 before the dialog is opened, because
        // playbackTimeDialog hands the list over.
        for (int i = 0; i < 24; i++) {
            timeList.add(new PalybackTimeBean(i, false));
        }
        showLoadAnimation();
        playbackTimeDialog(currentData, isData);
        playbackVideo();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hc_video_playback;
    }

    /**
     * Shows and starts the spinning ivRefresh drawable; it relies on animation having been taken
     * from the background in initView.
     */
    private void showLoadAnimation() {
        ivRefresh.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * Null-checked because destroy_2 calls it while the activity is being torn down.
     */
    private void hideLoadAnimation() {
        if (ivRefresh != null) {
            ivRefresh.setVisibility(View.GONE);
        }
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * Builds the renderer, data source and player and starts the connection; returns false without
     * changes when there is no camera or a player already exists. Starting does not play a
     * recording yet: after VIDEO_ONAUTH reports 1, playbackTimeSpot sends the remote file request.
     */
    private boolean playbackVideo() {
        if (cameraBean == null || player != null) {
            return false;
        }
        bIsAuth = false;
        renderer = new AViewRenderer(this, mVideoView);
        renderer.setOnVideoSizeChangedListener(this);
        // VersionManager decides whether the password goes as plain text or as bytes from
        // Encrypt.getEncryPwdByte, and also supplies the channel number and data type.
        boolean isEnc = VersionManager.getInstance().getIfEnc();
        int nChannel = VersionManager.getInstance().getChannelNo();
        int DataType = VersionManager.getInstance().getDataType();
        source = new GlnkDataSource(GlnkClient.getInstance());
        if (!isEnc) {
            source.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), nChannel, 2, DataType);
        } else {
            byte[] encPwd = Encrypt.getEncryPwdByte(cameraBean.getPassword());
            source.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), encPwd, nChannel, 2, DataType);
        }
        // Set before the player starts so no connection or auth callback is missed.
        source.setGlnkDataSourceListener(this);
        // The prepare, setDataSource, setDisplay, start order is kept; start is what opens the
        // connection whose callbacks reach this listener.
        player = new GlnkPlayer();
        player.prepare();
        player.setDataSource(source);
        player.setDisplay(renderer);
        player.start();
        return true;
    }

    /**
     * The wake lock from the base class is taken only while resumed and let go in onPause, so each
     * acquire has a matching release.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    // 获取当天指定时分秒的时间
    private long getTimeOfMillis(int nTimeHour, int nTimeMin, int nTimeSec) {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, nTimeHour);
        ca.set(Calendar.MINUTE, nTimeMin);
        ca.set(Calendar.SECOND, nTimeSec);
        ca.set(Calendar.MILLISECOND, 0);
        return ca.getTimeInMillis();
    }

    /**
     * Divides the screen height for the video window; at 1 the window takes the full height.
     */
    int windowHeightDivisor = 1;
    /**
     * Sizes the video window to the display: width is the screen width and height is the screen
     * height divided by windowHeightDivisor, for example 2160 by 1080 stays 2160 by 1080.
     */
    private void initVideoWindowLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        rect.left = 0;
        rect.top = 0;
        rect.right = screenWidth;
        rect.bottom = screenHeight/windowHeightDivisor;
        setVideowindowLayoutParams(rect);
    }

    /**
     * 设置视频窗口布局参数
     *
     * @param rect 窗口区域
     */
    private void setVideowindowLayoutParams(Rect rect) {
        // rect.right and rect.bottom are used as width and height here, which holds because left
        // and top are 0.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rlVideoWindow
                .getLayoutParams();
        rlp.leftMargin = rect.left;
        rlp.topMargin = rect.top;
        rlp.width = rect.right;
        rlp.height = rect.bottom;
        rlVideoWindow.setLayoutParams(rlp);

        videoviewLocateTo(rect);
    }

    /**
     * 该函数中处理的rect是viewgroup窗口坐标。填充时应为填充窗口做调整
     *
     * @param rect
     */
    private void videoviewLocateTo(Rect rect) {
        // The margins come from the field rect while the size comes from the parameter;
        // initVideoWindowLayout passes the field itself, so both match.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();

        rlp.leftMargin = this.rect.left;
        rlp.topMargin = this.rect.top;
        rlp.width = rect.right;
        rlp.height = rect.bottom;

        mVideoView.setLayoutParams(rlp);
    }

    /**
     * Builds a fresh year-month-day picker each time, limited between the fixed start string
     * parsed by StringToTimestamp and the present, opening on currentData. It calls back
     * onSelectData and onSelectTime; timeList, the camera, the date and the flag are handed over
     * before show.
     */
    private void playbackTimeDialog(long currentData, boolean isData) {
        mDialogTimeData = new HCPlaybackSelectTimeDialog.Builder().setDataCallBack(this)
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setCyclic(true)
                .setMinMillseconds(StringToTimestamp("2019-12-12 00:00:00") * 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(currentData)
                .setThemeColor(getResources().getColor(R.color.white))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.f_room_txt))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.theme_text_ys3))
                .setWheelItemTextSize(18)
                .build();
        mDialogTimeData.setCurrentData(timeList, cameraBean, currentData, isData);
        mDialogTimeData.show(fManager, "");
    }

    /**
     * Butter Knife binds this method only for the six ids listed in the annotation.
     */
    @OnClick({R.id.ivRefresh, R.id.ivLuxiang, R.id.ivZhaoxiang, R.id.ivShengyin, R.id.ivSelectTime, R.id.rlVideoWindow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                warmTipsDialog(getString(R.string.connecting_are_you_sure_you_want_exit), 0);
                break;
            case R.id.rlVideoWindow:
                // Tapping the video toggles the controller bar and the seek time label together,
                // so they are always shown or hidden as one.
                if (llController.getVisibility() == View.VISIBLE) {
                    llController.setVisibility(View.GONE);
                    tvSeek.setVisibility(View.GONE);
                } else {
                    llController.setVisibility(View.VISIBLE);
                    tvSeek.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivShengyin:
                // Reads the source back from the player, then toggles tracking; the icon is
                // switched first and put back if startTracking returns -20, which also shows a
                // toast.
                synchronized (lock) {
                    if (player != null) {
                        source = (GlnkDataSource) player.getDataSource();
                        if (!isShengyin) {
                            int nRet = source.startTracking();
                            isShengyin = true;
                            ivShengyin.setImageResource(R.mipmap.icon_shengyin);
                            if (nRet == -20) {
                                isShengyin = false;
                                ivShengyin.setImageResource(R.mipmap.icon_jingyin);
                                ToastUtils.showToast(getString(R.string.full_duplex_not_supported_please_turn_off_intercom));
                            }
                        } else {
                            source.stopTracking();
                            isShengyin = false;
                            ivShengyin.setImageResource(R.mipmap.icon_jingyin);
                        }
                    }
                }
                break;
            case R.id.ivZhaoxiang:
                // bRet stays false unless a frame was read and compressing it to the file threw
                // nothing; with a player present one toast always reports the outcome.
                boolean bRet = false;
                synchronized (lock) {
                    if (player != null) {
                        Bitmap bmp = player.getFrame();
                        if (bmp != null) {
                            //拍照
                            File cameraFile = new File(HCCameraConstant.cameraPath + File.separator + cameraBean.getDevMac() + File.separator + "picture");
                            // Screenshots go to cameraPath/devMac/picture, created on first use,
                            // and each file is named by the current time in milliseconds with a
                            // .png suffix.
                            if (!cameraFile.exists()) {
                                cameraFile.mkdirs();
                            }
                            String path = cameraFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                            LogUtil.e("zhujian=====:" + path);
                            File file2 = new File(path);
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file2);
                                bmp.compress(Bitmap.CompressFormat.PNG,
                                        100, fos);
                                bRet = true;
                            } catch (Exception e) {
                                bRet = false;
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }
                        if (bRet) {
                            ToastUtils.showToast(getString(R.string.successful_screenshots));
                        } else {
                            ToastUtils.showToast(getString(R.string.screenshots_failed));
                        }
                    }
                }
                break;
            case R.id.ivLuxiang:

                break;
            case R.id.ivSelectTime:
                // Reopens the date picker on the last chosen date and flag from onSelectData.
                playbackTimeDialog(currentData, isData);
                break;
            case R.id.ivRefresh:
                break;
        }
    }

    /**
     * Stops and releases the player and clears the field; reached from message 48, which
     * onEndOfFileCtrl posts.
     */
    private void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onNoneVideo(String arg0, long arg1) {
    }

    /**
     * 当播放视频尺寸有更新时调用。
     *
     * @param video 渲染器
     * @param nWidth,nHeight 实际视频的宽高
     */
    @Override
    public void onVideoSizeChanged(VideoRenderer video, int nWidth, int nHeight) {
        // Called from the renderer; it only posts the size, and the handler rescales on the UI
        // thread.
        Message msg = new Message();
        msg.what = CommonCode.VIDEO_SIZE_CHANGE;
        msg.arg1 = nWidth;
        msg.arg2 = nHeight;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onVideoStart(String arg0, long arg1) {
    }

    @Override
    public void onAppVideoFrameRate(int arg0) {
    }

    @Override
    public void onVideoFrameRate(int arg0) {
    }

    @Override
    public void onPermision(int arg0) {
    }

    /**
     * Forwards the command type and payload in a Bundle under "type" and "data", the keys the
     * VIDEO_IOCTRL case reads back.
     */
    @Override
    public void onIOCtrl(int type, byte[] data) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putByteArray("data", data);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_IOCTRL;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onIOCtrlByManu(byte[] data) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putByteArray("data", data);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_IOCTRL_MANU;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onModeChanged(int arg0, String arg1, int arg2) {
    }

    @Override
    public void onJsonDataRsp(byte[] data) {
    }

    @Override
    public void onOpenVideoProcess(int arg0) {
    }

    @Override
    public void onRemoteFileEOF() {
    }

    @Override
    public void onLocalFileEOF() {
    }

    @Override
    public void onLocalFileOpenResp(int arg0, int arg1) {
    }

    @Override
    public void onLocalFilePlayingStamp(int arg0) {
    }

    /**
     * Only nResult is passed on; the handler toasts a failure for any value other than 1 and hides
     * the loading animation either way.
     */
    @Override
    public void onRemoteFileResp(int nResult, int nFileSize, int nPlayingEnd) {
        Message msg = new Message();
        msg.arg1 = nResult;
        msg.what = CommonCode.PB_FILE_PLAY_RSP2;
        mHandler.sendMessage(msg);
    }

    /**
     * Posts the literal 48, which the handler answers by calling stop.
     */
    @Override
    public void onEndOfFileCtrl(int arg0) {
        mHandler.sendEmptyMessage(48);
    }

    @Override
    public void onRemoteFileCtrlResp2(int arg0, int arg1) {
        Message msg = new Message();
        msg.arg1 = arg0;
        msg.arg2 = arg1;
        msg.what = CommonCode.PB_FILE_PLAY_CTRL_RSP2;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onTalkingResp(int arg0) {
    }

    @Override
    public void onConnecting() {
        mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTING);
    }

    @Override
    public void onGetFwdAddr(int mode, String ip, int port) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putInt("mode", mode);
        b.putString("ip", ip);
        b.putInt("port", port);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_GET_FWD_ADDR;
        mHandler.sendMessage(msg);
    }

    /**
     * Uses the same Bundle keys as onGetFwdAddr, with p2pServer under "ip" and errorCode under
     * "port".
     */
    @Override
    public void onConnected(int mode, String p2pServer, int errorCode) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putInt("mode", mode);
        b.putString("ip", p2pServer);
        b.putInt("port", errorCode);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_ONCONNECTED;
        mHandler.sendMessage(msg);
    }

    /**
     * The error code travels in arg1; the VIDEO_ONAUTH case stores it in loginResult and retries
     * playbackTimeSpot.
     */
    @Override
    public void onAuthorized(int errorCode) {
        Message msg = new Message();
        msg.arg1 = errorCode;
        msg.what = CommonCode.VIDEO_ONAUTH;
        mHandler.sendMessage(msg);
    }

    /**
     * The handler shows the loading animation again and toasts a message for this code.
     */
    @Override
    public void onDisconnected(int errorCode) {
        Message msg = new Message();
        msg.arg1 = errorCode;
        msg.what = CommonCode.VIDEO_ONDISCONN;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onDataRate(int kbps) {
        Message msg = new Message();
        msg.arg1 = kbps;
        msg.what = CommonCode.VIDEO_ONDATARATE;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onReConnecting() {
        mHandler.sendEmptyMessage(CommonCode.VIDEO_RECONNING);
    }

    /**
     * 按窗口宽高拉伸视频。
     *
     * @param winWidth  窗口宽度，为0时先按原比例居中初始化
     * @param winHeight 窗口高度
     */
    private void winSizeReset(int winWidth, int winHeight) {
        // Stretches the video to winWidth by winHeight with separate x and y factors; for a 2160
        // by 1080 window and a 1920 by 1080 video that is 1.125 and 1.0.
        if (renderer == null) return;
        Matrix matrix = ((AViewRenderer) renderer).getMatrix();
        int videoWidth = renderer.getVideoWidth();
        int videoHeight = renderer.getVideoHeight();
        // A width of 0 runs initMatrix first; the reset on the next line then clears what it set,
        // so the final matrix is always the stretch.
        if (winWidth == 0) {
            initMatrix(matrix, videoWidth, videoHeight);
        }
        matrix.reset();
        float scaleWidth = (winWidth * 1.0f) / (videoWidth * 1.0f);
        float scaleHeight = (winHeight * 1.0f) / (videoHeight * 1.0f);
        matrix.postScale(scaleWidth, scaleHeight); //调节比例
    }

    /**
     * Fits the video into rect keeping its aspect ratio: it scales down along the side that
     * overflows more, and centres with a translation. A 2560 by 1080 video in a 2160 by 1080
     * window overflows width by 400 and height by 0, so the scale is 2160/2560 = 0.84375 and ty =
     * (1080 - 911.25)/2 = 84.375.
     */
    private void initMatrix(Matrix matrix, int videoWidth, int videoHeight) {
        LogUtil.e("zhujian videoWidth = " + videoWidth + ",videoHeight = " + videoHeight);
        float scaleWidth = 1;
        float scaleHeight = 1;
        matrix.reset();
        int winWidth = rect.right;
        int winHeight = rect.bottom;
        LogUtil.e("winWidth = " + winWidth + ",winHeight = " + winHeight);
        float tx = 0.0f;
        float ty = 0.0f;
        // A video no larger than the window keeps scale 1 and is only centred, for example 1920 by
        // 1080 in 2160 by 1080 gets tx 120 and ty 0.
        if ((videoWidth > winWidth) || (videoHeight > winHeight)) {
            if ((videoWidth - winWidth) > (videoHeight - winHeight)) {
                scaleWidth = (float) winWidth / (float) (videoWidth * 1.0f);
                scaleHeight = scaleWidth;
                ty = (winHeight - (videoHeight * scaleHeight)) / 2.0f;
            } else {
                scaleHeight = (float) winHeight / (float) (videoHeight * 1.0f);
                scaleWidth = scaleHeight;
                tx = (winWidth - (videoWidth * scaleWidth)) / 2.0f;
            }
        } else {
            tx = ((winWidth - videoWidth) / 2.0f);
            ty = (winHeight - videoHeight) / 2.0f;
        }
        // Scale is applied before translation, so tx and ty are in window pixels.
        matrix.postScale(scaleWidth, scaleHeight); //调节比例
        matrix.postTranslate(tx, ty); //调节中心点
    }

    /**
     * Passes the ruler's label text to the REMOVE_TIME case; the long value is not forwarded.
     */
    @Override
    public void onValueChanged(String str, long value) {
        Message message = new Message();
        message.obj = str;
        message.what = REMOVE_TIME;
        mHandler.sendMessage(message);
    }

    @Override
    public void onTouchState(boolean state) {
        bIsTouching = state;
    }

    /**
     * Debounces ruler drags: each call removes the pending SEEK_TO and posts a new one a second
     * later, so only the position held for one second is sought.
     */
    @Override
    public void onSeekTo(String str, long value) {
        mHandler.removeMessages(SEEK_TO);
        Message message = new Message();
        message.obj = str;
        message.what = SEEK_TO;
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Sends a seek within the day chosen by playbackTimeSpot, packing date and time into ints with
     * the high 16 bits for year or hour and one byte each for the rest. For 13:05:09 nTime is
     * (13<<16)|(5<<8)|9 = 853257; nothing is sent while the source has no channel.
     */
    private void seekto(int nHour, int nMin, int nSec) {
        if (source == null) return;
        int nYear = nStartYear;
        int nMonth = nStartMonth;
        int nDay = nStartDay;
        nLastSeekToTimestamp = nHour * 3600 + nMin * 60 + nSec;
        String str = String.format("%02d:%02d:%02d ", nHour, nMin, nSec);
        tvSeek.setText(str);
        int nDate = ((nYear & 0x00000000ffff) << 16) | ((nMonth & 0x000000ff) << 8) | (nDay & 0x000000ff);
        int nTime = ((nHour & 0x00000000ffff) << 16) | ((nMin & 0x000000ff) << 8) | (nSec & 0x000000ff);
        GlnkChannel channel = source.getGlnkChannel();
        if (channel != null) {
            channel.remoteFileCtrlRequest2(RecPlayCtrl.Play_Ctrl_SeekTo, 0, nDate, nTime);
        }
    }

    /**
     * Parses "yyyy-[m]m-[d]d hh:mm:ss" text and returns epoch seconds in the default time zone, or
     * 0 after printing the stack trace when parsing fails.
     */
    public long StringToTimestamp(String sDate) {
        long nLen = 0;
        try {
            nLen = Timestamp.valueOf(sDate).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nLen;
    }

    /**
     * Only stores the picked date and flag; playback is started through onSelectTime instead.
     */
    @Override
    public void onSelectData(long currentData, boolean isData) {
        this.isData = isData;
        this.currentData = currentData;
    }

    /**
     * Expects colon-separated text with at least six numeric fields, year through second, which
     * playbackTimeSpot splits.
     */
    @Override
    public void onSelectTime(String dialogTime) {
        this.vodTime = dialogTime;
        playbackTimeSpot();
    }

    /**
     * Sends the remote file request for vodTime once both a time is chosen and authorization
     * returned 1; if either is missing it leaves the loading animation running and returns. The
     * VIDEO_ONAUTH case calls it again, so a time picked before login finishes is sent once the
     * auth code 1 arrives.
     */
    private void playbackTimeSpot() {
        showLoadAnimation();
        if ((vodTime == null) || (loginResult != 1)) {
            return;
        }
        // Starts the ruler refresh loop a second later and marks the request as sent before the
        // reply is known.
        mHandler.sendEmptyMessageDelayed(FLASH_TIME, 1000);
        bIsAuth = true;
        if (vodTime != null) {
            String[] time = vodTime.split(":");
            // Fields beyond the sixth are ignored; fewer than six shows the time-error toast and
            // sends nothing.
            if (time.length >= 6) {
                nStartYear = Integer.valueOf(time[0]);
                nStartMonth = Integer.valueOf(time[1]);
                nStartDay = Integer.valueOf(time[2]);
                int nStartHour = Integer.valueOf(time[3]);
                int nStartMin = Integer.valueOf(time[4]);
                int nStartSec = Integer.valueOf(time[5]);
                if (player != null) {
                    GlnkDataSource dataSource = (GlnkDataSource) player.getDataSource();
                    int nRet = dataSource.remoteFileRequest2(nStartYear, nStartMonth,
                            nStartDay, nStartHour, nStartMin, nStartSec);
                    // A non-zero return toasts failure with the requested time; a zero return
                    // starts the VIDEO_TIME loop one second later.
                    if (nRet != 0) {
                        ToastUtils.showToast(getString(R.string.time_period_playback_sending_failed) + vodTime);
                    } else {
                        mHandler.sendEmptyMessageDelayed(VIDEO_TIME, 1000);
                    }
                }
            } else {
                ToastUtils.showToast(getString(R.string.video_on_demand_time_error));
            }
        }
    }

    /**
     * Turns the periods found by Playback2TimePeriod into ruler ranges placed on today's date,
     * scaled by 1000 like the ruler positions set in the handler; an empty list leaves the ruler
     * as it was.
     */
    @Override
    public void onSearchPlaybackOk() {
        //查找视频时间段ok
        ArrayList<VideoPeriodTimeItem> arrayList = Playback2TimePeriod.getInstance().getVideoTimePeriod();
        if (arrayList.size() > 0) {
            List<PbTool.PlaybackVo> list = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                VideoPeriodTimeItem item = arrayList.get(i);
                long startTime = getTimeOfMillis(item.getBegHour(), item.getBegMin(), item.getBegSec()) * 1000;
                long endTime = getTimeOfMillis(item.getEndHour(), item.getEndMin(), item.getEndSec()) * 1000;
                PbTool.PlaybackVo vo = new PbTool.PlaybackVo(startTime, endTime, 0, (byte) 0);
                list.add(vo);
            }
            cloudScollView.setVideos(list);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The exit dialog has already released everything when mVideoView is null.
        if (mVideoView != null) {
            destroy_2();
        }
        super.onDestroy();
    }

    /**
     * Releases playback in two parts: the UI thread drops the pending messages and view
     * references, and a new thread stops tracking, stops and releases the player and releases the
     * renderer. Clearing mVideoView here is what lets onDestroy skip a second run after the dialog
     * has already called it.
     */
    private void destroy_2() {
        hideLoadAnimation();

        // Removes the messages that reach the player, ruler or loops, so none fire on released
        // objects after exit.
        if (mHandler != null) {
            mHandler.removeMessages(CommonCode.VIDEO_SIZE_CHANGE);
            mHandler.removeMessages(CommonCode.PB_FILE_PLAY_RSP2);
            mHandler.removeMessages(48);
            mHandler.removeMessages(CommonCode.PB_FILE_PLAY_CTRL_RSP2);
            mHandler.removeMessages(FLASH_TIME);
            mHandler.removeMessages(CommonCode.VIDEO_ONAUTH);
            mHandler.removeMessages(VIDEO_TIME);
            mHandler.removeMessages(REMOVE_TIME);
            mHandler.removeMessages(SEEK_TO);
            mHandler.removeMessages(CommonCode.VIDEO_ONDISCONN);
        }

        // The player and renderer shutdown runs off the UI thread; fields are read there without
        // taking lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (source != null) {
                    if ((source != null) && source.isTracking()) {
                        source.stopTracking();
                        source = null;
                    }
                }
                if (player != null) {
                    player.stop();
                    player.release();
                    player = null;
                }

                if (renderer != null) {
                    renderer.release();
                }
            }
        }).start();

        mVideoView = null;
        cloudScollView = null;
        timeList = null;
    }

    /**
     * The back key is consumed and only opens the exit confirmation; the activity finishes only on
     * confirm.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            warmTipsDialog(getString(R.string.connecting_are_you_sure_you_want_exit), 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a confirm dialog with the given text; confirm releases playback and finishes, cancel
     * does nothing and playback continues.
     */
    private void warmTipsDialog(String content, final int type) {
        NewWarmTipsDialog mWarmTipsDialog = new NewWarmTipsDialog(HCVideoPlaybackActivity.this, content, "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                destroy_2();
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        mWarmTipsDialog.show();
    }

    /**
     * Created on the thread that builds the activity, so SDK callbacks posted from any thread are
     * handled here and the loops below reschedule themselves on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every auth result is stored and toasted if it maps to a string; only 1 hides the
                // loading animation, and playbackTimeSpot sends the request only in that case.
                case CommonCode.VIDEO_ONAUTH:
                    loginResult = msg.arg1;
                    String strLoginResult = ErrorCodeToStr.getAuthErrStrByErrcode(loginResult);
                    if (strLoginResult != null) {
                        ToastUtils.showToast(strLoginResult);
                    }
                    if (loginResult == 1) {
                        hideLoadAnimation();
                    }
                    playbackTimeSpot();
                    break;
                // A disconnect only shows the spinner again and toasts the reason; the player is
                // left as it is.
                case CommonCode.VIDEO_ONDISCONN:// 断开连接
                    showLoadAnimation();
                    int result1 = msg.arg1;
                    ToastUtils.showToast(ErrorCodeToStr.getConnErrStrByErrcode(HCVideoPlaybackActivity.this, result1));
                    break;
                case CommonCode.VIDEO_ONDATARATE:// 速率
                    int curKbps = msg.arg1;
                    break;
                case CommonCode.PB_FILE_PLAY_RSP2:
                    if (msg.arg1 != 1) {
                        ToastUtils.showToast(getString(R.string.failed_play_point_time_video));
                    }
                    hideLoadAnimation();
                    break;
                // Message 48 comes only from onEndOfFileCtrl and stops and releases the player.
                case 48:
                    stop();
                    break;
                // When sub-command 7 reports result 1, the ruler loop is scheduled again 10
                // seconds later.
                case CommonCode.PB_FILE_PLAY_CTRL_RSP2:
                    int nResval = msg.arg1;
                    int nSubCmd = msg.arg2;
                    if (nSubCmd == 7) {
                        if (nResval == 1) {
                            sendEmptyMessageDelayed(FLASH_TIME, 10000);
                        }
                    }
                    break;
                // Once a second, reads the player position in milliseconds and splits it: 3725000
                // gives 3725 seconds, that is hour 1, minute 2, second 5. Because 3725 is a
                // multiple of 5 and the user is not touching, the ruler moves to that clock time
                // today. It reposts itself whether or not a player exists, until destroy_2 removes
                // it.
                case FLASH_TIME:
                    if (player != null) {
                        nLastVideoTimeStamp = player.getCurrentPosition();
                        int nVideoSec = nLastVideoTimeStamp / 1000;
                        int hour = nVideoSec / 3600;
                        int minute = (nVideoSec / 60) % 60;
                        int sec = nVideoSec % 60;
                        if (nVideoSec != 0) {
                            String.format("%02d:%02d:%02d ", hour, minute, sec);
                        }

                        //每5秒滑动一次ruler
                        if (nVideoSec % 5 == 0 && !bIsTouching) {
                            if (nVideoSec != 0) {
                                long currentTimestampPos = getTimeOfMillis(hour, minute, sec);
                                cloudScollView.moveToValue(currentTimestampPos * 1000);
                            }
                        }
                    }
                    sendEmptyMessageDelayed(FLASH_TIME, 1000);
                    break;
                // Updates nCurHour, nCurMinth and nCurSec from the player position every second,
                // treating a non-positive position as 0; the loop ends once the player is null.
                case VIDEO_TIME:// 本地主动触发
                    if (player != null) {
                        long current = 0;
                        if (player.getCurrentPosition() > 0) {
                            current = player.getCurrentPosition();
                        }
                        nCurHour = current / (3600 * 1000);
                        nCurMinth = ((current / 1000) / 60) % 60;
                        nCurSec = (current / 1000) % 60;
                        String.format("%02d:%02d:%02d ", nCurHour, nCurMinth, nCurSec);
                        sendEmptyMessageDelayed(VIDEO_TIME, 1000);
                    }
                    break;
                // Checks that the ruler label has exactly three colon-separated fields, logging
                // and returning otherwise.
                case REMOVE_TIME:// 时间轴数值变化
                    String valueText = msg.obj.toString();
                    if (valueText != null && valueText != "") {
                        String[] valueTime = valueText.split(":");
                        if (valueTime.length != 3) {
                            LogUtil.e("zhujian seekto2 err,len = " + valueTime.length);
                            return;
                        }
                        Integer.parseInt(valueTime[0]);
                        Integer.parseInt(valueTime[1]);
                        Integer.parseInt(valueTime[2]);
                    }
                    break;
                // Parses "hh:mm:ss" from the debounced drag, sends the seek, snaps the ruler to
                // that time, and holds off the FLASH_TIME loop for 30 seconds so the old position
                // does not pull the ruler back while the device answers.
                case SEEK_TO: // 时间轴拖动跳转
                    String progressText = msg.obj.toString();
                    if (!TextUtils.isEmpty(progressText)) {
                        String[] time = progressText.split(":");
                        if (time.length != 3) {
                            LogUtil.e("zhujian seekto2 err,len = " + time.length);
                            return;
                        }
                        nSeekHour = Integer.parseInt(time[0]);
                        nSeekMin = Integer.parseInt(time[1]);
                        nSeekSec = Integer.parseInt(time[2]);
                        seekto(nSeekHour, nSeekMin, nSeekSec);
                        long currentTimestampPos = getTimeOfMillis(nSeekHour, nSeekMin, nSeekSec);
                        cloudScollView.moveToValue(currentTimestampPos * 1000);
                        removeMessages(FLASH_TIME);
                        sendEmptyMessageDelayed(FLASH_TIME, 30000);
                    }
                    break;
                case CommonCode.VIDEO_SIZE_CHANGE:
                    //获取到的nWidth，nHeight是用于修正视频的宽和高的。
                    int nWidth = msg.arg1;
                    // The reported size is only logged; winSizeReset stretches using the screen
                    // size and the renderer's own video size.
                    int nHeight = msg.arg2;
                    LogUtil.e("zhujian video size change nWidth = " + nWidth + ",nHeight = " + nHeight);
                    // 按屏幕宽高修正播放窗口的填充比例
                    winSizeReset(screenWidth, screenHeight);
                    break;
                // Unpacks the same Bundle keys onConnected filled.
                case CommonCode.VIDEO_ONCONNECTED:
                    Bundle bConnected = msg.getData();
                    bConnected.getInt("port");
                    bConnected.getString("ip");
                    bConnected.getInt("mode");
                    break;
                case CommonCode.VIDEO_RECONNING: //重连中
                    break;
                // Reads back the type and payload under the keys onIOCtrl used.
                case CommonCode.VIDEO_IOCTRL://recv iotrl data
                    Bundle bCustomIotrl = msg.getData();
                    byte[] doublebyteData = bCustomIotrl.getByteArray("data");
                    int nCmd = bCustomIotrl.getInt("type");
                    break;
                case CommonCode.VIDEO_IOCTRL_MANU://recv iotrl data
                    Bundle bIotrl = msg.getData();
                    byte[] byteData = bIotrl.getByteArray("data");
                    break;
                // Reads the relay mode, IP and port under the keys onGetFwdAddr used.
                case CommonCode.VIDEO_GET_FWD_ADDR://中继地址
                    Bundle b = msg.getData();
                    int nDstMode = b.getInt("mode");
                    String dstIP = b.getString("ip");
                    int dstPort = b.getInt("port");
                    break;
            }
        }
    };
}
