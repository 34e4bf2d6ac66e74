// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): wraps one scrolling child; pulling it down
// from the top asks the listener to refresh until finishRefresh().
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // Load-more is only stored in this stub and never acts, whereas the library loads more on
        // a pull up when it is enabled.
        this.enableLoadMore = enabled;
        return this;
    }

    private boolean autoRefresh() {
        if (refreshing || !enableRefresh) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Here the content snaps back to its place at once, with no refresh header or return
        // animation of the kind the library shows.
        refreshing = false;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) content.setTranslationY(0);
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !refreshing && enableRefresh) {
            if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging && content != null) content.setTranslationY(Math.max(0, Math.min(dy / 2, triggerDistance * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 >= triggerDistance) {
                        if (content != null) content.setTranslationY(triggerDistance);
                        autoRefresh();
                    } else if (content != null) {
                        content.setTranslationY(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
