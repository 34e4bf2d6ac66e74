package com.ixdelin.lianlianujia.module.hw;

/** The app server's plain answer: code is "success" when the call worked, else what went wrong. */
public class MessagObj {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "MessagObj{code=" + code + ", msg=" + msg + "}";
    }
}
