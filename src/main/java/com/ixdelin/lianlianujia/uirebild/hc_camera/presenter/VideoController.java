/*
 * A player controller overlay built on RelativeLayout: it inflates the controller layout, wires
 * play/pause, mute, screenshot and seek-bar controls, and turns drags on the progress area into
 * seek, volume or brightness changes. Playback queries and commands go through the VideoBusiness
 * given to setVideoBusiness, which must be set before any touch or click, and setVideoBean must be
 * called before a screenshot is taken. Touches flow from onTouch into a GestureDetector: onDown
 * snapshots the play times, the first onScroll picks a mode into GESTURE_FLAG, later scroll events
 * step that mode, and ACTION_UP commits a seek and clears the mode. isShow tracks whether the
 * control bar is visible, and a Handler message hides it five seconds after it is shown during
 * playback. The context must be an Activity, because the constructor casts it to reach the
 * window's brightness.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.VideoBean;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ScreenUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 视频播放器的controller
 */

public class VideoController extends RelativeLayout implements GestureDetector.OnGestureListener,View.OnTouchListener,View.OnClickListener,SeekBar.OnSeekBarChangeListener{
    /**
     * Both volumes use the STREAM_MUSIC index scale; currentVolume is re-read from AudioManager
     * before each change, so volume changes made outside this view are respected.
     */
    private int maxVolume;//最大音量
    private int currentVolume;//当前音量
    /**
     * Brightness is kept on a 0–255 scale, so a window brightness float of 0.5 is stored as 127.
     */
    private int currentBrightness;//当前亮度
    private int maxBrightness;//最大亮度

    //手指滑动距离阈值
    private int slop;
    /**
     * Set in onDown and cleared at the end of each onScroll, so the gesture mode is chosen only
     * once per touch, from the first scroll delta.
     */
    private boolean firstScroll = false;

    /**
     * 滑动的状态
     */
    private final int GESTURE_MODIFY_PROGRESS = 1;//进度
    private final int GESTURE_MODIFY_VOLUME = 2;//音量
    private final int GESTURE_MODIFY_BRIGHTNESS = 3;//亮度
    /**
     * HIDE_CONTROLLER is a Handler message code, not a gesture mode, and shares the int space only
     * by value.
     */
    private final int HIDE_CONTROLLER = 4;//延迟5秒隐藏

    private Context mContext;
    private GestureDetector progressGestureDetector;
    private VideoBusiness videoBusiness;

    private AudioManager audiomanager;
    private WindowManager.LayoutParams brightnessLp;
    private VideoBean bean;

    private int currentPosition;//当前播放进度
    private int totalPosition;//当前播放总时间
    /**
     * Never negative: setCurrentProgress clamps it to 0 before onTouch passes it to seekToPlay on
     * ACTION_UP.
     */
    private int targetTime;//滑动后的目标进度


    /**
     * 0 means no mode is active; onTouch resets it on every ACTION_UP, so each gesture starts
     * unclassified.
     */
    private int GESTURE_FLAG = 0;//滑动模式;1-进度；2-音量；3-亮度

    /**
     * Read by toggle and by the hide message, so it must change together with mMediaController's
     * visibility.
     */
    public boolean isShow = true;
    private View mContainer;
    private FrameLayout flProgressIndicator;
    private ProgressBar progressBar;
    private TextView tvVideoInfo;

    private RelativeLayout rlVideoController;
    private LinearLayout mMediaController,progressArea;
    private ImageView ivVideoPlay,ivVideoPlayPause,ivJingyin,ivJietu;
    private TextView tvVideoTime,tvVideoTotaltime;
    private SeekBar sbProgress;

    public VideoController(Context context) {
        this(context,null);
    }


    public VideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mHandler's field initializer has already run before this body, and init must come before
     * initListener because the listeners are attached to views that initView inflates.
     */
    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
        initListener();
    }

    private void init(){
        audiomanager= ( AudioManager ) getContext().getSystemService(Context. AUDIO_SERVICE);
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // This cast throws if the view is created with a non-Activity context.
        brightnessLp =((Activity) mContext).getWindow().getAttributes();
        currentBrightness=getCurrentBrightness();
        maxBrightness=255;
        //初始化控件
        initView();
    }
    private void initView(){
        mContainer =View.inflate(mContext, R.layout.video_controller, null);
        flProgressIndicator = findView(R.id.flProgressIndicator);
        progressBar = findView(R.id.pbGestureProgress);
        tvVideoInfo=findView(R.id.tvVideoInfo);

        rlVideoController=findView(R.id.rlVideoController);
        mMediaController=findView(R.id.llController);
        progressArea=findView(R.id.progressArea);
        ivVideoPlay=findView(R.id.ivVideoPlay);
        ivVideoPlayPause=findView(R.id.ivVideoPlayPause);
        ivJingyin=findView(R.id.ivJingyin);
        ivJietu=findView(R.id.ivJietu);
        tvVideoTime=findView(R.id.tvVideoTime);
        tvVideoTotaltime=findView(R.id.tvVideoTotaltime);
        sbProgress=findView(R.id.sbProgress);

        // Writes the volume just read back to the stream, which sets the mute icon to match before
        // the view is shown.
        setShengyinState(currentVolume);
        addView(mContainer);
    }
    private void initListener() {
        progressGestureDetector= new GestureDetector(mContext, this);
        progressGestureDetector.setIsLongpressEnabled(true);//设置长按监听
        // A long-clickable view consumes the touch in its own onTouchEvent, so the area keeps
        // receiving move and up events even though onDown returns false.
        progressArea.setLongClickable(true);
        progressArea.setOnTouchListener(this);
        mMediaController.setOnClickListener(this);
        rlVideoController.setOnClickListener(this);
        ivVideoPlayPause.setOnClickListener(this);
        ivJingyin.setOnClickListener(this);
        ivJietu.setOnClickListener(this);
        ivVideoPlay.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }
    /**
     * The lookup searches only the inflated mContainer, so it works only after initView has
     * inflated it.
     */
    private <T extends View> T findView(int id){
        return mContainer.findViewById(id);
    }

    public void setVideoBean(VideoBean bean){
        this.bean=bean;
    }
    public void setVideoBusiness(VideoBusiness business){
        this.videoBusiness=business;
    }

    /**
     * 第一次接触到屏幕执行此方法
     */
    @Override
    public boolean onDown(MotionEvent e) {
        //dp转px
        slop=DensityUtil.dp2px(mContext,2);
        // The play position and duration are snapshotted once per touch; seek steps move this
        // local copy and leave the player alone until the finger lifts.
        currentPosition=videoBusiness.getCurrentTime();
        totalPosition=videoBusiness.getTotalTime();
        firstScroll=true;
        return false;
    }
    /**
     * 手指离开屏幕执行此方法
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        toggle();
        // When the video is paused, a tap also starts playback and, if the controller is now
        // shown, schedules its auto-hide.
        if(videoBusiness.isPlaying()) {
            return false;
        }else{
            videoBusiness.playVideo(ivVideoPlay,ivVideoPlayPause);
            if (isShow) {
                startTimer();
            }
            return true;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 手指在屏幕上滑动
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // On the first scroll event, the direction of the first delta and the side of the screen
        // that was touched fix the mode for the rest of the gesture.
        if (firstScroll) {
            LogUtil.d("xxxxxxx", e1.getX() + "");
            LogUtil.d("yyyyyyy", e1.getY() + "");
            setScroll(e1,distanceX,distanceY);
        }
        //判断滑动方式
        switch (GESTURE_FLAG){
            case GESTURE_MODIFY_PROGRESS://若为进度则左右滑动调整进度
                setCurrentProgress(distanceX, distanceY,slop);
                break;

            case GESTURE_MODIFY_VOLUME://若为音量则上滑加音量量下滑减音量
                setCurrentVolume(distanceX, distanceY,slop);
                break;

            case GESTURE_MODIFY_BRIGHTNESS://亮度
                setCurrentBrightess(distanceX, distanceY,slop);
                break;
        }

        firstScroll=false;
        return false;
    }


    /**
     * 设置当前音量
     */
    private void setCurrentVolume(float distanceX, float distanceY, float slop) {
        // Each scroll event moves the volume at most one step, and only when the vertical delta is
        // larger than the horizontal one and at least slop.
        currentVolume=audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            // The scroll distance is the previous Y minus the current Y, so a positive value means
            // the finger moved up.
            if (distanceY >= slop) {//上滑

                if (currentVolume < maxVolume) {
                    currentVolume++;
                }
                flProgressIndicator.setBackgroundResource(R.drawable.yinliang);
            } else if (distanceY <= -slop) {//下滑
                if (currentVolume > 0) {
                    currentVolume--;
                    if( currentVolume==0) {
                        flProgressIndicator.setBackgroundResource(R.drawable.jingying);
                    }
                }
            }

            // This also runs when no step was taken, which re-applies the current volume and
            // refreshes the icon and the indicator bar.
            setShengyinState(currentVolume);
        }
    }
    /**
     * A positive volume shows the sound icon and 0 shows the mute icon; the bar and the music
     * stream are then both set to flag.
     */
    private void setShengyinState(int flag){
        if( flag > 0) {
            ivJingyin.setImageResource(R.mipmap.icon_shengyin);
        } else {
            ivJingyin.setImageResource(R.mipmap.icon_jingyin);
        }
        progressBar.setProgress( flag );
        // Flags of 0 set the volume without showing the system volume panel.
        audiomanager.setStreamVolume( AudioManager.STREAM_MUSIC , flag, 0 );
    }

    /**
     * 播放进度
     */
    private void setCurrentProgress(float distanceX, float distanceY, float slop) {
        // The scroll distance is the previous X minus the current X, so dragging left gives a
        // positive value (rewind by 1500 ms) and dragging right a negative one (forward by 1500
        // ms, capped at totalPosition).
        if (Math.abs(distanceX )> Math.abs(distanceY )) {
            if (distanceX >= slop) {
                flProgressIndicator.setBackgroundResource(R.drawable.kuaitui);
                // For example, 2000 becomes 500, and a further left drag leaves 500 unchanged;
                // 1200 becomes -300, which the check below maps to a target of 0.
                if(currentPosition > 1000 ) {
                    currentPosition -= 1500;
                }
            } else if (distanceX <= -slop) {
                flProgressIndicator.setBackgroundResource(R.drawable.kuaijin);
                if(currentPosition < totalPosition ) {
                    currentPosition = Math.min(currentPosition + 1500, totalPosition);
                }
            }
        }
        if (currentPosition <= 0) {
            targetTime= 0;
        } else {
            targetTime= currentPosition;
        }
        // The seek bar, the time label and the overlay text show the pending target, but the
        // player seeks only on ACTION_UP.
        sbProgress.setProgress(targetTime);
        tvVideoTime.setText(getTimeString(targetTime));
        tvVideoInfo.setText(getTimeString(targetTime));
        String time= getTimeString(totalPosition);
        tvVideoTotaltime.setText(time);
    }

    /**
     * 设置亮度
     */
    private void setCurrentBrightess(float distanceX, float distanceY, float slop) {
        // The brightness is re-read from the window, then moved by 8 per scroll event on the 0–255
        // scale and floored at 0 on the way down.
        currentBrightness=getCurrentBrightness();
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            if (distanceY >= slop) {//上滑

                if (currentBrightness < maxBrightness) {
                    currentBrightness += 8;
                }
            } else if (distanceY <= -slop) {//下滑
                if (currentBrightness > 0) {
                    currentBrightness -= 8;
                }
                if (currentBrightness < 0) {
                    currentBrightness = 0;
                }
            }
            flProgressIndicator.setBackgroundResource(R.drawable.liangdu);
            progressBar.setProgress(currentBrightness);
            // Only this window's brightness is changed; the system brightness setting is not
            // written.
            changeAppBrightness(mContext,currentBrightness);
        }
    }
    /**
     *
     * @param context
     * @param brightness 0--255，-1 表示跟随系统
     */
    public  void changeAppBrightness(Context context,int brightness) {

        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness control back to the system setting.
        if (brightness == -1){
            lp.screenBrightness =  WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }else {
            // Values of 0 or below are raised to 1, so a downward swipe to 0 gives 1/255 rather
            // than a black screen; for example, 128 becomes about 0.502.
            if (brightness <= 0) {
                brightness = 1;
            }

            lp.screenBrightness = brightness / 255f;
        }

        window.setAttributes(lp);

    }

    /**
     * 设置滑动类型
     *
     * @param e1 首次按下的事件
     * @param distanceX
     * @param distanceY
     */
    private void setScroll(MotionEvent e1, float distanceX, float distanceY) {
        // The screen width is used to split the volume side (right) from the brightness side
        // (left) of the gesture.
        int width= ScreenUtil.getScreenWidth(mContext);
        Log.e("屏宽", width + "");
        flProgressIndicator.setVisibility(View.VISIBLE);
        if (Math.abs(distanceX) >= Math.abs(distanceY)) {

            progressBar.setVisibility(View.INVISIBLE);
            tvVideoInfo.setVisibility(View.VISIBLE);
            //修改进度
            GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
            // Cleared for the length of the drag; onTouch sets it back on ACTION_UP after seeking.
            videoBusiness.isSeekBarEnable =false;
            // The auto-hide is cancelled and the bar is shown without a timer, so it stays visible
            // while the user seeks.
            endTimer();
            showLong();
        } else {

            //在屏幕右半边调节音量，左半边调节亮度
            progressBar.setVisibility(View.VISIBLE);
            tvVideoInfo.setVisibility(View.INVISIBLE);
            if( e1.getX() > width / 2) {
                //修改音量
                setVideoVolume();
            } else {
                //修改亮度
                setVideoBrightness();
            }
        }
    }

    /**
     * 设置亮度
     */
    private void setVideoBrightness() {
        progressBar.setMax(maxBrightness );
        progressBar.setProgress(currentBrightness );
        flProgressIndicator.setBackgroundResource(R.drawable.liangdu);
        //修改亮度
        GESTURE_FLAG = GESTURE_MODIFY_BRIGHTNESS;
    }

    /**
     * 获取系统亮度
     */
    private int getCurrentBrightness() {
        int brightness = 0;
        // With no window override, the system brightness setting is read, and 255 is used if that
        // setting is missing.
        if (brightnessLp.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE ) {
            try{
                brightness = android.provider.Settings.System.getInt(((Activity)mContext).getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);

            }catch(android.provider.Settings.SettingNotFoundException e){
                e.printStackTrace();
                brightness=255;
            }

        } else {
            // A window override is stored as a 0–1 float; for example, 0.5 becomes 127.
            brightness = (int) (brightnessLp.screenBrightness * 255);
        }
        return brightness;
    }

    /**
     * 设置音量
     */
    private void setVideoVolume() {
        progressBar.setMax(maxVolume );
        progressBar.setProgress(currentVolume);
        flProgressIndicator.setBackgroundResource(R.drawable.yinliang);
        //修改音量
        GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
    }



    /**
     * 长按
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * 显示/隐藏
     */
    public void toggle() {
        if(isShow){
            hideController();
        }else{
            showController();
        }
    }
    /**
     * 隐藏
     */
    public void hideController() {
        // Hiding also cancels any pending auto-hide message.
        isShow = false;
        mMediaController.setVisibility(View.GONE);
        endTimer();
    }

    /**
     * 显示
     */
    public void showController() {
        isShow = true;
        mMediaController.setVisibility(View.VISIBLE);
        // The auto-hide is scheduled only during playback; while paused, the bar stays up until it
        // is toggled.
        if (videoBusiness.isPlaying()) {
            startTimer();
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Any pending hide is removed first, so at most one is queued and every call restarts the
        // five-second delay.
        if (mHandler != null) {
            mHandler.removeMessages(HIDE_CONTROLLER);
        }
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 5000);
    }

    /**
     * 清除计时
     */
    private void endTimer() {
        mHandler.removeMessages(HIDE_CONTROLLER);
    }

    /**
     * At the end of playback the bar is shown without a timer, the seek bar returns to 0 and the
     * large play button reappears.
     */
    public void onCompletion() {
        showLong();
        setProgress(0);
        ivVideoPlay.setVisibility(View.VISIBLE);
        ivVideoPlayPause.setImageResource(R.mipmap.icon_bofang);
    }

    public void setTotalTime(int totalTime) {
        String time= getTimeString(totalTime);
        tvVideoTotaltime.setText(time);
    }

    public void setMaxProgress(int max) {
        sbProgress.setMax(max);
    }

    /**
     * Hours are shown only from one hour up: 125000 ms gives "02:05" and 3725000 ms gives
     * "01:02:05". UTC keeps the device time zone from shifting the result.
     */
    @SuppressLint("SimpleDateFormat")
    public String getTimeString(int milliseconds) {
        SimpleDateFormat formatter;
        if(milliseconds/1000/3600 != 0){
            formatter = new SimpleDateFormat("HH:mm:ss");
        }else{
            formatter = new SimpleDateFormat("mm:ss");
        }
        //时长按UTC格式化，避免时区偏移
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = new Date(milliseconds);

        return formatter.format(date);
    }

    public void showLong() {
        isShow = true;
        mMediaController.setVisibility(View.VISIBLE);
    }

    /**
     * Progress past the duration reported by videoBusiness is clamped to it.
     */
    public void setProgress(int progress) {
        int totalProgress=videoBusiness.getTotalTime();
        if (progress > totalProgress) {
            progress = totalProgress;
        }
        sbProgress.setProgress( progress );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivVideoPlayPause:
            case R.id.ivVideoPlay:
                videoBusiness.playVideo(ivVideoPlay,ivVideoPlayPause);
                break;
            // Mute toggles between 0 and the stream maximum, so a volume of 7 out of 15 goes to 0
            // and the next tap goes to 15, not back to 7.
            case R.id.ivJingyin:
                //静音
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume > 0) {
                    currentVolume = 0;
                } else {
                    currentVolume = maxVolume;
                }
                setShengyinState(currentVolume);
                break;
            case R.id.ivJietu:
                //截图
                Bitmap bitmap = videoBusiness.getScreenshot();
                saveBitmap(bean,bitmap);
                break;
            // A tap on the bar itself only shows it and restarts the timer; a tap on the
            // surrounding layout toggles it.
            case R.id.llController:
                showController();
                break;
            case R.id.rlVideoController:
                toggle();
                break;
        }
    }

    /**
     * 保存图片的方法
     */
    private void saveBitmap(VideoBean bean,Bitmap bitmap) {
        boolean screen_success; //截图是否成功
        // Screenshots go to <parentPath>/<gid>/picture/<current millis>.png, and the folder is
        // created if it is missing.
        File picFile = new File(bean.getParentPath() + File.separator +
                bean.getGid() + File.separator + "picture" );
        if (!picFile.exists()) {  //查看文件夹是否存在
            picFile.mkdirs();  //创建文件夹
        }
        String picPath = picFile.getAbsolutePath() + File.separator +
                System.currentTimeMillis() + ".png";
        File pic = new File(picPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pic);
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            screen_success=true;
        } catch (IOException e) {
            e.printStackTrace();
            screen_success=false;
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {}
            }
        }
        // A toast reports the result either way.
        if (screen_success) {
            ToastUtils.showToast(mContext.getString(R.string.successful_screenshots));
            return;
        }
        ToastUtils.showToast(mContext.getString(R.string.screenshots_failed));
    }
    /**
     * The parent is asked not to intercept, so a scrolling container cannot take over the drag
     * partway through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //阻止父容器拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        //处理手势结束
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                flProgressIndicator.setVisibility(View.INVISIBLE);
                // Only a seek gesture commits on release; a volume or brightness change has
                // already been applied during each scroll step.
                if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                    Log.e("进度时间", "targetTime=" + targetTime);
                    videoBusiness.seekToPlay(targetTime);
                    //恢复进度监听
                    videoBusiness.isSeekBarEnable = true;
                    hideController();
                }
                GESTURE_FLAG = 0;//清空标志位
                break;
        }
        // Every event, including ACTION_UP, is still passed to the detector so that tap and scroll
        // callbacks fire.
        return progressGestureDetector.onTouchEvent(event);
    }

    /**
     * The label follows every progress change, whether it came from the user or from code, because
     * fromUser is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String currentTime = getTimeString(progress);
        tvVideoTime.setText( currentTime );
    }

    /**
     * While the thumb is dragged, the bar stays up without a timer and
     * videoBusiness.removeUIMessage is called.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        showLong();
        videoBusiness.removeUIMessage();
    }

    /**
     * On release, the bar is shown again (with an auto-hide if playing) and the player seeks to
     * the thumb's position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        showController();
        int currentTime = seekBar.getProgress();
        videoBusiness.seekToPlay(currentTime);
    }

    /**
     * A Handler created with no looper argument is bound to the looper of the thread that builds
     * the view.
     */
    private Handler mHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_CONTROLLER:
                    // The isShow check skips a hide that arrives after the bar was already hidden
                    // by other means.
                    if(isShow){
                        hideController();
                    }
                    break;
            }
        }
    };
}
