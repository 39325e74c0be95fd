package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x: told when the user pulls the content down far enough to
 * refresh. Only the members this app calls.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
