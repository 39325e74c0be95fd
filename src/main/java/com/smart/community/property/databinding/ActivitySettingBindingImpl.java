/*
 * Places the settings layout's five views into the base-class fields without binding any data to
 * them. Setting the view model only stores it, no LiveData is observed, and executeBindings only
 * clears the dirty flags. Nothing here requests a rebind after construction, so any added
 * expression also needs dirty bits and a rebind request.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritania.community.property.R;
import com.smart.community.property.mine.SettingViewModel;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Maps five view ids to bindings indices 1 to 5; index 0 is the root layout, found by its
        // tag.
        sparseIntArray.put(R.id.re_edit_password, 1);
        sparseIntArray.put(R.id.re_cache, 2);
        sparseIntArray.put(R.id.tv_cache, 3);
        sparseIntArray.put(R.id.re_check_update, 4);
        sparseIntArray.put(R.id.tv_logout, 5);
    }

    private final LinearLayout rootLayout;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit ever set here; hasPendingBindings reports true until the first
            // executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the view model variable
        if (2 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SettingViewModel viewModel) {
        // No dirty bit, notification or rebind follows, so a newly set view model changes nothing
        // on screen.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
