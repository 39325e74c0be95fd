/*
 * Holds the three inputs and three choice texts of the publish screen as final public fields, set
 * once by the constructor. It also holds the view model slot that the concrete subclass fills
 * through setViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.mine.PublishMessageViewModel;

/**
 * Base binding for the publish message screen: the three inputs and the three texts showing the
 * chosen type, range and time.
 */
public abstract class ActivityPublishMessageBinding extends ViewDataBinding {
    public final EditText etAbstract;
    public final EditText etContent;
    public final EditText etTitle;
    public final TextView tvMessageLimit;
    public final TextView tvMessageTime;
    public final TextView tvMessageType;

    @Bindable
    protected PublishMessageViewModel mViewModel;

    /**
     * Arguments follow the alphabetical field order, inputs first. Because the three EditTexts
     * share a type, as do the three TextViews, a swapped pair still compiles but wires the wrong
     * view.
     */
    protected ActivityPublishMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etAbstract, EditText etContent, EditText etTitle
        , TextView tvMessageLimit, TextView tvMessageTime, TextView tvMessageType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAbstract = etAbstract;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.tvMessageLimit = tvMessageLimit;
        this.tvMessageTime = tvMessageTime;
        this.tvMessageType = tvMessageType;
    }

    /**
     * Implementations keep the model in mViewModel.
     */
    public abstract void setViewModel(PublishMessageViewModel viewModel);
}
