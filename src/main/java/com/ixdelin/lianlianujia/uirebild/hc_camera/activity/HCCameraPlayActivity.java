/*
 * Shows live video from one camera through the glnk player and lets the user control it. initView
 * reads the camera bean from the intent extras, adds an AView to the video window, sizes it to the
 * screen and posts VIDEO_PLAY, whose handler case runs gidVideoPlay to build a GlnkDataSource and
 * start a GlnkPlayer. Player and data-source callbacks become Messages on mHandler, which the
 * constructor builds, so connection, auth, size and device-response events are handled on the main
 * thread. Button taps act on the data source from player.getDataSource() for pan commands, stream
 * mode, recording, audio, talkback, snapshots and the lamp, and destroy_2 tears the player down on
 * a worker thread.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bluecamlib.CameraBean;
import com.gyf.barlibrary.BarHide;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.hc_camera.base.HCCameraBaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.CommonCode;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.ErrorCodeToStr;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.HCCameraConstant;
import com.ixdelin.lianlianujia.uirebild.hc_camera.dialog.HCCameraLampDialog;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.HCUpdateCameraBeanEvent;
import com.ixdelin.lianlianujia.uirebild.hc_camera.manager.VersionManager;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_T_BULBMODE_RSP;
import com.ixdelin.lianlianujia.uirebild.hc_camera.utils._TLV_V_VideoModeRequest;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ScreenAdapterUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.TalkbackPopup;

import butterknife.BindView;
import butterknife.OnClick;
import glnk.client.GlnkClient;
import glnk.media.AView;
import glnk.media.AViewRenderer;
import glnk.media.GlnkDataSource;
import glnk.media.GlnkDataSourceListener;
import glnk.media.GlnkPlayer;
import glnk.media.VideoRenderer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as both the renderer's size listener and the data source's listener; gidVideoPlay registers
 * this instance for both.
 */
public class HCCameraPlayActivity extends HCCameraBaseActivity implements VideoRenderer.OnVideoSizeChangedListener,
         GlnkDataSourceListener {

    /**
     * Message code for the recording indicator blink; the handler re-posts it every 500 ms while
     * recording is on.
     */
    private final int LU_ZHI_ROUND = 1;
    /**
     * Message code that starts playback; initView posts it once.
     */
    private final int VIDEO_PLAY = 2;
    private Disposable disposable;
    private AView mVideoView = null;
    /**
     * Assigned from player.getDataSource() by the control handlers. gidVideoPlay uses its own
     * local of the same name, so this field stays null until one of those handlers runs, and
     * destroy_2 reads this field.
     */
    private GlnkDataSource source;
    private int screenWidth;
    private int screenHeight;
    /**
     * Divides the screen height to give the video window height; at 1 the window is the full
     * screen height, e.g. 1080 / 1 = 1080.
     */
    int heightDivisor = 1;
    /**
     * Video area in pixels, with right and bottom read as width and height rather than coordinates
     * by setVideowindowLayoutParams and initMatrix.
     */
    private Rect rect = new Rect();
    private GlnkPlayer player = null;
    private VideoRenderer renderer;
    @SuppressLint("HandlerLeak")
    private Handler mHandler;
    private AnimationDrawable animation;
    /**
     * Monitor for the record, sound and snapshot toggles, so each flag change and its source call
     * happen as one step.
     */
    private byte[] lock = new byte[0];
    private TalkbackPopup speakDialog;
    private CameraBean cameraBean;
    /**
     * Extras from the launching intent. They are kept so the settings screen receives the latest
     * camera bean.
     */
    private Bundle bundle;
    /**
     * Current stream mode as tracked on this side; it starts at SD, so the first bitstream tap
     * requests HD.
     */
    private int nCurVideoMode = HCCameraConstant.OWSP_VIEWMODE_SD;
    /**
     * Toggle states for recording, listening and talkback; shot records whether the last snapshot
     * was written.
     */
    private boolean isLuxiang = false;
    private boolean isShengyin = false;
    private boolean isDuijiang = false;
    private boolean shot = false;

    /**
     * 播放器最外层布局
     */
    @BindView(R.id.rlView)
    RelativeLayout rlView;

    /**
     * 视频窗口
     */
    @BindView(R.id.rlVideoWindow)
    RelativeLayout rlVideoWindow;
    /**
     * 加载动画
     */
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    /**
     * 视频操作
     */
    @BindView(R.id.rlControl)
    RelativeLayout rlControl;

    /**
     * 码流切换
     */
    @BindView(R.id.ivBitstream)
    ImageView ivBitstream;
    /**
     * 灯泡
     */
    @BindView(R.id.ivDengpao)
    ImageView ivDengpao;
    /**
     * 对讲
     */
    @BindView(R.id.ivDuijiang)
    ImageView ivDuijiang;
    /**
     * 录像
     */
    @BindView(R.id.ivLuxiang)
    ImageView ivLuxiang;
    /**
     * 录像指示
     */
    @BindView(R.id.ivRound)
    ImageView ivRound;
    /**
     * 声音
     */
    @BindView(R.id.ivShengyin)
    ImageView ivShengyin;
    /**
     * 设置
     */
    @BindView(R.id.ivShezhi)
    ImageView ivShezhi;
    /**
     * 照相
     */
    @BindView(R.id.ivZhaoxiang)
    ImageView ivZhaoxiang;

    @Override
    protected int getLayout() {
        return R.layout.activity_hc_camera_play;
    }

    @Override
    protected void initView(Intent intent) {
        // Keeps the screen on while this window is shown; the wake lock handled in onResume and
        // onPause is separate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        // On notch screens the outer layout width is set to the value from getBarHeight, and its
        // height to match the parent.
        if (ScreenAdapterUtils.hasNotchScreen(this)) {
            int height = ScreenAdapterUtils.getBarHeight(this);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
            relativeParams.width = height;
            relativeParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rlView.setLayoutParams(relativeParams);
        }

        bundle = intent.getExtras();
        // cameraBean must be present in the extras, because its getters are called later in
        // initView, in gidVideoPlay and when building file paths.
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        // The video view is created in code and added full size to rlVideoWindow, then
        // initVideoWindowLayout sizes both to the screen.
        mVideoView = new AView(this);
        mVideoView.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams videorender = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videorender.leftMargin = 0;
        videorender.topMargin = 0;
        rlVideoWindow.addView(mVideoView, videorender);
        initVideoWindowLayout();
        //修改背景为帧动画
        ivRefresh.setBackgroundResource(R.drawable.anim_loading_view);
        //获取帧动画资源
        animation = (AnimationDrawable) ivRefresh.getBackground();
        showLoadAnimation();
        LogUtil.e("zhujian======cameraBean:" + cameraBean.getDevMac() + "," + cameraBean.getUsername());
        // Playback starts through the handler, so gidVideoPlay runs on the main looper after
        // initView returns.
        mHandler.sendEmptyMessage(VIDEO_PLAY);
        ivDuijiang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and hold to talk: ACTION_DOWN starts talking and shows the popup;
                // ACTION_UP or ACTION_CANCEL stops talking and hides it.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (player != null) {
                            source = (GlnkDataSource) player.getDataSource();
                            int nRet = source.startTalking();
                            // A return of -20 only raises the toast; the icon and popup still
                            // switch to the talking state.
                            if (nRet == -20) {
                                ToastUtils.showToast(getString(R.string.full_duplex_is_not_supported_please_turn_off_listening));
                            }
                            ivDuijiang.setImageResource(R.mipmap.icon_duijiang);
                            // One TalkbackPopup is created on the first press and reused
                            // afterwards.
                            if (speakDialog != null) {
                                speakDialog.showPopupWindow();
                            } else {
                                speakDialog = new TalkbackPopup(HCCameraPlayActivity.this);
                                speakDialog.showPopupWindow();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (player != null) {
                            ((GlnkDataSource) player.getDataSource()).stopTalking();
                            ivDuijiang.setImageResource(R.mipmap.icon_duijiang_weikaiqi);
                            if (speakDialog != null) {
                                speakDialog.dismiss();
                            }
                        }
                        break;
                }
                // Returning true consumes the gesture, so ACTION_UP and ACTION_CANCEL are still
                // delivered to this listener.
                return true;
            }
        });
        setLisenter();


    }

    /**
     * Subscribes to RxBus for HCUpdateCameraBeanEvent and replaces cameraBean and the bundle
     * entry. The settings screen opened next and any new recording or snapshot path then use the
     * updated bean. The subscription is bound to the lifecycle and also disposed in onDestroy.
     */
    private void setLisenter() {
        disposable = RxBus.getInstance().toObservable()
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Events that arrive once isfinish is set are ignored.
                        if (!isfinish) {
                            if (o instanceof HCUpdateCameraBeanEvent) {
                                HCUpdateCameraBeanEvent event = (HCUpdateCameraBeanEvent) o;
                                cameraBean = event.getCameraBean();
                                bundle.putSerializable("cameraBean", cameraBean);
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // mVideoView is null once destroy_2 has run, so after the exit dialog's confirm the
        // teardown does not run a second time here.
        if (mVideoView != null) {
            destroy_2();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is acquired on resume and released on pause, so the two calls stay paired.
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

    private void showLoadAnimation() {
        //去显示动画
        ivRefresh.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * Checks both fields before use, whereas showLoadAnimation expects initView to have set them.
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
     * Sizes the video window to the display's pixel size; e.g. a 2340x1080 display with
     * heightDivisor 1 gives rect 0,0,2340,1080.
     */
    private void initVideoWindowLayout() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        rect.left = 0;
        rect.top = 0;
        rect.right = screenWidth;
        rect.bottom = screenHeight / heightDivisor;
        setVideowindowLayoutParams(rect);
    }

    /**
     * Copies rect into rlVideoWindow's layout params, reading right and bottom as width and
     * height, then gives the video view the same size.
     */
    private void setVideowindowLayoutParams(Rect rect) {
        RelativeLayout.LayoutParams videorender = (RelativeLayout.LayoutParams) rlVideoWindow.getLayoutParams();
        videorender.leftMargin = rect.left;
        videorender.topMargin = rect.top;
        videorender.width = rect.right;
        videorender.height = rect.bottom;
        rlVideoWindow.setLayoutParams(videorender);
        videoviewLocateTo(rect);
    }

    private void videoviewLocateTo(Rect rect) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        // Margins come from the rect field and the size comes from the argument; callers pass the
        // field, so both agree.
        lp.leftMargin = this.rect.left;
        lp.topMargin = this.rect.top;
        lp.width = rect.right;
        lp.height = rect.bottom;
        mVideoView.setLayoutParams(lp);
    }

    /**
     * Dispatches taps; most controls first vibrate for 15 ms. The pan, sound and snapshot actions
     * do nothing when player is null.
     */
    @OnClick({R.id.rlVideoWindow, R.id.ivVideoUp, R.id.ivVideoDown, R.id.ivVideoLeft, R.id.ivVideoRight, R.id.ivBitstream, R.id.ivLuxiang, R.id.ivShengyin, R.id.ivZhaoxiang, R.id.ivDengpao, R.id.ivShezhi, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Back asks for confirmation; the dialog's confirm tears down the player and
                // finishes.
                warmTipsDialog(getString(R.string.connecting_are_you_sure_you_want_exit), 0);
                break;
            case R.id.rlVideoWindow:
                // Tapping the video shows or hides the control overlay.
                if (rlControl.getVisibility() == View.VISIBLE) {
                    rlControl.setVisibility(View.GONE);
                } else {
                    rlControl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivVideoUp:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (player == null) {
                    break;
                }
                source = (GlnkDataSource) player.getDataSource();
                // Pan commands go straight to the channel; each arrow sends its own command code
                // with the same second argument.
                source.getGlnkChannel().sendPTZCmd(9, 4);
                break;
            case R.id.ivVideoDown:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (player == null) {
                    break;
                }
                source = (GlnkDataSource) player.getDataSource();
                source.getGlnkChannel().sendPTZCmd(10, 4);
                break;
            case R.id.ivVideoLeft:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (player == null) {
                    break;
                }
                source = (GlnkDataSource) player.getDataSource();
                source.getGlnkChannel().sendPTZCmd(11, 4);
                break;
            case R.id.ivVideoRight:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (player == null) {
                    break;
                }
                source = (GlnkDataSource) player.getDataSource();
                source.getGlnkChannel().sendPTZCmd(12, 4);
                break;
            case R.id.ivBitstream:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                source = (GlnkDataSource) player.getDataSource();
                // Builds a mode request for the channel from VersionManager and flips
                // nCurVideoMode and the icon before sending; the sendData result is only logged.
                _TLV_V_VideoModeRequest m_tlvVideoMode = new _TLV_V_VideoModeRequest();
                m_tlvVideoMode.channel = (short) VersionManager.getInstance().getChannelNo();
                // HD switches to SD, and any other value switches to HD.
                if (nCurVideoMode == HCCameraConstant.OWSP_VIEWMODE_HD) {
                    m_tlvVideoMode.mode = HCCameraConstant.OWSP_VIEWMODE_SD;
                    nCurVideoMode = HCCameraConstant.OWSP_VIEWMODE_SD;
                    ivBitstream.setImageResource(R.mipmap.icon_biaoqing);
                } else {
                    m_tlvVideoMode.mode = HCCameraConstant.OWSP_VIEWMODE_HD;
                    nCurVideoMode = HCCameraConstant.OWSP_VIEWMODE_HD;
                    ivBitstream.setImageResource(R.mipmap.icon_gaoqing);
                }
                int nVideoRet = source.getGlnkChannel().sendData(CommonCode.TLV_T_VIDEOMODE_REQ, m_tlvVideoMode.serialize());
                LogUtil.e("zhujian==切换视频流模式==:" + nVideoRet);
                break;
            case R.id.ivLuxiang:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                synchronized (lock) {
                    source = (GlnkDataSource) player.getDataSource();
                    if (!isLuxiang) {
                        if (source == null) {
                            ToastUtils.showToast(getString(R.string.unknown_error_unable_record));
                            return;
                        }
                        // Recordings go under cameraPath/<devMac>/video, one file per start, named
                        // by the current time in milliseconds.
                        File path = new File(HCCameraConstant.cameraPath + File.separator + cameraBean.getDevMac() + File.separator + "video");

                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        isLuxiang = true;
                        ivLuxiang.setImageResource(R.mipmap.icon_luxiang);
                        // The return value is only logged; the flag, icon, indicator and toast
                        // switch to recording either way.
                        int nRet = source.startRecordVideo(5, path.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4");
                        LogUtil.e("zhujian startRecordVideo:" + nRet);
                        ivRound.setVisibility(View.VISIBLE);
                        // Starts the indicator blink; each LU_ZHI_ROUND message toggles ivRound
                        // and re-posts itself.
                        mHandler.sendEmptyMessageDelayed(LU_ZHI_ROUND, 500);
                        ToastUtils.showToast(getString(R.string.start_recording));
                    } else {
                        isLuxiang = false;
                        ivLuxiang.setImageResource(R.mipmap.icon_luxiang_weikaiqi);
                        source.stopRecordVideo();

                        // Removing the pending LU_ZHI_ROUND messages ends the blink loop before
                        // the indicator is hidden.
                        mHandler.removeMessages(LU_ZHI_ROUND);
                        ivRound.setVisibility(View.INVISIBLE);
                        ToastUtils.showToast(getString(R.string.stop_recording));
                    }
                }
                break;
            case R.id.ivShengyin:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                synchronized (lock) {
                    if (player != null) {
                        source = (GlnkDataSource) player.getDataSource();
                        if (!isShengyin) {
                            //打开
                            int nRet = source.startTracking();
                            isShengyin = true;
                            ivShengyin.setImageResource(R.mipmap.icon_shengyin);
                            if (nRet == -20) {
                                isShengyin = false;
                                ivShengyin.setImageResource(R.mipmap.icon_jingyin);
                                ToastUtils.showToast(getString(R.string.full_duplex_not_supported_please_turn_off_intercom));
                            }
                        } else {
                            //关闭
                            source.stopTracking();
                            isShengyin = false;
                            ivShengyin.setImageResource(R.mipmap.icon_jingyin);
                        }

                    }
                }
                break;
            case R.id.ivZhaoxiang:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                synchronized (lock) {
                    if (player != null) {
                        // shot is cleared first, so a null frame and a failed write both end in
                        // the failure toast.
                        shot = false;
                        Bitmap bt = player.getFrame();
                        if (null != bt) {
                            // Snapshots go under cameraPath/<devMac>/picture as <millis>.png.
                            File path = new File(HCCameraConstant.cameraPath + File.separator + cameraBean.getDevMac() + File.separator + "picture");
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            String strFileName = path.getAbsolutePath()
                                    + File.separator + System.currentTimeMillis() + ".png";
                            LogUtil.e("zhujian=====:" + strFileName);
                            File file = new File(strFileName);
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                bt.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                shot = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed in finally, so it is released whether
                                // compress succeeded or threw.
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        // close failures are ignored
                                    }
                                }
                            }
                        }

                        if (shot) {
                            ToastUtils.showToast(getString(R.string.successful_screenshots));
                        } else {
                            ToastUtils.showToast(getString(R.string.screenshots_failed));
                        }
                    }
                }
                break;
            case R.id.ivDengpao:
                // The loading animation stays up until a VIDEO_IOCTRL message arrives; that
                // handler hides it and opens the lamp dialog for a bulb mode response.
                showLoadAnimation();
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                source = (GlnkDataSource) player.getDataSource();
                // Fixed request payload; the device's reply, not the return value of sendData,
                // drives the next step.
                byte[] reqStr = "\0".getBytes();
                int bulbMode = source.getGlnkChannel().sendData(CommonCode.TLV_T_BULBMODE_REQ, reqStr);
                break;
            case R.id.ivShezhi:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                // Passes the same bundle, which setLisenter keeps updated with the latest camera
                // bean.
                IntentUtils.AtoBactivity(this, HCCameraSetActivity.class, bundle);
                break;
        }
    }

    /**
     * Creates the renderer and data source and starts the player. It returns false and does
     * nothing when cameraBean is missing or a player already exists, so a repeated VIDEO_PLAY
     * cannot start a second player. Channel, stream type and data type come from VersionManager,
     * and the MAC and credentials come from cameraBean.
     */
    private boolean gidVideoPlay() {
        if (null == cameraBean || null != player) {
            return false;
        }
        renderer = new AViewRenderer(this, mVideoView);
        renderer.setOnVideoSizeChangedListener(this);
        int nChannIndex = VersionManager.getInstance().getChannelNo();
        int nStreamType = VersionManager.getInstance().getStreamType();
        int nDataType = VersionManager.getInstance().getDataType();
        LogUtil.e("流数据类型:" + nDataType + ",通道号:" + nChannIndex + ",码流类型:" + nStreamType);
        // This local shadows the source field, which is only set later from
        // player.getDataSource().
        GlnkDataSource source = new GlnkDataSource(GlnkClient.getInstance());
        source.setMetaData(cameraBean.getDevMac(), cameraBean.getUsername(), cameraBean.getPassword(), nChannIndex, nStreamType, nDataType);
        source.setGlnkDataSourceListener(this);
        source.setTalkVolue(1.0);
        source.setTrackVole(1.0);

        // The order is prepare, attach the data source, attach the renderer, then start.
        player = new GlnkPlayer();
        player.prepare();
        player.setDataSource(source);
        player.setDisplay(renderer);
        player.start();
        return true;
    }


    /**
     * Only posts the size; the handler then fits the picture to the stored screen size, not to the
     * reported video size.
     */
    @Override
    public void onVideoSizeChanged(VideoRenderer video, int nWidth, int nHeight) {
        Message msg = new Message();
        msg.what = CommonCode.VIDEO_SIZE_CHANGE;
        msg.arg1 = nWidth;
        msg.arg2 = nHeight;
        mHandler.sendMessage(msg);
    }

    /**
     * Listener callbacks with empty bodies, like this one, ignore their events; the others pack
     * their values into Messages for mHandler so the handling runs on the main looper.
     */
    @Override
    public void onPermision(int nPermission) {
    }

    @Override
    public void onConnecting() {
        mHandler.sendEmptyMessage(CommonCode.VIDEO_ONCONNECTING);
    }

    @Override
    public void onConnected(int nMode, String strIp, int nPort) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putInt("mode", nMode);
        b.putString("ip", strIp);
        b.putInt("port", nPort);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_ONCONNECTED;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onLocalFileOpenResp(int nResp, int nFileFramesNum) {
    }

    /**
     * The error code travels in arg1; the VIDEO_ONAUTH case maps it to a message with
     * ErrorCodeToStr.
     */
    @Override
    public void onAuthorized(int nErrCode) {
        Message msg = new Message();
        msg.arg1 = nErrCode;
        msg.what = CommonCode.VIDEO_ONAUTH;
        mHandler.sendMessage(msg);
    }

    /**
     * Uses the literal code 10, which the handler's case 10 and destroy_2 also use.
     */
    @Override
    public void onTalkingResp(int nResp) {
        Message msg = new Message();
        msg.arg1 = nResp;
        msg.what = 10;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onDataRate(int nDataRate) {
        Message msg = new Message();
        msg.arg1 = nDataRate;
        msg.what = CommonCode.VIDEO_ONDATARATE;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onOpenVideoProcess(int nPercent) {
    }

    @Override
    public void onVideoFrameRate(int nPerSeconds) {
    }


    @Override
    public void onAppVideoFrameRate(int nPerSeconds) {
    }

    @Override
    public void onLocalFilePlayingStamp(int nTimeStamp) {
    }

    @Override
    public void onRemoteFileEOF() {
    }


    @Override
    public void onLocalFileEOF() {
    }

    @Override
    public void onRemoteFileResp(int nResp, int nFileLenInSeconds, int nFileFramesNum) {
    }

    @Override
    public void onEndOfFileCtrl(int nCmd) {
    }

    @Override
    public void onRemoteFileCtrlResp2(int nCmdResp, int nParam) {
    }

    /**
     * Passes the command type and raw payload; the handler acts only on TLV_T_BULBMODE_RSP.
     */
    @Override
    public void onIOCtrl(int nCmd, byte[] strCmdData) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putInt("type", nCmd);
        b.putByteArray("data", strCmdData);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_IOCTRL;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onReConnecting() {
        mHandler.sendEmptyMessage(CommonCode.VIDEO_RECONNING);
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

    /**
     * The result code travels in arg1 and is turned into a connection error text by the handler.
     */
    @Override
    public void onDisconnected(int iResultCode) {
        Message msg = new Message();
        msg.arg1 = iResultCode;
        msg.what = CommonCode.VIDEO_ONDISCONN;
        mHandler.sendMessage(msg);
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

    @Override
    public void onModeChanged(int mode, String ip, int port) {

    }

    @Override
    public void onJsonDataRsp(byte[] jsonStr) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putByteArray("data", jsonStr);
        msg.setData(b);
        msg.what = CommonCode.VIDEO_JSONDATA_RSP;
        mHandler.sendMessage(msg);
    }


    /**
     * Rebuilds the renderer's matrix so the video is stretched to nWidth by nHeight, and does
     * nothing when renderer is null. The scales are per axis, so the aspect ratio can change: e.g.
     * a 1280x720 video on a 2340x1080 screen gives xScale 2340/1280 ≈ 1.83 and yScale 1080/720 =
     * 1.5.
     */
    private void winSizeReset(int nWidth, int nHeight) {
        if (null == renderer) {
            return;
        }
        int orgW = renderer.getVideoWidth();
        int orgH = renderer.getVideoHeight();
        Matrix mx = ((AViewRenderer) renderer).getMatrix();
        if (nWidth == 0) {
            initMatrix(mx, orgW, orgH);
        }
        mx.reset();

        float xScale = nWidth / (float) (orgW * 1.0);
        float yScale = nHeight / (float) (orgH * 1.0);
        mx.postScale(xScale, yScale);

    }

    /**
     * Fits the video into rect while keeping its aspect ratio. If it is larger on either axis, it
     * scales by the axis with the bigger overflow and centres on the other: e.g. 1920x1080 into
     * 1280x720 overflows 640 against 360, so scale is 1280/1920 ≈ 0.667 and the y offset is
     * (720-720)/2 = 0. A video no larger than rect is only centred: 640x480 in 1280x720 shifts by
     * 320,120.
     */
    private void initMatrix(Matrix mx, int orgW, int orgH) {
        mx.reset();
        int outW = this.rect.right;
        int outH = this.rect.bottom;
        if ((orgW > outW) || (orgH > outH)) {

            if (orgW - outW > orgH - outH) {
                float scale = outW / (float) (orgW * 1.0);
                mx.postScale(scale, scale);
                mx.postTranslate(0, (outH - orgH * scale) / 2);
            } else {
                float scale = outH / (float) (orgH * 1.0);
                mx.postScale(scale, scale);
                mx.postTranslate((outW - orgW * scale) / 2, 0);
            }
        } else {
            mx.postTranslate((outW - orgW) / 2.0f, (outH - orgH) / 2.0f);
        }
    }


    //需要退出的温馨提示
    private void warmTipsDialog(String tips, int status) {
        // The dialog's confirm tears down the player and finishes; cancel leaves playback running.
        NewWarmTipsDialog warmTipsDialog = new NewWarmTipsDialog(this, tips, "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                destroy_2();
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        warmTipsDialog.show();
    }

    /**
     * Stops the loading animation and clears the handler's pending playback, blink, size and
     * talk-response messages. It then does the teardown on a new thread: through the source field,
     * if set, it stops listening, recording and talking; then it stops and releases the player and
     * releases the renderer.
     */
    private void destroy_2() {
        hideLoadAnimation();
        if (mHandler != null) {
            mHandler.removeMessages(LU_ZHI_ROUND);
            mHandler.removeMessages(VIDEO_PLAY);
            mHandler.removeMessages(CommonCode.VIDEO_SIZE_CHANGE);
            mHandler.removeMessages(10);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    if (source != null) {
                        if (source.isTracking()) {
                            source.stopTracking();
                        }
                    }
                    if (source != null) {
                        if (source.isRecordingVideo()) {
                            source.stopRecordVideo();
                        }
                    }
                    if (source != null) {
                        if (source.isTalking()) {
                            source.stopTalking();
                        }
                    }
                    source = null;
                    player.stop();
                    player.release();
                    player = null;
                }
                if (renderer != null) {
                    renderer.release();
                }
            }
        }).start();
        // Nulled right away on the calling thread, so onDestroy sees that teardown has already
        // begun.
        mVideoView = null;
    }

    /**
     * Builds mHandler here so it exists before initView posts VIDEO_PLAY. A no-argument Handler
     * binds to the current thread's looper, which is the main thread for an activity.
     */
    @SuppressLint("HandlerLeak")
    public HCCameraPlayActivity() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                byte[] data = null;
                switch (msg.what) {

                    // Reply to a device request: hides the loading animation and, for
                    // TLV_T_BULBMODE_RSP, decodes mode and key to open the lamp dialog.
                    case CommonCode.VIDEO_IOCTRL:
                        hideLoadAnimation();
                        Bundle b = msg.getData();
                        data = b.getByteArray("data");
                        int type = b.getInt("type");
                        if (type == CommonCode.TLV_T_BULBMODE_RSP) {
                            _TLV_T_BULBMODE_RSP bulbMode = new _TLV_T_BULBMODE_RSP();
                            bulbMode.deserilize(data);
                            dengpaoDialog(bulbMode.getMode(), bulbMode.getKey());
                        }
                        break;
                    case CommonCode.VIDEO_IOCTRL_MANU:
                        b = msg.getData();
                        data = b.getByteArray("data");
                        break;
                    case CommonCode.VIDEO_GET_FWD_ADDR:

                        b = msg.getData();
                        int nMode = b.getInt("mode");
                        String strHost = b.getString("ip");
                        int nPort = b.getInt("port");
                        break;
                    case CommonCode.VIDEO_JSONDATA_RSP:
                        b = msg.getData();
                        data = b.getByteArray("data");
                        String strVer = new String(data);
                        break;

                    case VIDEO_PLAY:
                        LogUtil.e("zhujian gidVideoPlay:" + gidVideoPlay());
                        break;
                    // Blinks ivRound every 500 ms until removeMessages stops it.
                    case LU_ZHI_ROUND:
                        if (ivRound.getVisibility() == View.VISIBLE) {
                            ivRound.setVisibility(View.INVISIBLE);
                        } else {
                            ivRound.setVisibility(View.VISIBLE);
                        }
                        mHandler.sendEmptyMessageDelayed(LU_ZHI_ROUND, 500);
                        break;
                    // Shows the loading animation again and a connection error text for the result
                    // code.
                    case CommonCode.VIDEO_ONDISCONN:
                        showLoadAnimation();
                        int iResultCode = msg.arg1;
                        String strTipsConnErr = ErrorCodeToStr.getConnErrStrByErrcode(HCCameraPlayActivity.this, iResultCode);
                        ToastUtils.showToast(strTipsConnErr);
                        break; //网络异常
                    case CommonCode.VIDEO_ONDATARATE:
                        int nDataRate = msg.arg1;
                        break; //数据速率

                    // Talkback response: 1 unmutes the player's microphone; any other value shows
                    // a failure toast.
                    case 10:
                        int nAuth = msg.arg1;
                        if (nAuth == 1) {
                            if (player != null) {
                                player.setMicrophoneMute(false);
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.intercom_open_failed));
                        }
                        break;


                    // The auth error text is shown if there is one; only code 1 hides the loading
                    // animation.
                    case CommonCode.VIDEO_ONAUTH:
                        int nErrCode = msg.arg1;
                        String strTips = ErrorCodeToStr.getAuthErrStrByErrcode(nErrCode);
                        if (strTips != null) {
                            ToastUtils.showToast(strTips);
                        }
                        if (nErrCode == 1) {
                            hideLoadAnimation();
                        }
                        break;

                    case CommonCode.VIDEO_ONCONNECTED:
                        Bundle bundle = msg.getData();
                        int mode = bundle.getInt("mode");
                        String ip = bundle.getString("ip");
                        int port = bundle.getInt("port");
                        break;

                    // Ignores the reported size and fits the picture to the stored screen size.
                    case CommonCode.VIDEO_SIZE_CHANGE: {
                        int nWidth = msg.arg1;
                        int nHeight = msg.arg2;
                        LogUtil.e("zhujian video size change nWidth = " + nWidth + ",nHeight = " + nHeight);
                        LogUtil.e("zhujian screenWidth/screenHeight:" + screenWidth + ",," + screenHeight);
                        winSizeReset(screenWidth, screenHeight);
                        break;
                    }

                    default:
                        break;
                }
            }
        };

    }

    /**
     * Opens the lamp dialog with the device's current mode and key. On confirm it shows the
     * loading animation and sends a change request built from the chosen mode and key, with 0 as
     * the third field. The animation is hidden by the next VIDEO_IOCTRL message.
     */
    private void dengpaoDialog(int mode, int sceneMode) {
        HCCameraLampDialog dialog = new HCCameraLampDialog(this, mode, sceneMode, vibrator, new HCCameraLampDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int mode, int key) {
                showLoadAnimation();
                source = (GlnkDataSource) player.getDataSource();
                _TLV_T_BULBMODE_RSP bulbMode = new _TLV_T_BULBMODE_RSP(mode, key, 0);
                int nResult = source.getGlnkChannel().sendData(CommonCode.TLV_T_CHANGEBULBMODE_REQ, bulbMode.seriealize());
                LogUtil.e("zhujian========设置灯泡模式===:" + nResult);
            }
        });
        dialog.show();

    }

    //自定义键盘事件监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit confirmation and consumes the event instead of finishing
        // straight away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            warmTipsDialog(getString(R.string.connecting_are_you_sure_you_want_exit), 0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
