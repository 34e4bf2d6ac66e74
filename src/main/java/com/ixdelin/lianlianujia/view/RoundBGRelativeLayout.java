/*
 * Overrides draw rather than onDraw, so the rounded clip covers the background, the layout's own
 * drawing and every child. With a radius of 0 or less it draws unchanged.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout with a background image and rounded corners. */
public class RoundBGRelativeLayout extends RelativeLayout {

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int cornerRadius;

    public RoundBGRelativeLayout(Context context) {
        super(context);
    }

    public RoundBGRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBGResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            clip.reset();
            rect.set(0, 0, getWidth(), getHeight());
            // The same radius on both axes gives circular corners.
            clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // save and restore keep the clip from carrying over into what the parent draws next.
            canvas.save();
            canvas.clipPath(clip);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
