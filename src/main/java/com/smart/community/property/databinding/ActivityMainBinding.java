/*
 * Declares the main screen binding: public references to a RadioGroup, three RadioButton tabs and
 * a ViewPagerEx, set once by the subclass constructor, with no bindable variable.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.pritania.android.architecture.widget.ViewPagerEx;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final RadioGroup tabGroup;
    public final RadioButton tab1;
    public final RadioButton tab2;
    public final RadioButton tab3;
    public final ViewPagerEx viewPager;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RadioGroup tabGroup, RadioButton tab1, RadioButton tab2, RadioButton tab3, ViewPagerEx viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabGroup = tabGroup;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.viewPager = viewPager;
  }
}
