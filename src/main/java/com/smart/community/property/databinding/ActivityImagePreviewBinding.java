/*
 * Base binding type for the image preview screen, exposing the placeholder view and the Topbar and
 * holding the bindable ImagePreviewViewModel that a subclass renders.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pritania.android.architecture.widget.Topbar;
import com.smart.community.property.imgpreview.ImagePreviewViewModel;

public abstract class ActivityImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final View placeHolder;

  @NonNull
  public final Topbar topbar;

  @Bindable
  protected ImagePreviewViewModel mViewModel;

  protected ActivityImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeHolder, Topbar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeHolder = placeHolder;
    this.topbar = topbar;
  }

  /**
   * Implemented by the subclass, which marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ImagePreviewViewModel viewModel);
}
