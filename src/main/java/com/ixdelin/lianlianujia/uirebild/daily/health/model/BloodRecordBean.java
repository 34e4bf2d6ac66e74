package com.ixdelin.lianlianujia.uirebild.daily.health.model;

import java.io.Serializable;

/**
 * One blood-pressure reading of a role; time is in epoch milliseconds, as text.
 */
public class BloodRecordBean implements Serializable {
    private String id;
    private String time;
    private String systolic;
    private String diastolic;
    private String heartRate;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public String getHeartRate() {
        return heartRate;
    }
}
