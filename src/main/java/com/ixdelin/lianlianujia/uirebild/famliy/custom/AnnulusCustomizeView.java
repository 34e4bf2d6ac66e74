/*
 * Draws a ring whose blue arc grows clockwise from the top with the progress, over a light grey
 * full circle, with the percentage in the centre. setProgress clamps the value and redraws. onDraw
 * sizes everything from the smaller side of the view.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with a progress from 0 to 100, the percentage written in its middle.
 */
public class AnnulusCustomizeView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public AnnulusCustomizeView(Context context) {
        this(context, null);
    }

    public AnnulusCustomizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Values are clamped, so 150 shows as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200 by 300 view, size is 200, the stroke is 20, the oval spans 20 to 180 and the
        // text is 50 px high.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // A start angle of -90 is the top, and progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 4);
        canvas.drawText(progress + "%", size / 2, size / 2 + size / 12, textPaint);
    }
}
