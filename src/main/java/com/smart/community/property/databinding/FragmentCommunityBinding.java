/*
 * Declares the views of the community home fragment that callers reach directly, plus the bindable
 * view model slot. The concrete subclass resolves each view from the inflated layout and hands it
 * to the constructor, which only stores it. Binding logic and the view model setter are left to
 * that subclass.
 */
package com.smart.community.property.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.main.CommunityViewModel;

public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout announcementManagement;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final LinearLayout complaintManagement;

  @NonNull
  public final LinearLayout epidemicStatistics;

  @NonNull
  public final LinearLayout exposure;

  @NonNull
  public final LinearLayout identificationManagement;

  @NonNull
  public final TextView moreAnnouncement;

  @NonNull
  public final LinearLayout patrol;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout repairmentManagement;

  @NonNull
  public final LinearLayout switchCommunity;

  /**
   * Marked bindable so setting it can notify property listeners; the concrete subclass raises that
   * notification in its setter.
   */
  @Bindable
  protected CommunityViewModel viewModel;

  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout announcementManagement, ConvenientBanner banner,
      LinearLayout complaintManagement, LinearLayout epidemicStatistics, LinearLayout exposure,
      LinearLayout identificationManagement, TextView moreAnnouncement, LinearLayout patrol,
      SmartRefreshLayout refreshLayout, LinearLayout repairmentManagement,
      LinearLayout switchCommunity) {
    // The local field count tells the base class how many observable fields the subclass may
    // register. The concrete class passes five, one per watched LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementManagement = announcementManagement;
    this.banner = banner;
    this.complaintManagement = complaintManagement;
    this.epidemicStatistics = epidemicStatistics;
    this.exposure = exposure;
    this.identificationManagement = identificationManagement;
    this.moreAnnouncement = moreAnnouncement;
    this.patrol = patrol;
    this.refreshLayout = refreshLayout;
    this.repairmentManagement = repairmentManagement;
    this.switchCommunity = switchCommunity;
  }

  /**
   * The implementation stores the model, raises its dirty bit and schedules a rebind, so the text
   * views pick up the model's LiveData values.
   */
  public abstract void setViewModel(@Nullable CommunityViewModel viewModel);
}
