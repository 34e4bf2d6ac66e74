// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. The legend: where it stands and how large its forms are.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private float formSize = 8f;
    private boolean drawInside;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    /**
     * The flag is only stored, and no member of this stub reads it. In MPAndroidChart, setting it
     * draws the legend inside the chart's content area.
     */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }
}
