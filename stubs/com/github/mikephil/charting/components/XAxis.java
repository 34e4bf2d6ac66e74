// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. The x axis: where its labels stand and how a slot's label is made.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends ComponentBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean drawGridLines = true;
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean avoidFirstLastClipping;
    private ValueFormatter valueFormatter;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        this.avoidFirstLastClipping = avoid;
    }

    /**
     * This gives null until a formatter is set. MPAndroidChart's axis creates a default formatter
     * on demand, so its getter never returns null.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label of slot x. */
    public String label(float x) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(x) : String.valueOf((int) x);
    }
}
