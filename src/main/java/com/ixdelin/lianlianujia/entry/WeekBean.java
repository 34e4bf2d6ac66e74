/*
 * Pairs a weekday label with a selection flag, both mutable. The only constructor sets both, so
 * the false initializer is always overwritten.
 */
package com.ixdelin.lianlianujia.entry;

public class WeekBean {
    private String week;
    private boolean isSelect=false;

    public WeekBean(String week, boolean isSelect) {
        this.week = week;
        this.isSelect = isSelect;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
