/*
 * Binds the work order list fragment layout, whose root is a SmartRefreshLayout wrapping a list.
 * mapBindings fills a two-slot array. The private constructor gives slot 1 to the base class as
 * the list and slot 0 as the refresh layout. A dirty-flag word under the object's lock marks
 * pending work. invalidateAll sets it and schedules a rebind, and executeBindings clears it
 * without writing to any view.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.workorder.WorkOrderViewModel;

/**
 * The work order list layout has no binding expressions. The refresh layout is the root and the
 * list is found by id.
 */
public class FragmentWorkOrderListBindingImpl extends FragmentWorkOrderListBinding {

    /**
     * Starts at -1 and is replaced by 0x2 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Only recycler_view needs an entry; the root refresh layout takes slot 0 without one.
        sparseIntArray.put(R.id.recycler_view, 1);
    }

    public FragmentWorkOrderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root refresh layout at 0 and recycler_view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private FragmentWorkOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root doubles as refreshLayout, so no separate root field is kept. Zero local fields
        // means nothing is observed.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);
        // Clears the tag mapBindings used on the root, before setRootTag stores this binding
        // there.
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero word makes hasPendingBindings report true until executeBindings resets
            // it.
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
            // Other ids return false; a model of another type fails this cast.
            setViewModel((WorkOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WorkOrderViewModel viewModel) {
        // Stored without a flag or rebind request, because the layout reads no model property.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and zeroed under the lock shared with invalidateAll; the copy is then unused.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so every call returns false.
        return false;
    }
}
