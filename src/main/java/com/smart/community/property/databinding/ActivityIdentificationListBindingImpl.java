/*
 * Binds the identification list layout to an IdentificationListViewModel by showing the model's
 * communityName LiveData in a TextView. Setting the model marks bit 0x2, a change to the observed
 * communityName marks bit 0x1, and invalidateAll sets 0x4. executeBindings re-reads and redisplays
 * the name when any of these bits is set.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pritania.community.property.R;
import com.smart.community.property.identification.IdentificationListViewModel;

public class ActivityIdentificationListBindingImpl extends ActivityIdentificationListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the RecyclerView is looked up by id, at index 2; the refresh layout (index 0) and the
    // TextView (index 1) are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityIdentificationListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityIdentificationListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, slot 0, which holds communityName.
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
        // 0x4 alone falls inside the 0x7 mask, so a full refresh needs no other bit.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1, the view model, is accepted; other ids return false.
    if (1 == variableId) {
      setViewModel((com.smart.community.property.identification.IdentificationListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IdentificationListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCommunityNameChange((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onCommunityNameChange(MutableLiveData<String> CommunityNameItem, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, a change of the LiveData value, marks 0x1 and schedules a rebind.
      case 0: {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copied and cleared under the lock, so changes made during the pass set new bits for
        // another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.smart.community.property.identification.IdentificationListViewModel viewModel = mViewModel;
    java.lang.String viewModelCommunityNameValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommunityName = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.communityName
            viewModelCommunityName = viewModel.getCommunityName();
        }
        // Points slot 0 at the current communityName LiveData so its changes reach
        // onCommunityNameChange; with no model both the LiveData and its value stay null and the
        // TextView is given null text.
        updateLiveDataRegistration(0, viewModelCommunityName);


        if (viewModelCommunityName != null) {
            // read viewModel.communityName.getValue()
            viewModelCommunityNameValue = viewModelCommunityName.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCommunityNameValue);
    }
  }
}
