package com.ixdelin.lianlianujia.speak.AIUI;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AIUI agent's configuration: the app's id and key, the scene, and audio in from the
 * phone's microphone with dictation in Mandarin.
 */
public class AIUIConfigCenter {
    public JSONObject mAIUIConfig = new JSONObject();

    public AIUIConfigCenter(Context context, String appId, String key, String scene) {
        try {
            mAIUIConfig.put("login", new JSONObject().put("appid", appId).put("key", key));
            mAIUIConfig.put("global", new JSONObject().put("scene", scene));
            mAIUIConfig.put("interact", new JSONObject().put("interact_mode", "oneshot"));
            mAIUIConfig.put("iat", new JSONObject().put("language", "zh-cn").put("accent", "mandarin"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
