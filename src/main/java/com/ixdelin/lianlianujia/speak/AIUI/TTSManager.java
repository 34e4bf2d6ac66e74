/*
 * Plays text aloud through its own AIUI agent, which lives in a singleton created eagerly when the
 * class loads. The constructor builds the agent from an AIUIConfigCenter configuration and
 * registers a listener that only logs events. startTTS, pauseTTS and stopTTS each send a type 27
 * message, and its arg1 picks the action: 1 to start, 2 to pause and 4 to stop.
 */
package com.ixdelin.lianlianujia.speak.AIUI;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

public class TTSManager {
    private AIUIAgent mAgent;
    /**
     * This runs on first class access, so MyApp.getAppContext() must already return a usable
     * context by then.
     */
    private static TTSManager ttsManager = new TTSManager();

    public static TTSManager getInstance() {
        return ttsManager;
    }

    private TTSManager() {
        //创建aiui配置
        AIUIConfigCenter mConfigManager = new AIUIConfigCenter(MyApp.getAppContext(), "YOUR_APP_ID", "YOUR_APP_KEY", "mian");
        mAgent = AIUIAgent.createAgent(MyApp.getAppContext(), mConfigManager.mAIUIConfig.toString(), new AIUIListener() {
            @Override
            public void onEvent(AIUIEvent event) {
                LogUtil.e("事件int", event.eventType + "//" + (TextUtils.isEmpty(event.info) ? "" : event.info) + "//" + event.arg1 + "//" + event.arg2);
                if (event.eventType == 15) {
                    int arg = event.arg1;
                }
            }
        });
    }

    public void startTTS(String str) {
        // The tag is "@" followed by the current epoch milliseconds, so calls made in different
        // milliseconds carry different tags.
        String tag = "@" + System.currentTimeMillis();
        StringBuffer params = new StringBuffer();
        params.append("vcn=" + "x_chongchong");
        params.append(",speed=" + 50);
        params.append(",pitch=" + 50);
        params.append(",volume=" + 100);
        params.append(",ent=" + "x_tts");
        params.append(",tag=" + tag);

        // The text goes out as bytes in the platform default charset, with a params string such as
        // "vcn=x_chongchong,speed=50,pitch=50,volume=100,ent=x_tts,tag=@…"; a null str throws
        // before anything is sent.
        AIUIMessage msg = new AIUIMessage(27, 1, 0, params.toString(), str.getBytes());
        mAgent.sendMessage(msg);
    }

    public void pauseTTS() {
        mAgent.sendMessage(new AIUIMessage(27, 2,
                0, null, null));
    }

    public void stopTTS() {
        mAgent.sendMessage(new AIUIMessage(27, 4,
                0, "", null));
    }
}
