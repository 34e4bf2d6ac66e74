/*
 * Mutable bean pairing an int hour with a selection flag and a playback-time string. The
 * constructor sets only hour and isSelect, so playBackTime stays null until setPlayBackTime is
 * called.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.entry;

public class PalybackTimeBean {
    private int hour;
    private boolean isSelect;
    private String playBackTime;

    public PalybackTimeBean(int hour, boolean isSelect) {
        this.hour = hour;
        this.isSelect = isSelect;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPlayBackTime() {
        return playBackTime;
    }

    public void setPlayBackTime(String playBackTime) {
        this.playBackTime = playBackTime;
    }

    @Override
    public String toString() {
        return "PalybackTimeBean{" +
                "hour='" + hour + '\'' +
                ", isSelect=" + isSelect +
                ", playBackTime='" + playBackTime + '\'' +
                '}';
    }
}
