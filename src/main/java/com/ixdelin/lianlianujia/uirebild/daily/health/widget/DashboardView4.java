/*
 * setVelocity, and setMRealTimeValue for property animation, store one value and call invalidate.
 * onDraw then paints a full track arc, a filled arc for the value capped at MAX, and the value as
 * one-decimal text, reusing a single Paint and a single RectF.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scale's dial: an arc from 0 to 150 kg filled up to the weight, with the weight as text.
 */
public class DashboardView4 extends View {
    private static final float MAX = 150f;
    private float mRealTimeValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DashboardView4(Context context) {
        this(context, null);
    }

    public DashboardView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getVelocity() {
        return mRealTimeValue;
    }

    public void setVelocity(float velocity) {
        mRealTimeValue = velocity;
        invalidate();
    }

    /** The animated property "mRealTimeValue". */
    public void setMRealTimeValue(float value) {
        setVelocity(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dial is the largest centred square that fits inside 20 px of padding: a 300 by 200
        // view gives size 160 and an oval of (70, 20, 230, 180).
        float w = getWidth(), h = getHeight(), pad = 20;
        float size = Math.min(w, h) - 2 * pad;
        oval.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 150, 240, false, paint);
        paint.setColor(0xFF2E9BF0);
        // The sweep is 240 times value over 150, starting at 150 degrees: 75 gives 120 degrees,
        // and 200 is capped to the full 240 while the text still reads 200.0.
        canvas.drawArc(oval, 150, 240 * Math.min(mRealTimeValue, MAX) / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        canvas.drawText(String.format("%.1f", mRealTimeValue), w / 2, h / 2, paint);
    }
}
