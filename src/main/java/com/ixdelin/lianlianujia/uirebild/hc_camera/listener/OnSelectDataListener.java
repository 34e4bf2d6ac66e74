/*
 * Declares three callbacks: a time with a selected flag, a time string, and playback search done.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.listener;

public interface OnSelectDataListener {
    void onSelectData(long time, boolean isSelect);

    void onSelectTime(String time);

    void onSearchPlaybackOk();
}
