/*
 * Holds an int code and a text message with plain accessors. Until they are set, errno is 0 and
 * errmsg is null, so a fresh instance does not carry the success code.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 应答结果：errno 为 100 表示成功，errmsg 为说明。
 */
public class ResBean {
    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        return "ResBean{" +
                "errno=" + errno +
                ", errmsg=" + errmsg +
                '}';
    }
}
