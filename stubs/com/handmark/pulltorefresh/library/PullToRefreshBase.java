// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): wraps one refreshable view;
// pulling it down at its start or up at its end (as the Mode allows) calls the listener until
// onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /**
         * Here this is true only for pulls from the start. In the library, this method is true for
         * every mode except DISABLED and MANUAL_REFRESH_ONLY.
         */
        boolean permitsPullToRefresh() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullUp() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private float downY;
    private int dragDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp stands in for the loading header's height, which the library uses as the
        // distance needed to trigger a refresh.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        mRefreshableView.setTranslationY(0);
    }

    private void refresh(boolean fromStart) {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (fromStart) listener2.onPullDownToRefresh(this);
            else listener2.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && dragDirection == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && mode.permitsPullToRefresh() && !mRefreshableView.canScrollVertically(-1)) dragDirection = 1;
            else if (dy < -touchSlop && mode.permitsPullUp() && !mRefreshableView.canScrollVertically(1)) dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection != 0) mRefreshableView.setTranslationY(Math.max(-triggerDistance * 2, Math.min(dy / 2, triggerDistance * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                // The view springs back before the refresh starts, so nothing shows that a refresh
                // is running. The library keeps its loading header in view until
                // onRefreshComplete().
                mRefreshableView.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction != 0 && Math.abs(dy / 2) >= triggerDistance) {
                    refresh(direction > 0);
                }
                return true;
            default:
                return true;
        }
    }
}
