// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. A set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    int getColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    ValueFormatter getValueFormatter();
}
