/*
 * Maps the message fragment layout to a binding object. A top bar, four row containers and their
 * tip and count text views are looked up by slot and passed to the base class. No view text is
 * bound to the view model, so the dirty bits only record that a pass is pending, and
 * executeBindings clears them without touching any view.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritania.community.property.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Every non-root view is reached by id. Slots 1 to 13 are used, with slot 0 the root, 14
        // slots in all as passed to mapBindings.
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.ll_message, 2);
        viewIdMap.put(R.id.tv_message_tip, 3);
        viewIdMap.put(R.id.tv_num_message, 4);
        viewIdMap.put(R.id.ll_vote, 5);
        viewIdMap.put(R.id.tv_vote_tip, 6);
        viewIdMap.put(R.id.tv_num_vote, 7);
        viewIdMap.put(R.id.ll_activity, 8);
        viewIdMap.put(R.id.tv_activity_tip, 9);
        viewIdMap.put(R.id.tv_num_activity, 10);
        viewIdMap.put(R.id.ll_notice, 11);
        viewIdMap.put(R.id.tv_notice_tip, 12);
        viewIdMap.put(R.id.tv_num_notice, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of id order (8, 2, 11, 5 and so on) to match the base
        // constructor's parameter order. A slot change in the map must be mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.pritania.android.architecture.widget.Topbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, replacing the initial all-ones word.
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
        // This binding accepts its view model under variable id 2, unlike the community and
        // identification bindings, which use 1. Other ids return false.
        if (2 == variableId) {
            setViewModel((com.smart.community.property.main.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.smart.community.property.main.MessageViewModel ViewModel) {
        // Only stored: no dirty bit or rebind follows, because nothing in the layout reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear under the lock, so hasPendingBindings turns false after this pass.
        synchronized(this) {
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
