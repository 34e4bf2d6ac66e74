/*
 * Pairs a device iotId with its alarm state. Both are kept as the strings passed in; neither is
 * validated or parsed here.
 */
package com.ixdelin.lianlianujia.rxbus.event;

public class AlarmStateEvent {

    private String iotId;
    private String alarmState;

    public AlarmStateEvent(String iotId, String alarmState) {
        this.iotId = iotId;
        this.alarmState = alarmState;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }
}
