/*
 * Holds the staff list view model in a bindable field and exposes five views as public finals: a
 * search button, a text input, a RecyclerView, a SmartRefreshLayout and a plain View named
 * emptyView. A subclass supplies these from the inflated layout, and outside code reaches them
 * through these fields.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.workorder.StaffListViewModel;

public abstract class ActivityStaffListBinding extends ViewDataBinding {
    @Bindable
    protected StaffListViewModel mViewModel;
    public final Button searchButton;
    public final View emptyView;
    public final RecyclerView staffRecyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final EditText searchInput;


    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The
     * views arrive in the order button, emptyView, list, refresh layout, input.
     */
    protected ActivityStaffListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button searchButton, View emptyView, RecyclerView staffRecyclerView, SmartRefreshLayout refreshLayout, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);

        this.searchButton = searchButton;
        this.emptyView = emptyView;
        this.staffRecyclerView = staffRecyclerView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
    }
    public abstract void setViewModel(StaffListViewModel model);
}
