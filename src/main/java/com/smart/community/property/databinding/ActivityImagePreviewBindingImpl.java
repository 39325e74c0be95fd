/*
 * Shows the image at an ImagePreviewViewModel's path in a PhotoView. Setting the model marks bit
 * 0x2, a change to the observed path LiveData marks 0x1, and invalidateAll sets 0x4.
 * executeBindings then re-reads the path and reloads the image when any of these bits is set.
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
import com.smart.community.property.imgpreview.ImagePreviewViewModel;

public class ActivityImagePreviewBindingImpl extends ActivityImagePreviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The placeholder and the Topbar are found by id at indices 2 and 3; the FrameLayout root (0)
    // and the PhotoView (1) are found by their tags.
    sViewsWithIds.put(R.id.place_holder, 2);
    sViewsWithIds.put(R.id.topbar, 3);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final com.github.chrisbanes.photoview.PhotoView mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityImagePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, slot 0, for the path LiveData.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[2]
        , (com.pritania.android.architecture.widget.Topbar) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.github.chrisbanes.photoview.PhotoView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable id 1 is taken as the view model; other ids return false.
    if (1 == variableId) {
      setViewModel((com.smart.community.property.imgpreview.ImagePreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ImagePreviewViewModel ViewModel) {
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
        return onPathChange((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onPathChange(MutableLiveData<String> PathItem, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is a change to the path value; it marks 0x1 and returns true to schedule a
      // rebind.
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
        // Taken and cleared under the lock, so a path change during loading causes another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.smart.community.property.imgpreview.ImagePreviewViewModel viewModel = mViewModel;
    java.lang.String viewModelPathValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPath = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.path
            viewModelPath = viewModel.getPath();
        }
        // Re-registers slot 0 on the current path LiveData on each pass, so swapping the model
        // moves observation to the new model's path.
        updateLiveDataRegistration(0, viewModelPath);


        if (viewModelPath != null) {
            // read viewModel.path.getValue()
            viewModelPathValue = viewModelPath.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Both drawable arguments are the common default_image_place_holder; a missing model or an
        // unset path passes a null path to loadImage.
        com.smart.community.common.bindingadapter.ImageViewBindingAdapter.loadImage(this.mboundView1, viewModelPathValue, getDrawableFromResource(mboundView1, com.smart.community.common.R.drawable.default_image_place_holder), getDrawableFromResource(mboundView1, com.smart.community.common.R.drawable.default_image_place_holder));
    }
  }
}
