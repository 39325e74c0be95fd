/*
 * Base binding type for the identification main screen, holding the tab strip and pager views; it
 * declares no bindable variable, so no model is attached.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pritania.android.architecture.widget.ViewPagerEx;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityIdentificationMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerEx viewPager;

  @NonNull
  public final SmartTabLayout viewPagerTab;

  protected ActivityIdentificationMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPagerEx viewPager, SmartTabLayout viewPagerTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.viewPagerTab = viewPagerTab;
  }
}
