/*
 * Declares the verification code login binding: public references to the send button, phone field
 * and ver code field, plus the LoginViewModel that subclasses bind through setViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.common.widget.AutoCompleteFormEditText;
import com.smart.community.common.widget.FormEditText;
import com.smart.community.property.login.LoginViewModel;

public abstract class ActivityLoginVerCodeBinding extends ViewDataBinding {
    public final Button sendButton;
    public final AutoCompleteFormEditText phoneEdit;
    public final FormEditText verCodeEdit;
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginVerCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button sendButton, AutoCompleteFormEditText phoneEdit, FormEditText verCodeEdit
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.phoneEdit = phoneEdit;
    this.verCodeEdit = verCodeEdit;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
