// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the refresh callbacks, each doing
// nothing until overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }

    public void onRefreshCanceled() {
    }

    public void onLoadmoreCanceled() {
    }
}
