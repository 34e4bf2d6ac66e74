/*
 * Caps the list's height at half the display height and leaves the width measure unchanged.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView no taller than half the screen.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // On a 1920-pixel-high display the cap is 960. The parent's own height spec is replaced,
        // and AT_MOST lets shorter content stay shorter.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
