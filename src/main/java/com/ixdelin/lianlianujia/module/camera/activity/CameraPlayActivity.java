/*
 * Full-screen live view for one networked camera passed in the launch extras. It registers the
 * camera with the shared manager, connects on a worker thread, and waits for status events.
 * Library callbacks are turned into messages, so mHandler updates camera state and views on the UI
 * thread. When the status reaches 100 it streams type 1 into the ShaderRender, hides the progress
 * view and requests parameter 8229, whose reply drives the flip and IR-cut controls. Camera audio
 * is queued in a CustomBuffer for AudioPlayer while playback is on, and push-to-talk sends
 * microphone chunks back. Recording, snapshots, resolution changes, fling panning and pinch zoom
 * come from the control views and touch gestures.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.bluecamlib.CameraBean;
import com.bluecamlib.CameraManager;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.AudioPlayer;
import com.ixdelin.lianlianujia.module.camera.CustomAudioRecorder;
import com.ixdelin.lianlianujia.module.camera.CustomBuffer;
import com.ixdelin.lianlianujia.module.camera.CustomBufferData;
import com.ixdelin.lianlianujia.module.camera.CustomBufferHead;
import com.ixdelin.lianlianujia.module.camera.ShaderRender;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.module.camera.constant.CameraConstant;
import com.ixdelin.lianlianujia.module.camera.dialog.SelectResolutionDialog;
import com.ixdelin.lianlianujia.module.camera.entry.ParameterBean;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.ixdelin.lianlianujia.view.popupview.TalkbackPopup;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraPlayActivity extends CameraBaseActivity implements ShaderRender.RenderListener, CustomAudioRecorder.AudioRecordResult, View.OnTouchListener, GestureDetector.OnGestureListener, View.OnClickListener {
    /**
     * Written into the header of every audio chunk that onAudioDataEvent builds before queuing it
     * in audioBuffer for AudioPlayer.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0x00FF00FF;
    GLSurfaceView glSurfaceView;
    ImageView ivIrcut;
    ImageView ivBack;
    ImageView ivSpeech;
    private Bundle bundle;
    private BCamera camera;
    private TalkbackPopup speakDialog;
    private LoadingPopup refresh;
    private ShaderRender render;

    /**
     * 音频缓冲
     */
    private CustomBuffer audioBuffer;


    /**
     * 音频播放实例
     */
    private AudioPlayer audioPlayer;

    /**
     * 是否开启音频
     */
    private boolean isOpenAudio = false;

    /**
     * 视频录制
     */
    private boolean isStartRecord = false;

    /**
     * 标识码流是否加载完成
     */
    private boolean isLoaded = false;
    /**
     * 录音音频类
     */
    private CustomAudioRecorder audioRecorder = null;


    /**
     * 视频宽度
     */
    private int videoW;

    /**
     * 视频高度
     */
    private int videoH;
    /**
     * 视频上下翻转
     */
    private boolean m_bUpDownMirror = false;

    /**
     * 视频左右翻转
     */
    private boolean m_bLeftRightMirror = false;

    /**
     * Last IR-cut value, 0 or 1. It is read from the parameter 8229 reply or set by the ivIrcut
     * toggle, and openIrcut decides what to send from it.
     */
    private int ircut;
    /**
     * Flip code from the 8229 reply (0 none, 1 up-down, 2 left-right, 3 both); onGetParamsEvent
     * turns it into the two mirror flags.
     */
    private int flip;
    private GestureDetector gestureDetector;
    /**
     * Finger distance at the last zoom step. Each pinch step moves this baseline, so zoom fires
     * once per further 10 px change rather than continuously.
     */
    private float startDis;
    /**
     * 分辨率dialog
     */
    private List<ParameterBean> resolutionBeans = new ArrayList<>();

    TextView tvResolution;

    LinearLayout llSetting;

    LinearLayout ctrlPanel;

    ImageView ivTakephoto;
    ImageView ivRecord;
    ImageView ivVideo;
    ImageView ivHideBar;
    LinearLayout llLzz;
    TextView tvLzzTime;
    TextView tvLzz;
    /**
     * elapsedRealtime when recording began. The LU_ZHI_ROUND tick measures from it and resets it
     * to now if it is 0.
     */
    private long baseTimer;
    ImageView ivVoice;

    ImageView ivFour;
    ImageView ivUpDown;
    ImageView ivLeftRigth;

    ImageView ivSetting;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so the title and fullscreen
        // flags are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_play;
    }


    @Override
    protected void initView(Intent intent) {
        // The camera arrives serialized under "BCamera" in the launch extras. The bundle is kept
        // so the settings and record list screens are opened with the same extras.
        bundle = getIntent().getExtras();
        camera = (BCamera) bundle.getSerializable("BCamera");
        //判断如果camera为空，则提示用户，然后退出该页面
        if (camera != null) {
            refreshUIshow();
            // Registered with the shared device manager before connecting; onDestroy deletes it
            // again.
            CameraManager.getDeviceManager().addCamera(camera);
            //开启线程连接设备
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    // connectCamera runs off the UI thread, and its outcome arrives later through
                    // onCameraStatusChangeEvent.
                    camera.connectCamera();
                }
            });

            gestureDetector = new GestureDetector(this, this);
            // render is handed to setStreamCallBack once the status reaches 100. As the render
            // listener, this activity receives loadComplete with the frame size.
            render = new ShaderRender(glSurfaceView);
            glSurfaceView.setRenderer(render);
            render.setListener(this);
            // Touches on the surface go to onTouch, which splits one-finger gestures from pinch
            // zoom.
            glSurfaceView.setOnTouchListener(this);

            //音频初始化类
            audioBuffer = new CustomBuffer();
            audioRecorder = new CustomAudioRecorder(this);

            onListener();

        } else {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
            finish();
        }

        // The second constructor argument is the stream type passed to playStream. The initial
        // stream uses 1, the same type as the second entry here.
        resolutionBeans.add(new ParameterBean(getString(R.string.high_definition), 0));
        resolutionBeans.add(new ParameterBean(getString(R.string.standard_definition), 1));
        resolutionBeans.add(new ParameterBean(getString(R.string.fluent), 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquiring here and releasing in onPause keeps the lock held only while the screen is in
        // the foreground.
        if (mWakeLock != null) {
            //得到锁
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            //释放锁
            mWakeLock.release();
        }
    }

    private void onListener() {
        ivSpeech.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Push-to-talk: pressing stops playback, opens the talk channel and starts
                // microphone capture, whose chunks come back through AudioRecordData. Releasing
                // closes the talk channel, stops capture and restarts playback.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (vibrator != null) {
                            vibrator.vibrate(15);
                        }
                        //采集音频
                        stopPlayAudio();
                        if (audioRecorder != null) {
                            camera.openTalk();
                            audioRecorder.startRecord();
                        }
                        if (speakDialog != null) {
                            speakDialog.showPopupWindow();
                        } else {
                            // The popup is created on the first press and reused afterwards.
                            speakDialog = new TalkbackPopup(CameraPlayActivity.this);
                            speakDialog.showPopupWindow();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (audioRecorder != null) {
                            camera.closeTalk();
                            audioRecorder.stopRecord();
                        }
                        //关闭采集，播放数据
                        playAudio();
                        if (speakDialog != null) {
                            speakDialog.dismiss();
                        }
                        break;
                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch except the surface tap and back vibrates first. It then drops the click
        // with a toast if isFastClick2 reports it came too soon after the previous one.
        switch (v.getId()) {
            case R.id.glSurfaceView:
                // Tapping the surface shows or hides the back button, settings row and control
                // panel together, keyed on ivBack's visibility.
                if (ivBack.getVisibility() == View.VISIBLE) {
                    ivBack.setVisibility(View.GONE);
                    llSetting.setVisibility(View.GONE);
                    ctrlPanel.setVisibility(View.GONE);
                } else {
                    ivBack.setVisibility(View.VISIBLE);
                    llSetting.setVisibility(View.VISIBLE);
                    ctrlPanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivUpDown:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                // Button selection flips before upDownFun runs. The mirror flags that choose the
                // flip code are updated only from the camera's reply, not from this selection.
                if (ivUpDown.isSelected()) {
                    ivUpDown.setSelected(false);
                } else {
                    ivUpDown.setSelected(true);
                }
                upDownFun(v);
                break;
            case R.id.ivLeftRigth:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (ivLeftRigth.isSelected()) {
                    ivLeftRigth.setSelected(false);
                } else {
                    ivLeftRigth.setSelected(true);
                }
                leftRightFun(v);
                break;
            case R.id.ivRecord:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                IntentUtils.AtoBactivity(this, RecordListActivity.class, bundle);
                break;
            case R.id.ivVideo:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                // The recording on/off state is kept in ivRecord's selected flag and
                // isStartRecord. recordVideo reads isStartRecord, so it is set before the call.
                if (ivRecord.isSelected()) {
                    llLzz.setVisibility(View.GONE);
                    ivRecord.setSelected(false);
                    isStartRecord = false;
                } else {
                    llLzz.setVisibility(View.VISIBLE);
                    ivRecord.setSelected(true);
                    isStartRecord = true;
                }
                recordVideo(v);
                break;
            case R.id.ivBack:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                warmTipsDialog(getString(R.string.connecting_are_you_sure_you_want_exit), 0);
                break;
            case R.id.ivTakephoto:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                takePicture(v);
                break;

            case R.id.ivVoice:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                // The talk button is visible only while audio is on; openAudio then acts on the
                // isOpenAudio value set here.
                if (ivVoice.isSelected()) {
                    ivVoice.setSelected(false);
                    isOpenAudio = false;
                    ivSpeech.setVisibility(View.GONE);
                } else {
                    ivVoice.setSelected(true);
                    isOpenAudio = true;
                    ivSpeech.setVisibility(View.VISIBLE);
                }
                openAudio(v);
                break;
            case R.id.tvResolution:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                showResolutionDialog();
                break;
            case R.id.ivSetting:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                IntentUtils.AtoBactivity(this, CameraSetActivity.class, bundle);
                break;
            case R.id.ivIrcut:
                if (vibrator != null) {
                    vibrator.vibrate(15);
                }
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                // Example: tapping a selected button sets ircut to 0, and openIrcut then sends
                // value 1 for parameter 14 with the _s icon.
                if (ivIrcut.isSelected()) {
                    ircut = 0;
                    ivIrcut.setSelected(false);
                } else {
                    ircut = 1;
                    ivIrcut.setSelected(true);
                }
                openIrcut(v);
                break;

        }
    }

    private void warmTipsDialog(String msg, int requestCode) {
        // Confirm closes the activity; cancel leaves it open.
        NewWarmTipsDialog twoBtnTipDailog = new NewWarmTipsDialog(this, msg, "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        twoBtnTipDailog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when render exists, which means initView found a camera. Any exception, such
        // as from absent extras, shows the parse error and finishes.
        try {
            if (render != null) {
                bundle = getIntent().getExtras();
                camera = (BCamera) bundle.getSerializable("BCamera");
                if (camera == null) {
                    ToastUtils.showToast(getString(R.string.data_parsing_error));
                    finish();
                }
                // Fresh audio buffer and recorder, then the stream restarts at type 1 and
                // parameters are re-read, matching what a status-100 event does.
                audioBuffer = new CustomBuffer();
                audioRecorder = new CustomAudioRecorder(this);
                camera.setStreamCallBack(render);
                camera.playStream(1);
                camera.getCameraParam(8229);
            }
        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
            finish();
        }
    }

    public void upDownFun(View v) {
        this.setUpDownFlip();
    }

    public void leftRightFun(View view) {
        this.setLefgRightFlip();
    }

    public void openIrcut(View v) {
        // An ircut of 0 sends value 1 for parameter 14 and shows the _s icon; any other value
        // sends 0 and shows the plain icon.
        if (ircut == 0) {
            camera.setCameraParam(14, 1);
            ivIrcut.setImageResource(R.drawable.play_ir_cut_s);
        } else {
            camera.setCameraParam(14, 0);
            ivIrcut.setImageResource(R.drawable.play_ir_cut);
        }
    }

    public void showResolutionDialog() {
        new SelectResolutionDialog(this, resolutionBeans, new SelectResolutionDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ParameterBean data) {
                //将音频关闭，并置位为false
                ivVoice.setSelected(false);
                // Audio is switched off the same way as the ivVoice off branch, so the user must
                // turn it on again after a resolution change.
                isOpenAudio = false;
                ivSpeech.setVisibility(View.GONE);
                stopPlayAudio();
                // The current stream is closed before reopening with the chosen type, which is 0,
                // 1 or 2 from resolutionBeans.
                camera.closeStream();
                camera.playStream(data.getType());
                tvResolution.setText(data.getName());
            }
        }).show();
    }

    public void recordVideo(View v) {
        if (null == camera) {
            return;
        }

        if (isStartRecord) {
            // Path layout: cameraPath/<device MAC>/video/<millis>.mp4; the folder is created on
            // first use.
            File videoDir = new File(CameraConstant.cameraPath + File.separator + camera.getCameraBean().getDevMac() + File.separator + "video");
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
            String fileName = videoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
            System.out.println("----------------fileName == " + fileName);
            // videoW and videoH come from the first loadComplete call, so they are still 0 if no
            // frame has loaded yet.
            camera.startRecordVideo(fileName, videoW, videoH);//开启录像
            baseTimer = SystemClock.elapsedRealtime();
            // Starts the once-a-second LU_ZHI_ROUND tick that updates tvLzzTime. The tick reposts
            // itself until it is removed in the stop branch or in onDestroy.
            mHandler.sendEmptyMessageDelayed(CameraConstant.LU_ZHI_ROUND, 1000);
            ToastUtils.showToast(getString(R.string.recording_start));
        } else {
            camera.stopRecordVideo();//关闭录像
            tvLzzTime.setText("00:00:00");
            mHandler.removeMessages(CameraConstant.LU_ZHI_ROUND);
            ToastUtils.showToast(getString(R.string.end_recording));
        }
    }

    public void takePicture(View v) {
        //配置路径
        File cameraPictureDir = new File(CameraConstant.cameraPath + File.separator + camera.getCameraBean().getDevMac() + File.separator + "picture");
        if (!cameraPictureDir.exists()) {
            cameraPictureDir.mkdirs();
        }
        String picturePath = cameraPictureDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
        System.out.println("filePath ==" + picturePath);
        camera.takePicture(picturePath);
        ToastUtils.showToast(getString(R.string.photo_taken_successfully));
    }

    public void openAudio(View v) {
        // The flag has already been set by the ivVoice click; this method only dispatches to start
        // or stop.
        if (isOpenAudio) {
            isOpenAudio = true;
            playAudio();
        } else {
            isOpenAudio = false;
            stopPlayAudio();
        }
    }

    /**
     * 开启音频
     */
    public void playAudio() {
        // Playback needs a camera at status 100. The buffer is cleared so earlier chunks are not
        // played, and the player is created lazily because stopPlayAudio drops it.
        if (camera == null) {
            return;
        }
        if (camera.getStatus() != 100) {
            return;
        }
        audioBuffer.ClearAll();
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(audioBuffer);
        }
        audioPlayer.AudioPlayStart();
        camera.openAudio();
    }

    /**
     * 停止音频
     */
    public void stopPlayAudio() {
        // The buffer is cleared even when there is no player. closeAudio and the player stop run
        // only when a player exists, and nulling it makes the next playAudio build a new one.
        audioBuffer.ClearAll();
        if (audioPlayer != null) {
            if (camera != null) {
                camera.closeAudio();
            }
            audioPlayer.AudioPlayStop();
            audioPlayer = null;
        }
    }

    /**
     * 设置视频翻转（0=不翻转，1=上下，2=左右，3=上下+左右
     */
    public void setUpDownFlip() {
        // Toggles the up-down part of the flip code and keeps the left-right part. For example,
        // with only left-right mirrored (2) it sends 3, and with both mirrored (3) it sends 2.
        int temp = 0;
        /**
         * 0=不翻转，1=上下，2=左右，3=上下+左右
         */
        if (m_bUpDownMirror) {
            if (m_bLeftRightMirror) {
                temp = 2;
            } else {
                temp = 0;
            }
        } else {
            if (m_bLeftRightMirror) {
                temp = 3;
            } else {
                temp = 1;
            }
        }
        int cameraValue = temp;
        // The mirror flags are not changed here. getCameraParam(8229) asks for the new flip, and
        // onGetParamsEvent updates the flags and buttons from the reply.
        camera.setCameraParam(5, cameraValue);
        camera.getCameraParam(8229);
        LogUtil.e("cameraValue", cameraValue + "");
    }

    public void setLefgRightFlip() {
        // Mirror of setUpDownFlip for the left-right part: with only up-down mirrored (1) it sends
        // 3, with both (3) it sends 1. Here the value is sent inside each branch.
        int temp = 0;
        /**
         * 0=不翻转，1=上下，2=左右，3=上下+左右
         */
        if (m_bLeftRightMirror) {
            if (m_bUpDownMirror) {
                temp = 1;
                camera.setCameraParam(5, 1);
            } else {
                temp = 0;
                camera.setCameraParam(5, 0);
            }
        } else {
            if (m_bUpDownMirror) {
                temp = 3;
                camera.setCameraParam(5, 3);
            } else {
                temp = 2;
                camera.setCameraParam(5, 2);
            }
        }
        int cameraValue = temp;
        LogUtil.e("cameraValue", cameraValue + "");
        camera.getCameraParam(8229);
    }

    @Override
    public void loadComplete(int status, int width, int height) {
        // Only the first frame size is stored; later calls leave videoW and videoH unchanged.
        if (!isLoaded) {
            isLoaded = true;
            videoW = width;
            videoH = height;
        }
    }

    @Override
    public void onCameraStatusChangeEvent(long camhandle, int status) {
        // Library callback. The status and handle are packed into a message, so camera.setStatus
        // and the UI updates run in mHandler.handleMessage.
        final Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putLong("camHandler", camhandle);
        message.setData(bundle);
        message.what = CameraConstant.CAMERA_STATUS_CHANGES;
        mHandler.sendMessage(message);
    }

    @Override
    public void onAudioDataEvent(long camhandle, byte[] data, int size) {
        // Audio from other camera handles is ignored. Each chunk gets a header with its size and
        // the start code, and it is queued only while the player is running, so chunks that arrive
        // with audio off are dropped.
        if (camera == null) {
            return;
        }
        if (camhandle == camera.getCamHandler()) {
            CustomBufferHead head = new CustomBufferHead();
            CustomBufferData bufferData = new CustomBufferData();
            head.length = size;
            head.startcode = AUDIO_BUFFER_START_CODE;
            bufferData.head = head;
            bufferData.data = data;
            if (audioPlayer != null && audioPlayer.isAudioPlaying()) {
                audioBuffer.addData(bufferData);
            }
        }
    }

    @Override
    public void onSetParamsEvent(long camHandler, long paramType, int paramResult) {

    }

    @Override
    public void onGetParamsEvent(long camHandler, long paramType, String params) {
        if (camera == null) {
            return;
        }
        // Only the reply to parameter 8229 for this camera is parsed. A missing flip or ircut key
        // throws JSONException, which is printed, and nothing is updated.
        if (camHandler == camera.getCamHandler() && paramType == 8229) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                LogUtil.e("get的回调", jsonObject.toString());
                flip = jsonObject.getInt("flip");//翻转参数 0=不翻转，1=上下，2=左右，3=上下+左右
                ircut = jsonObject.getInt("ircut");
                // Mirror flags and button states are set on the UI thread. A flip value outside 0
                // to 3 leaves them as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (flip == 0) {
                            m_bUpDownMirror = false;
                            m_bLeftRightMirror = false;
                            ivUpDown.setSelected(false);
                            ivLeftRigth.setSelected(false);
                        } else if (flip == 1) {
                            m_bUpDownMirror = true;
                            m_bLeftRightMirror = false;
                            ivUpDown.setSelected(true);
                            ivLeftRigth.setSelected(false);
                        } else if (flip == 2) {
                            m_bUpDownMirror = false;
                            m_bLeftRightMirror = true;
                            ivUpDown.setSelected(false);
                            ivLeftRigth.setSelected(true);
                        } else if (flip == 3) {
                            m_bUpDownMirror = true;
                            m_bLeftRightMirror = true;
                            ivUpDown.setSelected(true);
                            ivLeftRigth.setSelected(true);
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSerchEvent(CameraBean cameraBean) {

    }

    @Override
    public void AudioRecordData(byte[] data, int size) {
        // Each recorded microphone chunk is forwarded to the camera's talk channel as soon as it
        // is produced.
        if (null == camera) {
            return;
        }
        camera.sendTalkData(data, size);
    }

    /**
     * 获取camera对象
     *
     * @param camera
     */
    @Override
    public void onCameraAddEvent(BCamera camera) {
        // Hands the added camera to mHandler, which replaces the camera field with it on the
        // handler's thread.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BCamera", camera);
        message.setData(bundle);
        message.what = CameraConstant.CAMERA_ADD_EVENT;
        mHandler.sendMessage(message);
    }

    @Override
    public void onCameraSnapShotEvent(long l, byte[] bytes, int i) {

    }

    /**
     * Created during activity construction, so this no-argument Handler runs on the main thread
     * and lets callbacks from other threads touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int status;
            //刷新状态
            switch (msg.what) {
                case CameraConstant.CAMERA_STATUS_CHANGES:
                    status = bundle.getInt("status");
                    long camHandle = bundle.getLong("camHandler");
                    // The status is stored on the camera first, because playAudio checks getStatus
                    // against 100.
                    camera.setStatus(status);
                    // At 100 the stream goes to render at type 1, parameter 8229 is requested to
                    // sync the flip and IR-cut controls, and the progress view is hidden. The
                    // other listed codes show it again with a toast, and unlisted codes only
                    // update the stored status.
                    if (status == 100) {
                        //开始播放码流
                        camera.setStreamCallBack(render);
                        camera.playStream(1);
                        //开始获取
                        camera.getCameraParam(8229);
                        refreshUIDismiss();
                    } else if (status == 0) {
                        refreshUIshow();
                        ToastUtils.showToast("设备连接中");
                    } else if (status == 10) {
                        refreshUIshow();
                        ToastUtils.showToast(getString(R.string.connection_timed_out));
                    } else if (status == 101) {
                        refreshUIshow();
                        ToastUtils.showToast(getString(R.string.connection_error));
                    } else if (status == 5) {
                        refreshUIshow();
                        ToastUtils.showToast(getString(R.string.device_id_error));
                    } else if (status == 9) {
                        refreshUIshow();
                        ToastUtils.showToast(getString(R.string.devicesettime_tost_3));
                    } else if (status == 11) {
                        refreshUIshow();
                        ToastUtils.showToast("断开连接");
                    }


                    break;
                case CameraConstant.CAMERA_ADD_EVENT:
                    camera = (BCamera) bundle.getSerializable("BCamera");
                    break;
                case CameraConstant.LU_ZHI_ROUND:
                    // Example: 3725 seconds since baseTimer formats as 01:02:05 (3725/3600 = 1,
                    // 125/60 = 2, 3725%60 = 5).
                    if (0 == baseTimer) {
                        baseTimer = SystemClock.elapsedRealtime();
                    }
                    int m_dwRecTimeTotal = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                    String hourTime = new DecimalFormat("00").format(m_dwRecTimeTotal / 3600);
                    String minuteTime = new DecimalFormat("00").format((m_dwRecTimeTotal % 3600) / 60);
                    String secondTime = new DecimalFormat("00").format(m_dwRecTimeTotal % 60);
                    tvLzzTime.setText(hourTime + ":" + minuteTime + ":" + secondTime);
                    mHandler.sendEmptyMessageDelayed(CameraConstant.LU_ZHI_ROUND, 1000);
                    break;
            }
        }
    };

    /**
     * 控制镜头，设备上移
     *
     * @param view
     */
    public void up(View view) {
        // Each direction starts a background task that sends the move code, waits 1.5 s and then
        // sends the matching stop code.
        new ControlCameraTask(0).execute();
    }

    /**
     * 控制镜头，设备下移
     *
     * @param view
     */
    public void down(View view) {
        new ControlCameraTask(2).execute();
    }

    /**
     * 控制镜头，设备左移
     *
     * @param view
     */
    public void left(View view) {
        new ControlCameraTask(4).execute();
    }

    /**
     * 控制镜头，设备右移
     *
     * @param view
     */
    public void right(View view) {
        new ControlCameraTask(6).execute();
    }

    /**
     * 采用异步任务控制设备
     */
    private class ControlCameraTask extends AsyncTask<Void, Void, Integer> {
        /**
         * 控制类型：0=上，2=下，4=左，6=右；1停上，3停下，5停左，7停右
         */
        private int type;

        public ControlCameraTask(int type) {
            this.type = type;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Runs on the AsyncTask worker, so the 1.5 s sleep does not block the UI. An interrupt
            // cuts the wait short but the stop code is still sent, and a type other than 0, 2, 4
            // or 6 sends nothing.
            if (type == 6) {
                camera.controlCamera(6);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                camera.controlCamera(7);
            } else if (type == 4) {
                camera.controlCamera(4);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                camera.controlCamera(5);
            } else if (type == 0) {
                camera.controlCamera(0);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                camera.controlCamera(1);
            } else if (type == 2) {
                camera.controlCamera(2);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                camera.controlCamera(3);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        LogUtil.e("ondown");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        LogUtil.e("onshow");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        LogUtil.e("onsingletapup");

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        LogUtil.e("onscroll");

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        LogUtil.e("onlongpress");
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Despite their names, xVelocity and yVelocity are the absolute pixel distances between
        // the fling's start and end points, not speeds.
        float x = motionEvent1.getX() - motionEvent.getX();
        float y = motionEvent1.getY() - motionEvent.getY();
        float xVelocity = Math.abs(x);
        float yVelocity = Math.abs(y);
        // A fling counts only beyond 60 px along its dominant axis. The strict comparisons mean at
        // most one branch fires, and an exact diagonal fires none. Example: dragging 100 px right
        // and 20 px down calls left().
        if (xVelocity > 60 && xVelocity > yVelocity) {
            if (x > 0) {
                left(glSurfaceView);
            } else {
                right(glSurfaceView);
            }

        }
        if (yVelocity > 60 && yVelocity > xVelocity) {
            if (y > 0) {
                up(glSurfaceView);
            } else {
                down(glSurfaceView);
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float endDis = 0;
        // One finger goes to the gesture detector, whose fling pans the camera. Two or more
        // fingers fall through the default label into the pinch logic, which guarantees that
        // distance has a second pointer.
        switch (event.getPointerCount()) {
            case 1:
                return gestureDetector.onTouchEvent(event);
            default:
            case 2:
                //缩放手势
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        startDis = distance(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        endDis = distance(event);
                        // Zoom moves in 10 px steps: from a 200 px baseline, reaching 211 px calls
                        // zoomin and moves the baseline to 211.
                        if (endDis - startDis > 10f) {// 放大手势
                            startDis = endDis;
                            render.zoomin();
                        } else if (endDis - startDis < -10f) {// 缩小手势
                            startDis = endDis;
                            render.zoomout();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        startDis = distance(event);
                        break;
                }
                // Pinch events are left unconsumed.
                return false;
        }

    }

    /**
     * 缩放时计算两触点距离
     *
     * @param event
     * @return
     */
    private float distance(MotionEvent event) {
        // Euclidean distance between the first two pointers; callers must have at least two.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish directly; the screen closes only through the dialog's confirm
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            warmTipsDialog(getString(R.string.connecting_are_you_sure_you_want_exit), 0);
            return true;//点击返回键的时候不执行finish
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop any running recording before closing the stream, stop the timer
        // tick, unregister the listener, then remove the camera from the manager and stop audio.
        super.onDestroy();
        if (render != null) {
            render = null;
        }
        if (camera != null) {
            if (isStartRecord) {
                camera.stopRecordVideo();
                isStartRecord = false;
            }
            camera.closeStream();
        }
        mHandler.removeMessages(CameraConstant.LU_ZHI_ROUND);
        //注销事件
        CameraManager.getDeviceManager().unRegisterEventListener(this);
        //删除camera
        if (camera != null) {
            CameraManager.getDeviceManager().deleteCamera(camera);
            stopPlayAudio();
        }
    }

}
