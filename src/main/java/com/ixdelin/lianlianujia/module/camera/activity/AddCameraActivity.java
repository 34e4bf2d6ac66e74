/*
 * Runs the camera pairing screen. It takes the Wi-Fi name and password from the launching extras
 * and broadcasts them two ways: as an encoded sound played through VoicePlayer, and through
 * ElianNative smart connection. Meanwhile CameraManager searches the local network. A two-minute
 * CountDownTimer shows the seconds left and repeats the search and the sound every ten seconds.
 * onSerchEvent drops cameras already stored for the product and passes the first new one through
 * the Handler to stopSearch, which opens the rename screen; if time runs out first, a reminder
 * dialog closes the screen instead.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bluecamlib.BCamera;
import com.bluecamlib.CameraBean;
import com.bluecamlib.CameraManager;
import com.bluecamlib.listener.CameraEventListener;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DeviceReNameActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.view.dialog.NewTipsSingleDialog;
import com.mediatek.elian.ElianNative;

import java.util.List;

import org.litepal.LitePal;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class AddCameraActivity extends BaseActivity implements CameraEventListener {
    private static final int REFRESH = 1;
    /**
     * what code for a message whose data bundle carries a found CameraBean; REFRESH is only
     * logged.
     */
    private static final int RESEARCH_LIST = 2;
    TextView tvTitle;
    ImageView ivSoundWave;
    ImageView ivSoundWaveOut;
    TextView tvTime;
    public CameraManager cameraManager;
    private Bundle bundle;
    private Animation anim;
    private Animation animout;
    private VoicePlayer player;
    private String ssid;
    private String passwd;
    private CountDownTimer timeCount;
    private String mDevMac;
    private List<DeviceDB> deviceDBS;
    private ProductBean productBean;
    private CameraBean cameraBean;
    /**
     * Set only in onDestroy. Timer ticks and the delayed smart-connection runnable read it, so
     * neither starts broadcasting again after teardown.
     */
    private boolean isTimerCancel;
    private String key = "0123456789012345";
    /**
     * Created with no explicit looper, so it runs on the looper of the thread that builds the
     * activity. onSerchEvent hands results over through it instead of calling stopSearch directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESEARCH_LIST:
                    Bundle bundle = msg.getData();
                    // Stores the camera first so that stopSearch takes its success branch and
                    // opens the rename screen.
                    cameraBean = (CameraBean) bundle.getSerializable("CameraBean");
                    stopSearch();
                    break;
                case REFRESH:
                    LogUtil.e("devlog==搜索完成");
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_connect_camera;
    }

    @Override
    protected void initView(Intent intent) {
        mImmersionBar.statusBarDarkFont(true).init();
        anim = AnimationUtils.loadAnimation(AddCameraActivity.this, R.anim.sound_wave_translate);
        animout = AnimationUtils.loadAnimation(AddCameraActivity.this, R.anim.sound_wave_out_translate);
        ivSoundWave.setAnimation(anim);
        ivSoundWaveOut.setAnimation(animout);
        tvTitle.setText(getString(R.string.searching_for_devices));
        bundle = intent.getExtras();
        ssid = bundle.getString("SSID", "");
        passwd = bundle.getString("passwd", "");
        productBean = (ProductBean) bundle.getSerializable("product");
        // Loads the devices already stored for this product so that filtration can skip cameras
        // that were added before. The extras must contain a "product" entry.
        deviceDBS = LitePal.where("productId=?", productBean.getProductId() + "").find(DeviceDB.class);
        // Must run before startSearch, because startSearch registers this activity as the listener
        // only when cameraManager is non-null.
        initCameraManaget();
        ElianNative.GetLibVersion();
        ElianNative.GetProtoVersion();
        startSearch();
    }


    private void initCameraManaget() {
        cameraManager = CameraManager.getDeviceManager();
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                cameraManager.initSearchCamera();
            }
        });
    }

    /*检测摄像头
     */
    public void startSearch() {
        // Smart connection starts on a posted runnable after a 2 s sleep, while the sound below
        // plays at once. The timer repeats the sound only from the 110 s mark.
        startSendElian(ssid, passwd, key);
        player = CameraManager.startVoicePlayer();
        player.play(DataEncoder.encodeSSIDWiFi(ssid, passwd), 1, 1000);
        initCountDownTimer(ssid, passwd);
        if (cameraManager != null)
            cameraManager.registerEventListener(this);
    }

    /**
     * 每10秒发送一次声音。总共2分钟
     *
     * @param ssid
     * @param passwd
     */
    private void initCountDownTimer(final String ssid, final String passwd) {

        //总倒计时时间2min,每隔1s更新一次
        timeCount = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds_left = millisUntilFinished / 1000;
                tvTime.setText(seconds_left + getString(R.string.delayedswitch_s));
                // Repeats the broadcast when the whole seconds left are a nonzero multiple of ten.
                // For example, 110400 ms gives 110, so it fires; 0 is excluded because onFinish
                // handles the end.
                if (seconds_left != 0 && seconds_left % 10 == 0) {
                    if (!isTimerCancel) {
                        cameraManager.searchCamera();
                        player.play(DataEncoder.encodeSSIDWiFi(ssid, passwd), 1, 1000);
                    }
                }
            }

            @Override
            public void onFinish() {
                tvTime.setText("0" + getString(R.string.delayedswitch_s));
                // When no camera has arrived by now, cameraBean is still null and stopSearch shows
                // the reminder dialog.
                stopSearch();
            }
        }.start();
    }

    private void startSendElian(String wifi_name, String wifi_pwd, String key) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The check and the Init/Start calls hold the activity lock, the same lock
                // onDestroy holds around StopSmartConnection. So the stop runs either before the
                // check, and the check then sees the flag set, or after the start has completed.
                synchronized (AddCameraActivity.this) {
                    if (isTimerCancel) {
                        return;
                    }
                    ElianNative.InitSmartConnection(null, 0, 1);
                    int retstartsmartconnection = ElianNative.StartSmartConnection(wifi_name, wifi_pwd, key);
                    LogUtil.e("retsfsdfss", retstartsmartconnection + "");
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public void dialogTips() {
        // Confirming the reminder closes the screen; the search has no retry path here.
        NewTipsSingleDialog  dialog = new NewTipsSingleDialog(this, getString(R.string.reminder), getString(R.string.reminder_content1), new NewTipsSingleDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called both by a found camera and by the timer's end. On success it puts the camera into the
     * original extras, which still hold SSID, passwd and product, and forwards them to
     * DeviceReNameActivity.
     */
    public void stopSearch() {
        if (cameraBean != null) {
            bundle.putSerializable("CameraBean", cameraBean);
            LogUtil.e("devlog===1======:" + cameraBean.getDevMac());
            IntentUtils.AtoBactivity(this, DeviceReNameActivity.class, bundle);
            finish();
        } else {
            dialogTips();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the synchronized stop below, so a delayed Elian runnable that has
        // not yet taken the lock sees it and returns.
        isTimerCancel = true;
        if (cameraManager != null) {
            cameraManager.exitSearchCamera();
            cameraManager.unRegisterEventListener(this);
        }
        synchronized (this) {
            ElianNative.StopSmartConnection();
        }
        if (player != null)
            player.stop();
        if (timeCount != null)
            timeCount.cancel();
    }

    /**
     * 返回的摄像头
     *
     * @param cameraBean
     */
    @Override
    public void onSerchEvent(CameraBean cameraBean) {
        if (null != cameraBean) {
            // mDevMac is empty until the first accepted camera, so only one camera per screen is
            // ever forwarded; later results are ignored.
            if (filtration(cameraBean) && TextUtils.isEmpty(mDevMac)) {
                mDevMac = cameraBean.getDevMac();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraBean", cameraBean);
                Message message = new Message();
                message.setData(bundle);
                message.what = RESEARCH_LIST;
                handler.sendMessage(message);
            }
        }
    }


    /**
     * Returns false when any stored device of this product has the camera's MAC. Because stored
     * MACs are compared after dashes become colons and letters are lowercased, "AA-BB" matches a
     * stored "aa:bb". An empty or null list accepts every camera.
     */
    private boolean filtration(CameraBean cameraBean) {
        if (deviceDBS != null && deviceDBS.size() > 0) {
            for (DeviceDB deviceDB : deviceDBS) {
                String lowMac = toLowerCase(cameraBean.getDevMac().replaceAll("-", ":"));
                if (deviceDB.getDeviceMac().equals(lowMac)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lowercases only the ASCII letters A to Z and leaves other characters unchanged. For example,
     * 'B' (66) plus 32 gives 'b' (98).
     */
    public String toLowerCase(String str) {
        //字符串转成字符数组
        char[] charArray = str.toCharArray();
        //遍历数组
        for (int i = 0; i < charArray.length; i++) {
            if ('A' <= charArray[i] && charArray[i] <= 'Z') {
                charArray[i] += (char) ('a' - 'A');//如果是大写字符，与小写自符的差赋值给大写字符.
            }
        }
        return String.valueOf(charArray);
    }

    /**
     * This and the remaining listener callbacks have empty bodies; this screen uses only search
     * results.
     */
    @Override
    public void onCameraAddEvent(BCamera cameraInfo) {

    }

    @Override
    public void onCameraSnapShotEvent(long did, byte[] data, int dataLenth) {

    }

    @Override
    public void onCameraStatusChangeEvent(long did, int status) {

    }

    @Override
    public void onAudioDataEvent(long widthHeight, byte[] bytes, int length) {

    }

    @Override
    public void onSetParamsEvent(long did, long type, int ret) {

    }

    @Override
    public void onGetParamsEvent(long did, long type, String json) {

    }

    @Override
    public void onAlarmEvent(long did, int type) {

    }

    @Override
    public void onRecordPlayPos(long Position, int ret) {

    }

    @Override
    public void onRecordFileList(long did, int type, String json, String date, int pageCount) {

    }
}
