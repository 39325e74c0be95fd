/*
 * Binds the update screen, a LinearLayout holding three text views and a button. mapBindings fills
 * a five-slot array using the id table. The private constructor passes the slots to the base class
 * in its parameter order, which is not slot order. It keeps the root in slot 0. A dirty-flag word
 * under the object's lock marks pending work. invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it. The view model is stored but not read here.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritania.community.property.R;
import com.smart.community.property.mine.UpdateViewModel;

/**
 * The update layout has no binding expressions. The button's id is tv_update, which the activity's
 * onViewClick tests; it is exposed as updateButton.
 */
public class ActivityUpdateBindingImpl extends ActivityUpdateBinding {

    /**
     * Starts at -1; the constructor's invalidateAll sets it to 0x2 before any pass.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Slot numbers follow this table, not the base constructor's order. For example,
        // update_content_text at slot 3 is the last argument passed.
        sparseIntArray.put(R.id.app_version_text, 1);
        sparseIntArray.put(R.id.net_version_text, 2);
        sparseIntArray.put(R.id.update_content_text, 3);
        sparseIntArray.put(R.id.tv_update, 4);
    }

    /**
     * Held only to clear its tag in the constructor.
     */
    private final LinearLayout rootLayout;

    public ActivityUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }

    private ActivityUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 4 (tv_update) goes third as the Button, and slot 3 goes fourth as the update
        // content text. Swapping them would throw ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[4], (TextView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero word makes hasPendingBindings true until the scheduled pass resets it.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // A model of another type fails this cast; other ids return false.
            setViewModel((UpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(UpdateViewModel viewModel) {
        // No flag or rebind follows, because no view reads the model.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the same lock that invalidateAll uses; the copied flags are then unused.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe.
        return false;
    }
}
