// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. The bars of one series, with their colour and value text.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private int color = Color.rgb(140, 234, 255);
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;

    /**
     * The label is ignored and there is no getLabel(). MPAndroidChart keeps it as the series name
     * shown in the legend.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // This returns null until a formatter is set, whereas MPAndroidChart substitutes its
        // default value formatter in that case.
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
