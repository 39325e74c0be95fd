/*
 * Connects the work-order screen layout to a binding object. The constructor resolves the root
 * layout, a tab strip and a view pager by slot, then marks the binding dirty and asks for a
 * rebind. No expression in this layout reads the view model, so executeBindings only takes and
 * clears the dirty flags. The flags are guarded by the instance lock.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritania.community.property.R;

public class ActivityWorkOrderMainBindingImpl extends ActivityWorkOrderMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Maps layout ids to slots in the bindings array. Slot 0 is the root, so the tab strip
        // takes slot 1 and the pager slot 2, matching the casts in the private constructor and the
        // count of 3 passed to mapBindings.
        viewIdMap.put(R.id.view_pager_tab, 1);
        viewIdMap.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityWorkOrderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ActivityWorkOrderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; this layout watches none, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.pritania.android.architecture.widget.ViewPagerEx) bindings[2]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root layout is kept here rather than in the base class, and its tag is cleared once
        // mapping has resolved it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag word with the single invalidate bit 0x2 and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the one this binding accepts for its view model. Any other id leaves
        // the state unchanged and returns false, so the caller knows it was not taken.
        if (1 == variableId) {
            setViewModel((com.smart.community.property.workorder.WorkOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.smart.community.property.workorder.WorkOrderViewModel ViewModel) {
        // Only stores the reference; no dirty bit is raised because executeBindings reads nothing
        // from it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a flag raised while this pass runs survives
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
