/*
 * Builds the "my messages" binding from its inflated LinearLayout root. mapBindings fills nine
 * slots; eight TextViews go to ActivityMyMessageBinding and the root stays here. The binding
 * observes nothing, so invalidateAll only sets one pending mark that executeBindings clears.
 * setViewModel merely keeps MyMessageViewModel.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritania.community.property.R;
import com.smart.community.property.mine.MyMessageViewModel;

/**
 * The "my messages" layout has no binding expressions. The activity fills the eight texts itself,
 * and the rows call onViewClick from the layout.
 */
public class ActivityMyMessageBindingImpl extends ActivityMyMessageBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.notice_title, 1);
        sparseIntArray.put(R.id.notice_count, 2);
        sparseIntArray.put(R.id.activity_title, 3);
        sparseIntArray.put(R.id.activity_count, 4);
        sparseIntArray.put(R.id.vote_title, 5);
        sparseIntArray.put(R.id.vote_count, 6);
        sparseIntArray.put(R.id.message_title, 7);
        // Titles take the odd slots and counts the even ones, pairing notice, activity, vote and
        // message in that order. Slot 0 is the root.
        sparseIntArray.put(R.id.message_count, 8);
    }

    private final LinearLayout rootLayout;

    public ActivityMyMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight id-mapped texts at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIntArray));
    }

    private ActivityMyMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run count then title for activity, message, notice and vote, so the slots
        // are passed as 4, 3, 8, 7, 2, 1, 6, 5. All eight are TextViews, so a swapped pair would
        // still compile but point the base fields at the wrong views.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((MyMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MyMessageViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. If invalidateAll runs on another thread
        // during the pass, it leaves a fresh mark instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False reports no change, which matches the field count of 0.
        return false;
    }
}
