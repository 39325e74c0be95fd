/*
 * Holds the settings view model in a bindable field and exposes five views: three RelativeLayout
 * rows and two TextViews. A subclass supplies these from the inflated layout, and outside code
 * works with them through the public final fields.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.mine.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @Bindable
    protected SettingViewModel mViewModel;
    public final RelativeLayout cacheLayout;
    public final RelativeLayout checkUpdateLayout;
    public final RelativeLayout editPasswordLayout;
    public final TextView cacheText;
    public final TextView logoutText;


    /**
     * The rows come first, in the order cache, check-update, edit-password, followed by the cache
     * text and the logout text. The subclass passes bindings indices in that same order.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout cacheLayout, RelativeLayout checkUpdateLayout, RelativeLayout editPasswordLayout, TextView cacheText, TextView logoutText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cacheLayout = cacheLayout;
        this.checkUpdateLayout = checkUpdateLayout;
        this.editPasswordLayout = editPasswordLayout;
        this.cacheText = cacheText;
        this.logoutText = logoutText;
    }
    public abstract void setViewModel(SettingViewModel model);
}
