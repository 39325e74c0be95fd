/*
 * Builds the publish message binding from its inflated LinearLayout root. mapBindings fills seven
 * slots; three EditTexts and three TextViews go to ActivityPublishMessageBinding, and the root
 * stays here. Nothing is observed and no expression runs, so the only state is the dirty mark that
 * invalidateAll sets and executeBindings clears. The view model is stored but never read in this
 * class.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritania.community.property.R;
import com.smart.community.property.mine.PublishMessageViewModel;

/**
 * The publish message layout has no binding expressions. The inputs and the three choice texts
 * are found by id; the rows call onViewClick from the layout.
 */
public class ActivityPublishMessageBindingImpl extends ActivityPublishMessageBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_message_type, 1);
        sparseIntArray.put(R.id.tv_message_limit, 2);
        sparseIntArray.put(R.id.tv_message_time, 3);
        sparseIntArray.put(R.id.et_title, 4);
        sparseIntArray.put(R.id.et_abstract, 5);
        // The three choice texts get slots 1 to 3, and the inputs title, abstract and content get
        // slots 4 to 6.
        sparseIntArray.put(R.id.et_content, 6);
    }

    private final LinearLayout rootLayout;

    public ActivityPublishMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    private ActivityPublishMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // EditTexts come first, then TextViews. Each group is ordered abstract, content, title and
        // then limit, time, type, which gives slots 5, 6, 4, 2, 3, 1. Views of the same type can
        // be swapped without a compile error, so this order must follow the base constructor.
        super(bindingComponent, root, 0, (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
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
        // Any nonzero flag means a pass is owed. Here that is the 0x2 set by invalidateAll, which
        // stays until executeBindings runs.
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
            setViewModel((PublishMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PublishMessageViewModel viewModel) {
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
        // No field is observed, so there is never a change to report.
        return false;
    }
}
