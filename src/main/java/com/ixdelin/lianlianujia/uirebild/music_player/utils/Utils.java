/*
 * Process-wide click debouncer built on one shared timestamp.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.utils;

/**
 * @Description：防多次点击工具
 */

public class Utils {

    private static long lastClickTime;
    private static long MaxClickDuration=500; //最大点击时长
    /* 点击时间间隔大于0，小于最大点击时长 */
    public synchronized static boolean isFastDoubleClick() {
        long currentClickTime = System.currentTimeMillis();
        long differ=currentClickTime-lastClickTime;
        // A click 1–499 ms after the last accepted one counts as fast and leaves the timestamp
        // unchanged. For example, after a click accepted at 1000, a click at 1300 is fast and one
        // at 1600 is accepted.
        if (0<differ&&differ<MaxClickDuration) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
