/*
 * Declares the message screen binding: a SmartRefreshLayout and a SwipeMenuRecyclerView exposed as
 * public final fields, and a MessageViewModel slot that subclasses fill through setViewModel.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.mine.MessageViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class ActivityMessageBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final SwipeMenuRecyclerView recyclerView;
  @Bindable
  protected MessageViewModel mViewModel;

  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SmartRefreshLayout refreshLayout, SwipeMenuRecyclerView recyclerView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(MessageViewModel viewModel);
}
