package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listeners and header creator see
 * it. Only the members this app calls.
 */
public interface RefreshLayout {

    /**
     * Ends a running refresh: the content goes back to its place and the header is hidden.
     */
    RefreshLayout finishRefresh();
}
