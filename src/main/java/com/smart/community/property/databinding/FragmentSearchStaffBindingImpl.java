/*
 * Binds the staff search fragment layout, a FrameLayout holding a tip text and a staff list.
 * mapBindings fills a three-slot array from the id table. The private constructor passes slot 1
 * and slot 2 to the base class and keeps slot 0 as the root. A lock-guarded dirty-flag word
 * records pending work. invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it, because no expression needs evaluating.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.smart.community.property.workorder.StaffListViewModel;

/**
 * The staff search layout has no binding expressions. The tip text and the list are found by id;
 * the fragment sets the tip's visibility itself.
 */
public class FragmentSearchStaffBindingImpl extends FragmentSearchStaffBinding {

    /**
     * The constructor's invalidateAll overwrites this -1 with 0x2.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // tip_text takes slot 1 and staff_list slot 2; slot 0 is the root.
        sparseIntArray.put(R.id.tip_text, 1);
        sparseIntArray.put(R.id.staff_list, 2);
    }

    /**
     * Kept only so the constructor can clear its tag.
     */
    private final FrameLayout rootLayout;

    public FragmentSearchStaffBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, tip_text at 1 and staff_list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private FragmentSearchStaffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means onFieldChange is never fed an observable. The casts throw if the
        // view types differ.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Nonzero until the pass runs, so hasPendingBindings returns true in between.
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
            setViewModel((StaffListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StaffListViewModel viewModel) {
        // Writes the base class field named viewModel, without setting a flag or requesting a
        // rebind, since no view reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reset under the lock that invalidateAll also takes; the copied flags go unused.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so nothing is handled.
        return false;
    }
}
