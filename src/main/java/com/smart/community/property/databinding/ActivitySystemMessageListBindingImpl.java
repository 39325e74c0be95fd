/*
 * Binds the system message list layout, a LinearLayout holding a top bar, a refresh layout and a
 * list. mapBindings fills a four-slot array from the id table. The private constructor hands slots
 * 3, 2 and 1 to the base class in the order it declares: list, refresh layout, top bar. It keeps
 * slot 0 as the root. A lock-guarded dirty-flag word tracks pending work. invalidateAll sets it
 * and requests a rebind, and executeBindings only resets it, because the layout has nothing to
 * bind.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.android.architecture.widget.Topbar;
import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.message.MessageListViewModel;

/**
 * The system message list layout has no binding expressions. The top bar, the refresh layout and
 * the list are found by id.
 */
public class ActivitySystemMessageListBindingImpl extends ActivitySystemMessageListBinding {

    /**
     * Overwritten with 0x2 by the constructor's invalidateAll, so the starting -1 is never read by
     * a pass.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Each entry pairs a view id with its slot. For example, refresh_layout lands at index 2
        // and is cast to SmartRefreshLayout.
        sparseIntArray.put(R.id.topbar, 1);
        sparseIntArray.put(R.id.refresh_layout, 2);
        sparseIntArray.put(R.id.recycler_view, 3);
    }

    /**
     * Kept only so its layout tag can be cleared; no other method reads it.
     */
    private final LinearLayout rootLayout;

    public ActivitySystemMessageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, topbar at 1, refresh_layout at 2 and recycler_view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    private ActivitySystemMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is registered and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2], (Topbar) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Removes the tag mapBindings used to find the root. setRootTag then attaches this binding
        // to the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves the word nonzero, so hasPendingBindings reports true until executeBindings
            // runs.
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
            // Any other id yields false; a model of another type throws at this cast.
            setViewModel((MessageListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MessageListViewModel viewModel) {
        // No flag is set and no rebind is requested, because no expression reads the model.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so a concurrent invalidateAll is not cleared
            // half-way. The copied value is then unused.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no change is ever handled.
        return false;
    }
}
