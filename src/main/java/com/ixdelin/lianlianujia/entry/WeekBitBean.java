/*
 * Pairs a weekday label with a selection flag and an int weekdata value, all mutable. The only
 * constructor sets all three, so the false initializer on isSelect is always overwritten, and
 * weekdata is stored and returned unchanged.
 */
package com.ixdelin.lianlianujia.entry;

public class WeekBitBean {
    private String week;
    private boolean isSelect=false;
    private int weekdata;



    public WeekBitBean(String week, boolean isSelect,int weekdata) {
        this.week = week;
        this.isSelect = isSelect;
        this.weekdata=weekdata;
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

    public int getWeekdata() {
        return weekdata;
    }

    public void setWeekdata(int weekdata) {
        this.weekdata = weekdata;
    }
}
