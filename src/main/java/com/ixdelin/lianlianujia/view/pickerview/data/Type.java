package com.ixdelin.lianlianujia.view.pickerview.data;

/** Which columns a time picker shows. */
public enum Type {
    ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
}
