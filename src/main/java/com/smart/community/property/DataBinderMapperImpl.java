/*
 * Maps this module's data-bound layouts to their binding classes, in both directions.
 * getDataBinder takes a layout id and looks up a small code in layoutCodes. It switches on that
 * code, checks the root view's tag against the one expected string, and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a layout id, through LayoutIdMap,
 * and convertBrIdToString names bindable ids through BrIdMap. layoutCodes, the switch and
 * LayoutIdMap all describe the same 33 layouts and must be changed together, or lookups by id and
 * by tag will disagree.
 */
package com.smart.community.property;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritania.community.property.R;
import com.smart.community.property.databinding.ActivityAddressBookBindingImpl;
import com.smart.community.property.databinding.ActivityChangePasswordBindingImpl;
import com.smart.community.property.databinding.ActivityForgotPassStep1BindingImpl;
import com.smart.community.property.databinding.ActivityForgotPassStep2BindingImpl;
import com.smart.community.property.databinding.ActivityIdentificationListBindingImpl;
import com.smart.community.property.databinding.ActivityIdentificationMainBindingImpl;
import com.smart.community.property.databinding.ActivityImagePreviewBindingImpl;
import com.smart.community.property.databinding.ActivityLoginPassBindingImpl;
import com.smart.community.property.databinding.ActivityLoginVerCodeBindingImpl;
import com.smart.community.property.databinding.ActivityMainBindingImpl;
import com.smart.community.property.databinding.ActivityMessageBindingImpl;
import com.smart.community.property.databinding.ActivityMessageDetailBindingImpl;
import com.smart.community.property.databinding.ActivityMyMessageBindingImpl;
import com.smart.community.property.databinding.ActivityParkingSpaceIdentificationBindingImpl;
import com.smart.community.property.databinding.ActivityPublishMessageBindingImpl;
import com.smart.community.property.databinding.ActivityResidentIdentificationBindingImpl;
import com.smart.community.property.databinding.ActivityResolveWorkOrderBindingImpl;
import com.smart.community.property.databinding.ActivitySettingBindingImpl;
import com.smart.community.property.databinding.ActivityStaffListBindingImpl;
import com.smart.community.property.databinding.ActivitySwitchCommunityBindingImpl;
import com.smart.community.property.databinding.ActivitySystemMessageListBindingImpl;
import com.smart.community.property.databinding.ActivityTopbarBindingImpl;
import com.smart.community.property.databinding.ActivityUpdateBindingImpl;
import com.smart.community.property.databinding.ActivityWebBindingImpl;
import com.smart.community.property.databinding.ActivityWorkOrderDetailBindingImpl;
import com.smart.community.property.databinding.ActivityWorkOrderMainBindingImpl;
import com.smart.community.property.databinding.FragmentCommunityBindingImpl;
import com.smart.community.property.databinding.FragmentIdentificationMainBindingImpl;
import com.smart.community.property.databinding.FragmentMessageBindingImpl;
import com.smart.community.property.databinding.FragmentMineBindingImpl;
import com.smart.community.property.databinding.FragmentSearchStaffBindingImpl;
import com.smart.community.property.databinding.FragmentWorkOrderListBindingImpl;
import com.smart.community.property.databinding.FragmentWorkOrderMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once during class initialization, so
 * any instance behaves like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes used only as switch keys in getDataBinder; they must be distinct and nonzero, but their
   * order carries no meaning, as LAYOUT_ACTIVITYSYSTEMMESSAGELIST shows by taking 33 at the end
   * rather than an alphabetical slot.
   */
  private static final int LAYOUT_ACTIVITYADDRESSBOOK = 1;
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;
  private static final int LAYOUT_ACTIVITYFORGOTPASSSTEP1 = 3;
  private static final int LAYOUT_ACTIVITYFORGOTPASSSTEP2 = 4;
  private static final int LAYOUT_ACTIVITYIDENTIFICATIONLIST = 5;
  private static final int LAYOUT_ACTIVITYIDENTIFICATIONMAIN = 6;
  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 7;
  private static final int LAYOUT_ACTIVITYLOGINPASS = 8;
  private static final int LAYOUT_ACTIVITYLOGINVERCODE = 9;
  private static final int LAYOUT_ACTIVITYMAIN = 10;
  private static final int LAYOUT_ACTIVITYMESSAGE = 11;
  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 12;
  private static final int LAYOUT_ACTIVITYMYMESSAGE = 13;
  private static final int LAYOUT_ACTIVITYPARKINGSPACEIDENTIFICATION = 14;
  private static final int LAYOUT_ACTIVITYPUBLISHMESSAGE = 15;
  private static final int LAYOUT_ACTIVITYRESIDENTIDENTIFICATION = 16;
  private static final int LAYOUT_ACTIVITYRESOLVEWORKORDER = 17;
  private static final int LAYOUT_ACTIVITYSETTING = 18;
  private static final int LAYOUT_ACTIVITYSTAFFLIST = 19;
  private static final int LAYOUT_ACTIVITYSWITCHCOMMUNITY = 20;
  private static final int LAYOUT_ACTIVITYTOPBAR = 21;
  private static final int LAYOUT_ACTIVITYUPDATE = 22;
  private static final int LAYOUT_ACTIVITYWEB = 23;
  private static final int LAYOUT_ACTIVITYWORKORDERDETAIL = 24;
  private static final int LAYOUT_ACTIVITYWORKORDERMAIN = 25;
  private static final int LAYOUT_FRAGMENTCOMMUNITY = 26;
  private static final int LAYOUT_FRAGMENTIDENTIFICATIONMAIN = 27;
  private static final int LAYOUT_FRAGMENTMESSAGE = 28;
  private static final int LAYOUT_FRAGMENTMINE = 29;
  private static final int LAYOUT_FRAGMENTSEARCHSTAFF = 30;
  private static final int LAYOUT_FRAGMENTWORKORDERLIST = 31;
  private static final int LAYOUT_FRAGMENTWORKORDERMAIN = 32;
  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGELIST = 33;

  /**
   * Translates resource ids, which are large and non-contiguous, into the dense codes 1..33 that
   * the switch uses. SparseIntArray.get returns 0 for a missing key, so the codes start at 1 and 0
   * means "not one of ours". The capacity equals the 33 entries.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(33);

  static {
    // Each entry pairs a layout id with its code; a layout left out here gets code 0 in
    // getDataBinder and so returns null, even if the switch has a case for it.
    layoutCodes.put(R.layout.activity_address_book, LAYOUT_ACTIVITYADDRESSBOOK);
    layoutCodes.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    layoutCodes.put(R.layout.activity_forgot_pass_step1, LAYOUT_ACTIVITYFORGOTPASSSTEP1);
    layoutCodes.put(R.layout.activity_forgot_pass_step2, LAYOUT_ACTIVITYFORGOTPASSSTEP2);
    layoutCodes.put(R.layout.activity_identification_list, LAYOUT_ACTIVITYIDENTIFICATIONLIST);
    layoutCodes.put(R.layout.activity_identification_main, LAYOUT_ACTIVITYIDENTIFICATIONMAIN);
    layoutCodes.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    layoutCodes.put(R.layout.activity_login_pass, LAYOUT_ACTIVITYLOGINPASS);
    layoutCodes.put(R.layout.activity_login_ver_code, LAYOUT_ACTIVITYLOGINVERCODE);
    layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    layoutCodes.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    layoutCodes.put(R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    layoutCodes.put(R.layout.activity_parking_space_identification, LAYOUT_ACTIVITYPARKINGSPACEIDENTIFICATION);
    layoutCodes.put(R.layout.activity_publish_message, LAYOUT_ACTIVITYPUBLISHMESSAGE);
    layoutCodes.put(R.layout.activity_resident_identification, LAYOUT_ACTIVITYRESIDENTIDENTIFICATION);
    layoutCodes.put(R.layout.activity_resolve_work_order, LAYOUT_ACTIVITYRESOLVEWORKORDER);
    layoutCodes.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutCodes.put(R.layout.activity_staff_list, LAYOUT_ACTIVITYSTAFFLIST);
    layoutCodes.put(R.layout.activity_switch_community, LAYOUT_ACTIVITYSWITCHCOMMUNITY);
    layoutCodes.put(R.layout.activity_topbar, LAYOUT_ACTIVITYTOPBAR);
    layoutCodes.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutCodes.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutCodes.put(R.layout.activity_work_order_detail, LAYOUT_ACTIVITYWORKORDERDETAIL);
    layoutCodes.put(R.layout.activity_work_order_main, LAYOUT_ACTIVITYWORKORDERMAIN);
    layoutCodes.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    layoutCodes.put(R.layout.fragment_identification_main, LAYOUT_FRAGMENTIDENTIFICATIONMAIN);
    layoutCodes.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    layoutCodes.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutCodes.put(R.layout.fragment_search_staff, LAYOUT_FRAGMENTSEARCHSTAFF);
    layoutCodes.put(R.layout.fragment_work_order_list, LAYOUT_FRAGMENTWORKORDERLIST);
    layoutCodes.put(R.layout.fragment_work_order_main, LAYOUT_FRAGMENTWORKORDERMAIN);
    layoutCodes.put(R.layout.activity_system_message_list, LAYOUT_ACTIVITYSYSTEMMESSAGELIST);
  }

  /**
   * Builds the binding for a single root view. Example: the activity_web layout id gives code 23,
   * the switch picks LAYOUT_ACTIVITYWEB, and a view tagged "layout/activity_web_0" yields a new
   * ActivityWebBindingImpl. A tag such as "layout/activity_web_1" or "layout/activity_main_0"
   * throws IllegalArgumentException instead. A layout id absent from layoutCodes returns null
   * without the tag ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 33, so views of other
      // layouts pass through even when they carry no tag.
      final Object tag = view.getTag();
      // A recognised layout whose root view has no tag cannot be checked against the expected
      // string, so it fails with RuntimeException instead of quietly returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string formed as "layout/" plus the layout name
      // plus "_0"; equals is called on the literal, so a tag that is not a String fails the match
      // and reaches the throw.
      switch(localizedLayoutId) {
        // Pattern for every case: match the tag and construct, otherwise throw; since each block
        // either returns or throws, no case falls through into the next one.
        case  LAYOUT_ACTIVITYADDRESSBOOK: {
          if ("layout/activity_address_book_0".equals(tag)) {
            return new ActivityAddressBookBindingImpl(component, view);
          }
          // The message carries the layout name and the tag received, so a view passed with the
          // wrong layout id shows both values in the exception text.
          throw new IllegalArgumentException("The tag for activity_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSSTEP1: {
          if ("layout/activity_forgot_pass_step1_0".equals(tag)) {
            return new ActivityForgotPassStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_pass_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSSTEP2: {
          if ("layout/activity_forgot_pass_step2_0".equals(tag)) {
            return new ActivityForgotPassStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_pass_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTIFICATIONLIST: {
          if ("layout/activity_identification_list_0".equals(tag)) {
            return new ActivityIdentificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTIFICATIONMAIN: {
          if ("layout/activity_identification_main_0".equals(tag)) {
            return new ActivityIdentificationMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identification_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPASS: {
          if ("layout/activity_login_pass_0".equals(tag)) {
            return new ActivityLoginPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINVERCODE: {
          if ("layout/activity_login_ver_code_0".equals(tag)) {
            return new ActivityLoginVerCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_ver_code is invalid. Received: " + tag);
        }
        // This literal must equal the activity_main key in LayoutIdMap so that getLayoutId and
        // this method agree on the same tag.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
          if ("layout/activity_message_detail_0".equals(tag)) {
            return new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGE: {
          if ("layout/activity_my_message_0".equals(tag)) {
            return new ActivityMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
        }
        // Longest name in the table; the literal must match the layout name exactly, underscores
        // included, or every call for this layout throws.
        case  LAYOUT_ACTIVITYPARKINGSPACEIDENTIFICATION: {
          if ("layout/activity_parking_space_identification_0".equals(tag)) {
            return new ActivityParkingSpaceIdentificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parking_space_identification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHMESSAGE: {
          if ("layout/activity_publish_message_0".equals(tag)) {
            return new ActivityPublishMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESIDENTIDENTIFICATION: {
          if ("layout/activity_resident_identification_0".equals(tag)) {
            return new ActivityResidentIdentificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resident_identification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESOLVEWORKORDER: {
          if ("layout/activity_resolve_work_order_0".equals(tag)) {
            return new ActivityResolveWorkOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resolve_work_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAFFLIST: {
          if ("layout/activity_staff_list_0".equals(tag)) {
            return new ActivityStaffListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_staff_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHCOMMUNITY: {
          if ("layout/activity_switch_community_0".equals(tag)) {
            return new ActivitySwitchCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_community is invalid. Received: " + tag);
        }
        // activity_topbar is also the frame layout that TopbarActivity installs; this case covers
        // it when that layout id and tag are passed here.
        case  LAYOUT_ACTIVITYTOPBAR: {
          if ("layout/activity_topbar_0".equals(tag)) {
            return new ActivityTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new ActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKORDERDETAIL: {
          if ("layout/activity_work_order_detail_0".equals(tag)) {
            return new ActivityWorkOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKORDERMAIN: {
          if ("layout/activity_work_order_main_0".equals(tag)) {
            return new ActivityWorkOrderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_order_main is invalid. Received: " + tag);
        }
        // Cases from here build bindings for fragment layouts; the lookup and the tag rule are the
        // same as for the activity layouts above.
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDENTIFICATIONMAIN: {
          if ("layout/fragment_identification_main_0".equals(tag)) {
            return new FragmentIdentificationMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_identification_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSTAFF: {
          if ("layout/fragment_search_staff_0".equals(tag)) {
            return new FragmentSearchStaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKORDERLIST: {
          if ("layout/fragment_work_order_list_0".equals(tag)) {
            return new FragmentWorkOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKORDERMAIN: {
          if ("layout/fragment_work_order_main_0".equals(tag)) {
            return new FragmentWorkOrderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_order_main is invalid. Received: " + tag);
        }
        // Last case, for code 33; the switch has no default branch, so a code without a case would
        // leave the switch and reach the final return null.
        case  LAYOUT_ACTIVITYSYSTEMMESSAGELIST: {
          if ("layout/activity_system_message_list_0".equals(tag)) {
            return new ActivitySystemMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in layoutCodes, since each code from 1 to 33 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Handles layouts whose root is an array of views. A null or empty array returns null. For a
   * layout in layoutCodes the first view must carry a tag, else RuntimeException; every path that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before the lookup, so an empty array never reaches views[0], which would
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; ids not in layoutCodes skip the tag read entirely.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: a tag such as "layout/fragment_mine_0" gives the fragment_mine
   * layout id. A null tag and any tag not stored both return 0, so 0 is the not-found value; the
   * null test returns early before any map access.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    // The null test must come before unboxing, because unboxing a null Integer throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a bindable id, e.g. 1 gives "viewmodel" and 2 gives "viewModel";
   * SparseArray.get returns null for ids not stored, so any id other than 0, 1 or 2 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdMap.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new instance of each of three mappers from other
   * packages in a fixed order; the initial capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pritania.android.architecture.DataBinderMapperImpl());
    result.add(new com.smart.community.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder: by Java class-initialization rules its table is built on first access to
   * layoutIdsByTag, not when DataBinderMapperImpl loads, so the map is not filled until
   * getLayoutId first reaches the lookup.
   */
  private static class LayoutIdMap {
    /**
     * Maps tag strings to layout ids; the keys are the very strings the switch in getDataBinder
     * compares against, and the capacity of 33 matches the entry count.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(33);

    static {
      layoutIdsByTag.put("layout/activity_address_book_0", R.layout.activity_address_book);
      layoutIdsByTag.put("layout/activity_change_password_0", R.layout.activity_change_password);
      layoutIdsByTag.put("layout/activity_forgot_pass_step1_0", R.layout.activity_forgot_pass_step1);
      layoutIdsByTag.put("layout/activity_forgot_pass_step2_0", R.layout.activity_forgot_pass_step2);
      layoutIdsByTag.put("layout/activity_identification_list_0", R.layout.activity_identification_list);
      layoutIdsByTag.put("layout/activity_identification_main_0", R.layout.activity_identification_main);
      layoutIdsByTag.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      layoutIdsByTag.put("layout/activity_login_pass_0", R.layout.activity_login_pass);
      layoutIdsByTag.put("layout/activity_login_ver_code_0", R.layout.activity_login_ver_code);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_message_0", R.layout.activity_message);
      layoutIdsByTag.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      layoutIdsByTag.put("layout/activity_my_message_0", R.layout.activity_my_message);
      layoutIdsByTag.put("layout/activity_parking_space_identification_0", R.layout.activity_parking_space_identification);
      layoutIdsByTag.put("layout/activity_publish_message_0", R.layout.activity_publish_message);
      layoutIdsByTag.put("layout/activity_resident_identification_0", R.layout.activity_resident_identification);
      layoutIdsByTag.put("layout/activity_resolve_work_order_0", R.layout.activity_resolve_work_order);
      layoutIdsByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdsByTag.put("layout/activity_staff_list_0", R.layout.activity_staff_list);
      layoutIdsByTag.put("layout/activity_switch_community_0", R.layout.activity_switch_community);
      layoutIdsByTag.put("layout/activity_topbar_0", R.layout.activity_topbar);
      layoutIdsByTag.put("layout/activity_update_0", R.layout.activity_update);
      layoutIdsByTag.put("layout/activity_web_0", R.layout.activity_web);
      layoutIdsByTag.put("layout/activity_work_order_detail_0", R.layout.activity_work_order_detail);
      layoutIdsByTag.put("layout/activity_work_order_main_0", R.layout.activity_work_order_main);
      layoutIdsByTag.put("layout/fragment_community_0", R.layout.fragment_community);
      layoutIdsByTag.put("layout/fragment_identification_main_0", R.layout.fragment_identification_main);
      layoutIdsByTag.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutIdsByTag.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIdsByTag.put("layout/fragment_search_staff_0", R.layout.fragment_search_staff);
      layoutIdsByTag.put("layout/fragment_work_order_list_0", R.layout.fragment_work_order_list);
      layoutIdsByTag.put("layout/fragment_work_order_main_0", R.layout.fragment_work_order_main);
      layoutIdsByTag.put("layout/activity_system_message_list_0", R.layout.activity_system_message_list);
    }
  }

  /**
   * Same lazy holder pattern as LayoutIdMap; read only by convertBrIdToString.
   */
  private static class BrIdMap {
    static final SparseArray<String> brIdNames = new SparseArray<>(4);

    static {
      // Keys are the bindable ids 0, 1 and 2; "viewmodel" and "viewModel" differ only in letter
      // case and are stored as separate names under separate ids.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "viewmodel");
      brIdNames.put(2, "viewModel");
    }
  }
}
