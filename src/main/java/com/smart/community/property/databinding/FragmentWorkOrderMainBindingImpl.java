/*
 * Binds the work order tab layout, which has no variables or binding expressions: the constructor
 * maps the root, the tab strip and the pager into slots and hands the last two to the base class.
 * The rebind cycle only sets and clears a dirty flag.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pritania.android.architecture.widget.ViewPagerEx;
import com.pritania.community.property.R;

/**
 * The work order tab layout has no variable and no binding expressions. The tabs and the pager
 * are found by id.
 */
public class FragmentWorkOrderMainBindingImpl extends FragmentWorkOrderMainBinding {

    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll runs. invalidateAll then sets 0x1, and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // The values are slot indexes in the array mapBindings fills. Slot 0 is left for the root,
        // which needs no id entry here.
        sparseIntArray.put(R.id.view_pager_tab, 1);
        sparseIntArray.put(R.id.view_pager, 2);
    }

    private final LinearLayout rootLayout;

    public FragmentWorkOrderMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, view_pager_tab at 1 and view_pager at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private FragmentWorkOrderMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the layout observes no fields, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0, (ViewPagerEx) bindings[2], (SmartTabLayout) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, so the view no longer carries
        // it.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        // The layout declares no variable, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so hasPendingBindings turns false. No view is
        // written, because the layout has no expressions.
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
