/*
 * Exposes the work order list and its pull-to-refresh container to the fragment, and stores the
 * WorkOrderViewModel bound to the layout. The generated subclass supplies both views from the
 * mapped layout and implements setViewModel, which writes mViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.workorder.WorkOrderViewModel;

/**
 * Base binding for one work order list page: the list inside its refresh layout.
 */
public abstract class FragmentWorkOrderListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * This is the layout's root view, so it is the same object as getRoot().
     */
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected WorkOrderViewModel mViewModel;

    protected FragmentWorkOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(WorkOrderViewModel viewModel);
}
