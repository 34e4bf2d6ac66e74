// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. What is shown over a touched bar.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
