/*
 * Clips the image's own drawing to the largest circle centred in the view, then strokes the border
 * after the clip is lifted, so the border is not cut off.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image clipped to a circle, with an optional border. */
public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius of the inscribed circle: a 200x150 view gives 75.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        // save and restore limit the clip to the image, so the border drawn after them is not
        // clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the border inside the view: width 4 on radius 75 draws at 73.5.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - borderWidth / 2f, borderPaint);
        }
    }
}
