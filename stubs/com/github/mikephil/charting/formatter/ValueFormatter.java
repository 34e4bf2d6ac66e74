// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. Turns a value into the text shown for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
