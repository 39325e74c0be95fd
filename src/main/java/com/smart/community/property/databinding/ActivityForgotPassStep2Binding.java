/*
 * Declares the second forgot-password step's submit button and a LoginViewModel slot, the same
 * view model type the first step's binding uses. A subclass supplies the button and implements
 * setViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.property.login.LoginViewModel;

public abstract class ActivityForgotPassStep2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityForgotPassStep2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
