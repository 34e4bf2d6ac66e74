/*
 * An MPAndroidChart marker that refreshContent fills from the touched entry before the chart draws
 * it.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixdelin.lianlianujia.R;

/**
 * The marker over a touched bar of the feed charts: the bar's x label and its portions.
 */
public class LineChartMarkView extends MarkerView {
    private final TextView tvDate;
    private final TextView tvValue;
    private final ValueFormatter xAxisValueFormatter;

    public LineChartMarkView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Uses the chart's x-axis formatter when one is given, so the marker matches the axis
        // labels. Without one, the x value is truncated, so 3.7 shows as 3.
        tvDate.setText(xAxisValueFormatter != null ? xAxisValueFormatter.getFormattedValue(e.getX()) : String.valueOf((int) e.getX()));
        tvValue.setText((int) e.getY() + "份");
        // The base call measures and lays out the marker, so the texts must be set before it.
        super.refreshContent(e, highlight);
    }
}
