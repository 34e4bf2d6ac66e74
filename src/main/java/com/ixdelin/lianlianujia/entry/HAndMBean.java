package com.ixdelin.lianlianujia.entry;

/** Hours and minutes of a time of day. */
public class HAndMBean {
    public int h;
    public int m;

    public HAndMBean(int h, int m) {
        this.h = h;
        this.m = m;
    }
}
