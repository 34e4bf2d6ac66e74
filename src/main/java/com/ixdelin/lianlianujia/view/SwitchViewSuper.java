/*
 * The click listener flips one boolean and setToggleOn writes it; both paths invalidate. onDraw
 * reads the boolean to choose the track colour and the knob's side. The default size is 48 by 28
 * dp unless the layout imposes other measures.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips it and tells the OnToggleChanged listener; setting the state from
 * code does not. Drawn as a rounded track (green on, grey off) with a white knob.
 */
public class SwitchViewSuper extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean toggleOn;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchViewSuper(Context context) {
        this(context, null);
    }

    public SwitchViewSuper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The view registers its own click listener. A later setOnClickListener from outside would
        // replace the flip and the call to the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens before the listener runs, so the listener receives the new
                // state and isToggleOn returns it.
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOff() {
        setToggleOn(false);
    }

    /** Sets the state without telling the listener. */
    public void setToggleOn(boolean on) {
        toggleOn = on;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps 48x28 dp under wrap_content, takes an exact size when one is given and
        // caps at an AT_MOST limit: that is 144x84 px on a 3x screen.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives round ends and a knob as tall as the track.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(toggleOn ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xBD, 0xBD, 0xBD));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left end when off, drawn 2 px smaller
        // than the track's round ends.
        canvas.drawCircle(toggleOn ? w - r : r, r, r - 2, paint);
    }
}
