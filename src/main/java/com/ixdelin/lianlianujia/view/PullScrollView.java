/*
 * At the top of the scroll range, a downward drag scales the zoom view up and consumes the move,
 * so the ScrollView does not act on it. Lifting or cancelling resets the scale and the pull start.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView whose header image stretches while the list is pulled down at its top. */
public class PullScrollView extends ScrollView {

    private View zoomView;
    /**
     * The Y where the current pull began at the top, or -1 when no pull is in progress.
     */
    private float startY = -1;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (startY < 0) {
                            startY = ev.getY();
                        }
                        // Only 40% of the downward drag counts, and an upward drag counts as 0.
                        float dy = Math.max(0, ev.getY() - startY) * 0.4f;
                        if (dy > 0) {
                            // The scale grows by the damped drag relative to the header's height:
                            // a 100 px drag on a 200 px header gives 1.2. Math.max avoids dividing
                            // by zero before layout.
                            float scale = 1f + dy / Math.max(1, zoomView.getHeight());
                            zoomView.setScaleX(scale);
                            zoomView.setScaleY(scale);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    zoomView.setScaleX(1f);
                    zoomView.setScaleY(1f);
                    break;
                default:
                    break;
            }
        }
        // All other events, including moves that don't stretch the header, get normal scrolling.
        return super.onTouchEvent(ev);
    }
}
