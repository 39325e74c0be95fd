/*
 * Declares the first forgot-password step's submit button, its verification-code input and a
 * LoginViewModel slot. ActivityForgotPassStep1BindingImpl finds these views, adds a phone input
 * and countdown view of its own, and wires them all to the view model.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.common.widget.FormEditText;
import com.smart.community.property.login.LoginViewModel;

public abstract class ActivityForgotPassStep1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FormEditText etVerCode;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityForgotPassStep1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, FormEditText etVerCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etVerCode = etVerCode;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
