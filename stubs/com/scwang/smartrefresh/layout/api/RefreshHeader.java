package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x: a header shown above the content while it is pulled down
 * or refreshing. Only the members this app calls.
 */
public interface RefreshHeader {

    /**
     * The view the layout places above its content.
     */
    View getView();
}
