package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.identification.ResidentIdentificationViewModel;

/**
 * Base binding for the resident identification screen. All its views are bound by expressions, so
 * it exposes none; it holds the view model the layout reads.
 */
public abstract class ActivityResidentIdentificationBinding extends ViewDataBinding {
    @Bindable
    protected ResidentIdentificationViewModel mViewModel;

    protected ActivityResidentIdentificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ResidentIdentificationViewModel viewModel);
}
