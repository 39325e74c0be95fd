/*
 * Builds the message detail binding from its inflated LinearLayout root. mapBindings fills three
 * slots; the progress bar and web view go to the base class, and the root is kept here. The
 * constructor tags the root with this binding and calls invalidateAll, which marks one pending
 * pass. executeBindings only clears that mark, since the layout reads nothing from
 * MessageDetailViewModel.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pritania.community.property.R;
import com.smart.community.property.jpush.MessageDetailViewModel;

/**
 * The message detail layout has no binding expressions. The progress bar and the web view are
 * found by id, and a pass neither observes nor writes anything.
 */
public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.progress_bar, 1);
        sparseIntArray.put(R.id.web_view, 2);
    }

    private final LinearLayout rootLayout;

    public ActivityMessageDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, progress_bar at 1 and web_view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private ActivityMessageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (BridgeWebView) bindings[2]);
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException while
        // the binding is built.
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can be found from the view.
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
        // Only id 2 is accepted. setVariable(2, vm) stores vm and returns true, while any other id
        // returns false and stores nothing. A value that is not a MessageDetailViewModel fails the
        // cast.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((MessageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MessageDetailViewModel viewModel) {
        // Only stores the reference: no flag is set and no pass is requested, because no
        // expression depends on the view model.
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
