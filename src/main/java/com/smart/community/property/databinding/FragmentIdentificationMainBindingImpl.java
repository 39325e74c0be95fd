/*
 * Shows the view model's community name LiveData in a single text view of the identification list
 * layout. setViewModel raises bit 0x2, invalidateAll sets 0x4, and a change of the observed
 * LiveData raises 0x1 through onFieldChange. executeBindings takes and clears these bits under the
 * instance lock. If any bit is set, it re-reads the name, re-registers the LiveData and writes the
 * text.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritania.community.property.R;

public class FragmentIdentificationMainBindingImpl extends FragmentIdentificationMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Only the recycler view needs an id entry (slot 2). Slot 0 is the refresh layout at the
        // root and slot 1 the bound text view.
        viewIdMap.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentIdentificationMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private FragmentIdentificationMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the community name LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setViewModel((com.smart.community.property.identification.IdentificationMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.smart.community.property.identification.IdentificationMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the model bit so the next pass re-reads getCommunityName from the new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCommunityNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCommunityNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> CommunityName, int fieldId) {
        // fieldId 0 is the LiveData value-changed notification; only it marks the name dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCommunityNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommunityName = null;
        com.smart.community.property.identification.IdentificationMainViewModel viewModel = this.viewModel;

        // 0x7 is all three bits, so any change re-reads the name. With a null model, the
        // registration is passed null and the view text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.communityName
                    viewModelCommunityName = viewModel.getCommunityName();
                }
                updateLiveDataRegistration(0, viewModelCommunityName);


                if (viewModelCommunityName != null) {
                    // read viewModel.communityName.getValue()
                    viewModelCommunityNameGetValue = viewModelCommunityName.getValue();
                }
        }
        // Same mask as above, so the text is written on every pass that has any bit set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCommunityNameGetValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.communityName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
