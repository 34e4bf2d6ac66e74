// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. A marker made from a layout, drawn above the touched bar.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout implements IMarker {
    private BarChart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(BarChart chart) {
        chartView = chart;
    }

    public BarChart getChartView() {
        return chartView;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        int save = canvas.save();
        // This stub always centres the marker just above the point and never shifts it to stay
        // inside the chart. MPAndroidChart adds getOffset() (zero by default) and clamps the
        // marker to the chart's bounds.
        canvas.translate(posX - getWidth() / 2f, posY - getHeight());
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
