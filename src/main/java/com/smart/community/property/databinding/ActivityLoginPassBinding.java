/*
 * Base binding type for the password login screen: it exposes the graphCode image, the login
 * button and the account and password fields, and holds the bindable LoginViewModel that a
 * subclass binds to them.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smart.community.common.widget.AutoCompleteFormEditText;
import com.smart.community.common.widget.FormEditText;
import com.smart.community.property.login.LoginViewModel;

public abstract class ActivityLoginPassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView graphCode;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AutoCompleteFormEditText accountEdit;

  @NonNull
  public final FormEditText passwordEdit;

  /**
   * The LoginViewModel the subclass reads when it rebinds; setViewModel is the way to change it.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView graphCode, Button loginButton, AutoCompleteFormEditText accountEdit,
      FormEditText passwordEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphCode = graphCode;
    this.loginButton = loginButton;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
  }

  /**
   * Implemented by the subclass, which stores the model and requests a rebind of the views.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
