/*
 * Holds the work-order view model in a bindable field and exposes four views as public finals: two
 * RecyclerViews, a status label and a creation-time text. A subclass fills these from the inflated
 * layout, and outside code reaches the views through these fields.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.community.property.workorder.ResolveWorkOrderViewModel;

public abstract class ActivityResolveWorkOrderBinding extends ViewDataBinding {
    @Bindable
    protected ResolveWorkOrderViewModel mViewModel;
    public final RecyclerView contentImageList;
    public final TextView createTimeText;
    public final RecyclerView resolveImageList;
    public final TextView statusLabel;


    /**
     * The views arrive in a different order from the field declarations: content list, resolve
     * list, status label, then creation time.
     */
    protected ActivityResolveWorkOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView contentImageList, RecyclerView resolveImageList, TextView statusLabel, TextView createTimeText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.contentImageList = contentImageList;
        this.resolveImageList = resolveImageList;
        this.statusLabel = statusLabel;
        this.createTimeText = createTimeText;
    }
    public abstract void setViewModel(ResolveWorkOrderViewModel model);
}
