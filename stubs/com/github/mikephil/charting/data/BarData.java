// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. All series of a bar chart and the bar width (in x units).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** The largest x of any entry, or -1 with none. */
    public float getXMax() {
        float max = -1;
        for (IBarDataSet s : dataSets) {
            for (BarEntry e : s.getEntries()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }
}
