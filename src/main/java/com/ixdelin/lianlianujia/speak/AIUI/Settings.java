/*
 * Holds the speech options as plain public fields: mode switches, the endpoint detection times bos
 * and eos, and identifier strings. equals and hashCode compare every field by value, using
 * Objects.equals so that null strings compare safely. On API levels below 19, where
 * java.util.Objects is absent, both methods fall back to a constant result.
 */
package com.ixdelin.lianlianujia.speak.AIUI;

import android.os.Build;

import java.util.Objects;

/**
 * 应用设置信息
 */
public class Settings {
    // 是否唤醒模式
    public boolean wakeup;
    // 是否使用语音合成
    public boolean tts;
    // 是否开启语义实时翻译
    public boolean translation;
    // 是否保存AIUI日志
    public boolean saveAIUILog;
    // 是否打开调试日志
    public boolean debugLog;
    // 是否保存调试日志到文件
    public boolean saveDebugLog;
    // 前端点检测时间
    public int bos;
    // 后端点检测时间
    public int eos;
    // 应用appid
    public String appid;
    // 测试key
    public String key;
    // CBM场景命名
    public String scene;
    // 语音识别口音
    public String accent;
    // 同声语音翻译场景
    public String translationScene;

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Settings)) {
            return false;
        }

        Settings settings = (Settings) o;

        // The check happens before any Objects call, so on these devices two instances never
        // compare equal, even an instance with itself.
        if(Build.VERSION.SDK_INT < 19) {
            return false;
        }

        return settings.wakeup == wakeup
                && settings.tts == tts
                && settings.translation == translation
                && settings.saveAIUILog == saveAIUILog
                && settings.debugLog == debugLog
                && settings.saveDebugLog == saveDebugLog
                && settings.bos == bos
                && settings.eos == eos
                && Objects.equals(settings.appid, appid)
                && Objects.equals(settings.key, key)
                && Objects.equals(settings.scene, scene)
                && Objects.equals(settings.accent, accent)
                && Objects.equals(settings.translationScene, translationScene);
    }

    @Override
    public int hashCode() {
        if(Build.VERSION.SDK_INT >= 19) {
            // It hashes the same thirteen fields that equals compares, so instances that are equal
            // always share a hash.
            return Objects.hash(wakeup, tts,  translation, saveAIUILog, debugLog,
                    saveDebugLog, bos,  eos, appid, key, scene, accent, translationScene);
        }else {
            // Returning the same constant keeps the contract with equals on old devices, because
            // all instances collide there.
            return 0;
        }
    }
}
