/*
 * Holds the switch community screen's list and refresh layout, plus a view model that is only
 * stored. ActivitySwitchCommunityBindingImpl fills it from two mapped slots: the root refresh
 * layout at 0 and the list found by id at 1. No layout expression reads the model.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.main.SwitchCommunityViewModel;

/**
 * Base binding for the switch community screen: the community list inside its refresh layout.
 */
public abstract class ActivitySwitchCommunityBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected SwitchCommunityViewModel mViewModel;

    /**
     * The implementation passes the views already cast, and the final fields keep them fixed for
     * the binding's life.
     */
    protected ActivitySwitchCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(SwitchCommunityViewModel viewModel);
}
