/*
 * Declares the identification list fragment's recycler view and refresh layout, plus a bindable
 * view model slot. The constructor only stores what the concrete subclass resolves from the
 * layout, and the model setter is left to that subclass.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.identification.IdentificationMainViewModel;

public abstract class FragmentIdentificationMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bindable, so its setter can notify listeners of the view model property.
   */
  @Bindable
  protected IdentificationMainViewModel viewModel;

  protected FragmentIdentificationMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable IdentificationMainViewModel viewModel);
}
