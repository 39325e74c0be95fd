/*
 * Holds the system message list screen's top bar, refresh layout and list, plus a view model that
 * is only stored. ActivitySystemMessageListBindingImpl finds all three views by id, in slots 1 to
 * 3. The root LinearLayout sits in slot 0 and stays private to it.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.android.architecture.widget.Topbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.message.MessageListViewModel;

/**
 * Base binding for the system message list: its own top bar and the message list inside a refresh
 * layout.
 */
public abstract class ActivitySystemMessageListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final Topbar topbar;

    @Bindable
    protected MessageListViewModel mViewModel;

    /**
     * The caller must pass the views in this order, list before refresh layout before top bar,
     * which differs from their slot order.
     */
    protected ActivitySystemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Topbar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topbar = topbar;
    }

    public abstract void setViewModel(MessageListViewModel viewModel);
}
