package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.util.ArrayList;

/**
 * The records of the last playback search, shared by the search dialog and the playback screen.
 */
public class Playback2TimePeriod {
    private static Playback2TimePeriod instance;
    private final ArrayList<VideoPeriodTimeItem> videoTimePeriod = new ArrayList<>();

    public static synchronized Playback2TimePeriod getInstance() {
        if (instance == null) {
            instance = new Playback2TimePeriod();
        }
        return instance;
    }

    public void clear() {
        videoTimePeriod.clear();
    }

    public void addVidePeriod(VideoPeriodTimeItem item) {
        videoTimePeriod.add(item);
    }

    public ArrayList<VideoPeriodTimeItem> getVideoTimePeriod() {
        return videoTimePeriod;
    }
}
