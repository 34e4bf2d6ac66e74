/*
 * Decides, for each touch gesture, whether the refresh layout may take the touch. The down point
 * is saved. A move past the touch slop that is more sideways than vertical marks the gesture as
 * the pager's, and later moves are then refused without asking the base class. A new down clears
 * the mark, and every other case falls through to the normal refresh interception.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Pull to refresh around a ViewPager: a drag that goes sideways is left to the pager. */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean pagerDragging;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagerDragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // For example, with a slop of 16 px, a move of 20 px across and 5 px down goes to
                // the pager, while 10 px across is still left to the base class.
                if (dx > touchSlop && dx > dy) {
                    pagerDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pagerDragging = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
