// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. What every part of the chart has: on/off, offsets and text size.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = 5f;
    private float yOffset = 5f;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
