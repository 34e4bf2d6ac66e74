// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): wraps one scrolling child; pulling
// it down from the top shows a header and asks the listener to refresh, pulling it up at the end asks
// it to load more, until finishRefreshing() / finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {
    private static String defaultHeader = SinaRefreshView.class.getName();

    private final IHeaderView headerView;
    private final int headHeight;
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headHeight = DensityUtil.dp2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createHeader(context);
        View header = headerView.getView();
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));
    }

    private static IHeaderView createHeader(Context context) {
        try {
            return (IHeaderView) Class.forName(defaultHeader).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            return new SinaRefreshView(context);
        }
    }

    /** The header class (an IHeaderView with a (Context) constructor) that layouts made later use. */
    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    private void startRefresh() {
        if (refreshing || !enableRefresh) return;
        refreshing = true;
        View header = headerView.getView();
        header.setVisibility(VISIBLE);
        headerView.startAnim(headHeight, headHeight);
        View content = content();
        if (content != null) content.setTranslationY(headHeight);
        if (listener != null) listener.onRefresh(this);
    }

    /**
     * While loading more, no footer is shown and the content is not moved, unlike the library,
     * which shows its bottom view during load more.
     */
    private void startLoadMore() {
        if (loadingMore) return;
        loadingMore = true;
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        headerView.onFinish();
        // The header is hidden and the content is put back at once, where the library animates
        // them back into place.
        headerView.getView().setVisibility(GONE);
        View content = content();
        if (content != null) content.setTranslationY(0);
        if (listener != null) listener.onFinishRefresh();
    }

    public void finishLoadmore() {
        if (!loadingMore) return;
        loadingMore = false;
        if (listener != null) listener.onFinishLoadMore();
    }

    private View content() {
        View header = headerView.getView();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content == null || refreshing || loadingMore) break;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) dragging = true;
                // Pulling up past the end can start a load more no matter what the caller wants,
                // because this stub has no setEnableLoadmore as the library has, so load more
                // cannot be turned off.
                if (dy < -touchSlop && !content.canScrollVertically(1)) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging || content == null) return true;
                if (dy > 0) {
                    float offset = Math.min(dy / 2, headHeight * 2);
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.onPullingDown(offset / headHeight, headHeight * 2, headHeight);
                    content.setTranslationY(offset);
                    if (listener != null) listener.onPullingDown(this, offset / headHeight);
                } else if (listener != null) {
                    listener.onPullingUp(this, -dy / 2 / headHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;
                dragging = false;
                if (dy / 2 >= headHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (dy / 2 <= -headHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    if (content != null) content.setTranslationY(0);
                    headerView.reset();
                    headerView.getView().setVisibility(GONE);
                    if (listener != null) {
                        if (dy > 0) listener.onRefreshCanceled();
                        else listener.onLoadmoreCanceled();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
