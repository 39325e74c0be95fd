package com.smart.community.property.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.community.property.workorder.WorkOrderDetailViewModel;

/**
 * Base binding for the work order detail screen. detailRecycler is content_image_list,
 * recordRecycler is resolve_image_list and titleText is the status label; statusText shows the
 * create time and is written by the implementation.
 */
public abstract class ActivityWorkOrderDetailBinding extends ViewDataBinding {
    public final RecyclerView detailRecycler;
    public final RecyclerView recordRecycler;
    public final TextView titleText;
    public final TextView statusText;

    @Bindable
    protected WorkOrderDetailViewModel mViewModel;

    protected ActivityWorkOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView detailRecycler, RecyclerView recordRecycler, TextView titleText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailRecycler = detailRecycler;
        this.recordRecycler = recordRecycler;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(WorkOrderDetailViewModel viewModel);
}
