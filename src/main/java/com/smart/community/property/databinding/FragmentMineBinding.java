/*
 * Declares the profile fragment's avatar, setting icon, list, refresh layout and three text views
 * for name, phone and description, plus a bindable view model slot. The constructor only stores
 * the views that the concrete subclass resolves, and the model setter is abstract.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.main.MineViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  /**
   * Bindable, so a setter can notify listeners of the view model property; the concrete setter
   * only stores it.
   */
  @Bindable
  protected MineViewModel viewModel;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, ImageView settingIcon, ListView listView,
      SmartRefreshLayout refreshLayout, TextView descriptionText, TextView nameText,
      TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.settingIcon = settingIcon;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);
}
