/*
 * Keeps the picked year, month, day, hour and minute in fields that each wheel's listener updates
 * and the getters read back. A change of year or month clamps the stored day and rebuilds the day
 * wheel with the new month length, so the stored day stays within its month. Columns missing from
 * the view are skipped by both show and bind.
 */
package com.ixdelin.lianlianujia.view.pickerview;

import android.view.View;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.datepicker.PickerView;
import com.ixdelin.lianlianujia.view.pickerview.config.PickerConfig;
import com.ixdelin.lianlianujia.view.pickerview.data.Type;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The wheels of a time picker inside a view: the PickerViews with ids year, month, day, hour and
 * minute. They open on the configured current time, years run from the minimum to the maximum
 * year, and the Type hides the columns it does not use.
 */
public class TimeWheel {

    private final PickerConfig config;
    private final PickerView year, month, day, hour, minute;
    private int curYear, curMonth, curDay, curHour, curMinute;

    public TimeWheel(View view, PickerConfig config) {
        this.config = config;
        year = view.findViewById(R.id.year);
        month = view.findViewById(R.id.month);
        day = view.findViewById(R.id.day);
        hour = view.findViewById(R.id.hour);
        minute = view.findViewById(R.id.minute);
        curYear = config.mCurrentCalendar.year;
        curMonth = config.mCurrentCalendar.month;
        curDay = config.mCurrentCalendar.day;
        curHour = config.mCurrentCalendar.hour;
        curMinute = config.mCurrentCalendar.minute;
        Type type = config.mType;
        // Visibility depends on Type. For example, YEAR_MONTH shows year and month, HOURS_MINS
        // shows only hour and minute, and MONTH_DAY_HOUR_MIN shows all but the year. Hidden
        // columns keep the current-time values.
        show(year, type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH || type == Type.YEAR);
        show(month, type != Type.HOURS_MINS && type != Type.YEAR);
        show(day, type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY_HOUR_MIN);
        show(hour, type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN);
        show(minute, type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN);
        // Millis of 0 counts as no bound; the years then run from ten before to ten after the
        // current year, 21 entries.
        int minYear = config.mMinCalendar.getMillis() > 0 ? config.mMinCalendar.year : curYear - 10;
        int maxYear = config.mMaxCalendar.getMillis() > 0 ? config.mMaxCalendar.year : curYear + 10;
        bind(year, minYear, Math.max(minYear, maxYear), curYear, 0);
        bind(month, 1, 12, curMonth, 1);
        bind(day, 1, daysOf(curYear, curMonth), curDay, 2);
        bind(hour, 0, 23, curHour, 3);
        bind(minute, 0, 59, curMinute, 4);
    }

    private static void show(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Day 1 stops set from rolling into the next month, and month minus one matches Calendar's
        // zero-based months; for example, month 2 in a leap year gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void bind(PickerView wheel, final int from, int to, int current, final int field) {
        if (wheel == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(String.valueOf(i));
        }
        wheel.setDataList(values);
        // Clamps the start index into the list: a current day of 31 on a 1..30 wheel selects index
        // 29, and a value below from selects 0.
        wheel.setSelected(Math.max(0, Math.min(to, current) - from));
        wheel.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                int v = Integer.parseInt(selected);
                // field values 0 to 4 stand for year, month, day, hour and minute, as passed by
                // the constructor.
                switch (field) {
                    case 0: curYear = v; break;
                    case 1: curMonth = v; break;
                    case 2: curDay = v; break;
                    case 3: curHour = v; break;
                    default: curMinute = v; break;
                }
                // Only a change of year or month changes a month's length. For example, with day
                // 31 and month changed to 2 in a common year, the month has 28 days, so the day
                // becomes 28 and the wheel is rebuilt as 1..28 at index 27, which also replaces
                // its listener.
                if (field < 2) {
                    curDay = Math.min(curDay, daysOf(curYear, curMonth));
                    bind(day, 1, daysOf(curYear, curMonth), curDay, 2);
                }
            }
        });
    }

    public int getCurrentYear() {
        return curYear;
    }

    public int getCurrentMonth() {
        return curMonth;
    }

    public int getCurrentDay() {
        return curDay;
    }

    public int getCurrentHour() {
        return curHour;
    }

    public int getCurrentMinute() {
        return curMinute;
    }
}
