package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.identification.ParkingSpaceIdentificationViewModel;

/**
 * Base binding for the parking space identification screen. Code reaches no view directly; the
 * layout shows the view model's data, date and useState.
 */
public abstract class ActivityParkingSpaceIdentificationBinding extends ViewDataBinding {
    @Bindable
    protected ParkingSpaceIdentificationViewModel mViewModel;

    protected ActivityParkingSpaceIdentificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ParkingSpaceIdentificationViewModel viewModel);
}
