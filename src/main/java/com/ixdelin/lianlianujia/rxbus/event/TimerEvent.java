package com.ixdelin.lianlianujia.rxbus.event;

/** Posted when a device timer was set, with a message. */
public class TimerEvent {
    private String msg;

    public TimerEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
