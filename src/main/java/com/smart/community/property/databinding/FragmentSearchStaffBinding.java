/*
 * Declares the staff search fragment's tip text and staff list views, plus a bindable view model
 * slot. The constructor only stores the views the concrete subclass hands in, and that subclass
 * supplies the model setter.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.community.property.workorder.StaffListViewModel;

public abstract class FragmentSearchStaffBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView staffList;

  /**
   * Bindable, so its setter can notify listeners of the view model property.
   */
  @Bindable
  protected StaffListViewModel viewModel;

  protected FragmentSearchStaffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText, RecyclerView staffList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
    this.staffList = staffList;
  }

  public abstract void setViewModel(@Nullable StaffListViewModel viewModel);
}
