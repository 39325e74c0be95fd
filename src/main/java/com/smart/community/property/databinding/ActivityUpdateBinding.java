/*
 * Holds the update screen's two version texts, its update notes and its update button, plus a view
 * model that is only stored. ActivityUpdateBindingImpl maps the four views by id into slots 1 to
 * 4. It passes slot 4 as the button, ahead of the notes in slot 3.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.mine.UpdateViewModel;

/**
 * Base binding for the update screen: the two version texts, the update notes and the update
 * button, whose id is tv_update.
 */
public abstract class ActivityUpdateBinding extends ViewDataBinding {
    public final TextView appVersionText;
    public final TextView netVersionText;
    /**
     * The button is found through the tv_update id, so its field name does not follow the layout
     * id.
     */
    public final Button updateButton;
    public final TextView updateContentText;

    @Bindable
    protected UpdateViewModel mViewModel;

    protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appVersionText, TextView netVersionText, Button updateButton, TextView updateContentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersionText = appVersionText;
        this.netVersionText = netVersionText;
        this.updateButton = updateButton;
        this.updateContentText = updateContentText;
    }

    public abstract void setViewModel(UpdateViewModel viewModel);
}
