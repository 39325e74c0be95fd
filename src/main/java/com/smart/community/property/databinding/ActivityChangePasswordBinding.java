/*
 * Declares the change-password layout's old- and new-password inputs, the confirm text view and a
 * ChangePasswordViewModel slot. ActivityChangePasswordBindingImpl supplies the views and
 * implements setViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.mine.ChangePasswordViewModel;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final TextView tvSure;

  /**
   * Assigned only through the subclass's setViewModel; nothing in the layout binding reads it.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNewPassword, EditText etOldPassword, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.tvSure = tvSure;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
