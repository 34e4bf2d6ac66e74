/*
 * Plays the Wi-Fi SSID and password from the intent as encoded sound while searching the local
 * network, then opens HCCameraListActivity with the device found. Gids reported by the first
 * search form a baseline. Later rounds are restarted by a 120-second countdown at each whole ten
 * seconds left; they add gids to a second list, and a gid absent from the baseline counts as new.
 * Taking a new gid stops the search and opens the list screen. If the countdown ends with none, a
 * dialog closes the screen. Search callbacks only post messages, and handler does the list work.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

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

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraDevBean;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.dialog.NewTipsSingleDialog;

import glnk.client.OnLanSearchListener;
import glnk.client.indep.LanSearchIndep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

/**
 * 声波配置并搜索设备
 */
public class WaveSearchHCCameraActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivSoundWave;
    ImageView ivSoundWaveOut;
    TextView tvTime;

    private Bundle bundle;
    private int rid;
    private String ssid;
    private String passwd;
    private VoicePlayer player;
    private LanSearchIndep lanSearcher = null;
    /**
     * True until the first ten-second restart; while it holds, found gids go to the baseline
     * oneDevList.
     */
    private boolean isFirstSearch;
    private ArrayList<String> oneDevList = new ArrayList<>();
    private ArrayList<String> twoDevList = new ArrayList<>();
    /**
     * Collects new gids across every compare call and is never cleared, so a result also holds
     * gids from earlier rounds.
     */
    private Set<String> compareDevList = new HashSet<>();
    private CountDownTimer timeCount;
    /**
     * Set by stopSearch, the back button and onDestroy; once true, search results are dropped and
     * ticks stop restarting the search.
     */
    private boolean isTimerCancel;
    private static final int REFRESH = 0x1;
    private static final int RESEARCH_LIST = 0x2;
    /**
     * Passed on to the list activity; it holds at most one bean, because the handler adds only
     * while it is empty.
     */
    private ArrayList<HCCameraDevBean> devList = new ArrayList<>();

    /**
     * Adds each entry of twoDevList that oneDevList lacks and returns the shared set: for example,
     * baseline [A] and second list [A, B] give {B}.
     */
    private Set<String> compare(ArrayList<String> oneDevList, ArrayList<String> twoDevList) {
        for (String str : twoDevList) {
            if (!oneDevList.contains(str)) {
                //如果set不存在这个字符串，则添加，
                //存在则不添加
                compareDevList.add(str);
            }
        }
        return compareDevList;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    LogUtil.e("devlog==搜索完成");
                    break;
                case RESEARCH_LIST:
                    Bundle bundle = msg.getData();
                    String gid1 = bundle.getString("gid");
                    // After the first restart, every arrival reruns the comparison over the whole
                    // second list.
                    if (isFirstSearch) {
                        oneDevList.add(gid1);
                    } else {
                        twoDevList.add(gid1);
                        Set<String> result = compare(oneDevList, twoDevList);
                        if (result.size() > 0) {
                            String tmp = null;
                            Iterator<String> iterator = result.iterator();
                            while (iterator.hasNext()) {
                                String gid = iterator.next();
                                LogUtil.e("devlog===搜索到新设备gid===" + gid);
                                // tmp holds the previously visited gid. A bean is added only while
                                // devList is empty; if it already holds one, handleMessage returns
                                // at once and skips stopSearch.
                                if (!TextUtils.isEmpty(tmp)) {
                                    if (!tmp.equals(gid)) {
                                        HCCameraDevBean bean = new HCCameraDevBean();
                                        bean.setGid(gid);
                                        if (devList != null && devList.size() == 0) {
                                            devList.add(bean);
                                        } else {
                                            return;
                                        }
                                    }
                                } else {
                                    HCCameraDevBean bean = new HCCameraDevBean();
                                    bean.setGid(gid);
                                    if (devList != null && devList.size() == 0) {
                                        devList.add(bean);
                                    } else {
                                        return;
                                    }
                                }
                                tmp = gid;
                            }
                            // Reached only when the result held exactly one gid and devList was
                            // empty, so devList now holds that single bean.
                            stopSearch();
                        }
                    }
                    break;
            }
        }
    };
    private Animation anim;
    private Animation animout;


    OnLanSearchListener onLanSearchListener = new OnLanSearchListener() {
        @Override
        public void onSearchFinish() {
            handler.sendEmptyMessage(REFRESH);
        }

        @Override
        public void onSearched(String gid, String ip) {
            // Results that arrive after the search was stopped or abandoned are ignored.
            if (!isTimerCancel) {
                Bundle bundle = new Bundle();
                bundle.putString("gid", gid);
                bundle.putString("ip", ip);
                Message msg = new Message();
                msg.setData(bundle);
                msg.what = RESEARCH_LIST;
                handler.sendMessage(msg);
                LogUtil.e("devlog 搜索监听到设备");
            }
        }

        @Override
        public void onSearched2(String s, String s1) {
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_connect_camera;
    }


    @Override
    protected void initView(Intent intent) {
        mImmersionBar
                .statusBarDarkFont(true)
                .init();

        anim = AnimationUtils.loadAnimation(this, R.anim.sound_wave_translate);
        animout = AnimationUtils.loadAnimation(this, R.anim.sound_wave_out_translate);

        ivSoundWave.setAnimation(anim);
        ivSoundWaveOut.setAnimation(animout);
        tvTitle.setText(getString(R.string.searching_for_devices));
        bundle = intent.getExtras();
        rid = bundle.getInt("rid");
        ssid = bundle.getString("SSID", "");
        passwd = bundle.getString("passwd", "");
        init();
        // 120 s countdown, ticking every second. At whole-ten seconds left (110, 100 … 10) it
        // restarts the LAN search and replays the Wi-Fi sound. secondsLeft != 0 skips the final tick.
        timeCount = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                long secondsLeft = l / 1000;
                tvTime.setText(secondsLeft + getString(R.string.delayedswitch_s));
                if (secondsLeft != 0 && secondsLeft % 10 == 0) {
                    if (!isTimerCancel) {
                        // From the first restart on, found gids are compared against the baseline
                        // instead of joining it.
                        isFirstSearch = false;
                        lanSearcher.start();
                        player.play(DataEncoder.encodeSSIDWiFi(ssid, passwd), 1, 1000);
                    }
                }
            }

            @Override
            public void onFinish() {
                tvTime.setText(0 + getString(R.string.delayedswitch_s));
                // stopSearch chooses between opening the list and showing the no-device dialog.
                stopSearch();
            }
        }.start();
        // Set after the timer starts but before startSendVoice begins the first search, so that
        // round's results form the baseline.
        isFirstSearch = true;
        startSendVoice(ssid, passwd);
    }

    private void stopSearch() {
        // Raised first so that late search callbacks and timer ticks stop acting.
        isTimerCancel = true;
        // Relies on startSendVoice having created lanSearcher.
        lanSearcher.stop();
        if (player != null) {
            player.stop();
        }
        if (devList.size() > 0) {
            SharedPreferencesMgr.setString(bundle.getString("SSID"), bundle.getString("passwd"));
            // The incoming bundle, still holding rid, SSID and passwd, is reused with the device
            // list added.
            bundle.putParcelableArrayList("hc_camera_list", devList);
            IntentUtils.AtoBactivity(this, HCCameraListActivity.class, bundle);
            finish();
        } else {
            dialogTips();
        }
    }


    private void dialogTips() {
        NewTipsSingleDialog tipsSingleDialog = new NewTipsSingleDialog(this, getString(R.string.reminder)
                , getString(R.string.reminder_content1), new NewTipsSingleDialog.OnCancelListener() {

            @Override
            public void onConfirm() {
                finish();
            }
        });
        tipsSingleDialog.show();
    }


    private void init() {
        // Sets 19 tones 150 Hz apart: freqs[0] = 4000 and freqs[18] = 4000 + 18 × 150 = 6700.
        int[] freqs = new int[19];
        for (int i = 0; i < freqs.length; ++i) {
            freqs[i] = 4000 + i * 150;
        }
        // 播放音频
        player = new VoicePlayer();
        player.setFreqs(freqs);
    }

    private void startSendVoice(String ssid, String passwd) {
        // The searcher is created here, so stopSearch and the timer's restarts depend on initView
        // having run this method.
        lanSearcher = new LanSearchIndep(this, onLanSearchListener);
        boolean res = lanSearcher.start();
        LogUtil.e("devlog lanSearcher.start: " + res);
        player.play(DataEncoder.encodeSSIDWiFi(ssid, passwd), 1, 1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Raised before finish, so that search results or ticks arriving during teardown
                // are ignored.
                isTimerCancel = true;
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        anim.cancel();
        animout.cancel();
        if (player != null) {
            player.stop();
        }
        if (lanSearcher != null) {
            lanSearcher.stop();
            lanSearcher.release();
            lanSearcher = null;
        }
        if (timeCount != null) {
            // Cancelling the timer stops its onFinish from calling stopSearch after lanSearcher
            // has been set to null above.
            timeCount.cancel();
            timeCount = null;
            isTimerCancel = true;
        }
        super.onDestroy();
    }
}
