/*
 * Holds one message string, set once, which getMessage returns unchanged.
 */
package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <一句话功能简述>弹框提示
 */

public class MessageTipsEvent {

    private String msg;

    public MessageTipsEvent(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }
}
