/*
 * Declares the address book layout's view handles and its view-model slot;
 * ActivityAddressBookBindingImpl locates the views and implements setViewModel. The public final
 * fields give callers direct access to the back button, the header image and the text views for
 * name, phone, company, department and post.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.smart.community.property.mine.AddressBookViewModel;

public abstract class ActivityAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPost;

  @Bindable
  protected AddressBookViewModel mViewModel;

  /**
   * Keeps the views the subclass already found; _localFieldCount tells the base class how many
   * observable slots to allocate.
   */
  protected ActivityAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RoundedImageView ivHead, TextView tvCompanyName, TextView tvDept,
      TextView tvName, TextView tvPhone, TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvCompanyName = tvCompanyName;
    this.tvDept = tvDept;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPost = tvPost;
  }

  public abstract void setViewModel(@Nullable AddressBookViewModel viewModel);
}
