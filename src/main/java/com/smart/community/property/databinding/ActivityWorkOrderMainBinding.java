/*
 * Declares an abstract binding for a screen that has a ViewPagerEx and a SmartTabLayout, and holds
 * both as public final fields together with a bindable WorkOrderViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pritania.android.architecture.widget.ViewPagerEx;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.smart.community.property.workorder.WorkOrderViewModel;

public abstract class ActivityWorkOrderMainBinding extends ViewDataBinding {
  public final ViewPagerEx viewPager;

  public final SmartTabLayout tabLayout;

  @Bindable
  protected WorkOrderViewModel viewModel;

  /**
   * The caller supplies both views already located, and the local field count is passed straight
   * through to ViewDataBinding.
   */
  protected ActivityWorkOrderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPagerEx viewPager, SmartTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(WorkOrderViewModel viewModel);
}
