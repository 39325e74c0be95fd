package com.smart.community.property.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pritania.android.architecture.widget.ViewPagerEx;

/**
 * Base binding for one tab of the work order screen: the status tabs and their pager. The layout
 * has no variable.
 */
public abstract class FragmentWorkOrderMainBinding extends ViewDataBinding {
    public final ViewPagerEx viewPager;
    public final SmartTabLayout viewPagerTab;

    protected FragmentWorkOrderMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPagerEx viewPager, SmartTabLayout viewPagerTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.viewPagerTab = viewPagerTab;
    }
}
