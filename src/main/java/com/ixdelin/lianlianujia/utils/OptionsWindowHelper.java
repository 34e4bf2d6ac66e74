package com.ixdelin.lianlianujia.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

/**
 * Fills time pickers: hours, minutes and seconds (a delay), or hours and minutes (a time of day).
 * Option indices are the values themselves.
 */
public class OptionsWindowHelper {

    private static List<String> hours;
    private static List<List<String>> minutes;
    private static List<List<List<String>>> seconds;

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    private static void build() {
        if (hours != null) {
            return;
        }
        hours = numbers(24);
        minutes = new ArrayList<>();
        seconds = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            minutes.add(numbers(60));
            List<List<String>> perMinute = new ArrayList<>();
            for (int m = 0; m < 60; m++) {
                perMinute.add(numbers(60));
            }
            seconds.add(perMinute);
        }
    }

    /** Hours, minutes and seconds. */
    public static void setPickerData(CharacterPickerView pickerView) {
        build();
        pickerView.setPicker(hours, minutes, seconds);
    }

    /** Hours and minutes. */
    public static void setPickerData2(CharacterPickerView pickerView) {
        build();
        pickerView.setPicker(hours, minutes);
    }

    public static void onDestroy() {
        hours = null;
        minutes = null;
        seconds = null;
    }
}
