// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. A value axis: its range (a bar is drawn against it).
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMaximum = Float.NaN;
    private float axisMinimum = 0f;

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }
}
