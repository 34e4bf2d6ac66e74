/*
 * Extends AppBarLayout's behavior so that it installs its own OverScroller through reflection and
 * can abort a running fling when a new nested pre-scroll begins. Only the XML-inflation
 * constructor installs the scroller; the no-argument constructor leaves mScroller null, and the
 * guards in onNestedPreScroll then skip the abort.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    /**
     * Walks two superclasses up from the runtime class and overwrites that class's private
     * mScroller with this instance's scroller, so both objects drive the same animation. Any
     * reflection failure is ignored, and mScroller is then used only locally.
     */
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Stops any fling still in progress, so the new scroll input does not fight leftover
        // animation.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        if (type == ViewCompat.TYPE_NON_TOUCH) {//非触摸滑动 Fling able to scroll
            // When a non-touch scroll finds the top/bottom offset at 0, the nested scroll is ended
            // for that type and fling momentum does not carry further.
            if (getTopAndBottomOffset() == 0) {//closed
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * @return 返回true代表自己处理了onTouchEvent，那么向上传递的方法就不会在调用了
     */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        ev.getActionMasked();

        // The result of the parent's handling is returned unchanged.
        return super.onTouchEvent(parent, child, ev);
    }

}
