/*
 * Wraps a single ResBean with a getter and setter. toString nests the ResBean's own text, or
 * prints null when none is set.
 */
package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 服务器只回执结果的应答。
 */
public class GetResultBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    @Override
    public String toString() {
        return "GetResultBean{" +
                "res=" + res +
                '}';
    }
}
