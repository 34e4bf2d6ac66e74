// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar chart that draws its
// data. Each entry is a bar at its x slot, as high as y against the left axis's range (or the
// largest y), with the x axis's labels below; a touch selects the bar under it and shows the
// marker over it. With no data it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private String noDataText = "No chart data available.";
    private IMarker marker;
    private Highlight highlighted;
    private BarEntry highlightedEntry;
    private float extraBottomOffset;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        // The offset is used as raw pixels here, while MPAndroidChart converts the given dp value
        // to pixels.
        extraBottomOffset = offset;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * The flag is only stored: this stub has no dragging or scrolling, unlike MPAndroidChart.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * This and the next four setters ignore their argument here, while in MPAndroidChart they
     * switch scaling, pinch zoom, bar shadows, value placement and bar fitting.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    /**
     * The chart redraws at once with no animation, whereas MPAndroidChart grows the bars over the
     * given time.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float max) {
        visibleXRangeMaximum = max;
        invalidate();
    }

    /** The number of x slots shown: every slot up to the largest x, at most the visible range. */
    private float slots() {
        return Math.max(1f, Math.min(data.getXMax() + 1, visibleXRangeMaximum));
    }

    private float top() {
        if (!Float.isNaN(axisLeft.getAxisMaximum())) {
            return axisLeft.getAxisMaximum();
        }
        float max = 0;
        for (IBarDataSet s : data.getDataSets()) {
            for (BarEntry e : s.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max <= 0 ? 1 : max;
    }

    private float labelSpace() {
        return xAxis.getTextSize() * getResources().getDisplayMetrics().density + xAxis.getYOffset() + extraBottomOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        if (data == null || data.getXMax() < 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }
        float slot = w / slots();
        float base = h - labelSpace();
        float min = axisLeft.getAxisMinimum(), range = top() - min;
        for (IBarDataSet s : data.getDataSets()) {
            for (BarEntry e : s.getEntries()) {
                float cx = (e.getX() + 0.5f) * slot;
                float half = data.getBarWidth() * slot / 2;
                float y = base - base * Math.max(0, Math.min(1, (e.getY() - min) / range));
                paint.setColor(s.getColor());
                canvas.drawRect(cx - half, y, cx + half, base, paint);
                if (s.isDrawValuesEnabled()) {
                    paint.setColor(s.getValueTextColor());
                    paint.setTextSize(s.getValueTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    String v = s.getValueFormatter() != null ? s.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    canvas.drawText(v, cx, y - 4, paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i <= data.getXMax() && i < slots(); i++) {
                canvas.drawText(xAxis.label(i), (i + 0.5f) * slot, h - extraBottomOffset, paint);
            }
        }
        if (highlighted != null && marker != null) {
            marker.draw(canvas, (highlighted.getX() + 0.5f) * slot,
                    base - base * Math.max(0, Math.min(1, (highlighted.getY() - min) / range)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || event.getAction() != MotionEvent.ACTION_UP) {
            return touchEnabled;
        }
        int x = (int) (event.getX() / (getWidth() / slots()));
        highlighted = null;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            for (BarEntry e : data.getDataSets().get(i).getEntries()) {
                if ((int) e.getX() == x) {
                    highlighted = new Highlight(e.getX(), e.getY());
                    highlightedEntry = e;
                }
            }
        }
        if (highlighted != null && marker != null) {
            marker.refreshContent(highlightedEntry, highlighted);
        }
        invalidate();
        return true;
    }
}
