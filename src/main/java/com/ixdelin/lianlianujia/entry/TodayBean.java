package com.ixdelin.lianlianujia.entry;

/** A span split into days, hours, minutes and seconds. */
public class TodayBean {
    public int d;
    public int h;
    public int m;
    public int s;

    public TodayBean(int d, int h, int m, int s) {
        this.d = d;
        this.h = h;
        this.m = m;
        this.s = s;
    }
}
