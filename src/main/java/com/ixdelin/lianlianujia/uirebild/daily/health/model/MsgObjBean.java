package com.ixdelin.lianlianujia.uirebild.daily.health.model;

/**
 * The health server's plain answer: a code (100 is success) and a message.
 */
public class MsgObjBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
