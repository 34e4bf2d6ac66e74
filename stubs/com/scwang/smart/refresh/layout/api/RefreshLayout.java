// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): the refresh layout handed to listeners.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout setEnableLoadMore(boolean enabled);
}
