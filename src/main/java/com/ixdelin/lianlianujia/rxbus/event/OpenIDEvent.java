/*
 * Has no constructor arguments; mOpenId stays null until setmOpenId is called.
 */
package com.ixdelin.lianlianujia.rxbus.event;

public class OpenIDEvent {
    private String mOpenId;

    public void setmOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    public String getmOpenId() {
        return mOpenId;
    }
}
