package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the top bar frame. TopbarActivity finds its views by id, so no view is exposed
 * here.
 */
public abstract class ActivityTopbarBinding extends ViewDataBinding {

    protected ActivityTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
