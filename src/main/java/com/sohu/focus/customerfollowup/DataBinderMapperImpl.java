/*
 * Connects Android data binding to this module's twenty layouts in both directions. getDataBinder
 * turns an R.layout id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag is the exact string expected for that layout, and builds the matching binding class.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString maps the BR variable ids to their names, and
 * collectDependencies hands over the base adapters mapper from the library. Each lookup table is
 * filled by a static initializer and is only read afterwards.
 */
package com.sohu.focus.customerfollowup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.databinding.ActivityClientDetailBindingImpl;
import com.sohu.focus.customerfollowup.databinding.FragmentHomePageBindingImpl;
import com.sohu.focus.customerfollowup.databinding.FragmentMeBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemDepositListBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemGroupClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemInitialContractListBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemPlanSelectClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemSelectClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemSubscriptionListBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemUnviewableClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemViewableClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.ItemVisitClientBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterSortBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterSortNewBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutClientPoolFilterSortBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutDepositFilterSortBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutEstateFilterSortBindingImpl;
import com.sohu.focus.customerfollowup.databinding.LayoutSubscriptionFilterSortBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 20 and none is 0. This matters because
   * INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown key, and getDataBinder treats 0 as a
   * layout that does not belong to this table.
   */
  private static final int LAYOUT_ACTIVITYCLIENTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 2;

  private static final int LAYOUT_FRAGMENTME = 3;

  private static final int LAYOUT_ITEMCLIENT = 4;

  private static final int LAYOUT_ITEMDEPOSITLIST = 5;

  private static final int LAYOUT_ITEMGROUPCLIENT = 6;

  private static final int LAYOUT_ITEMINITIALCONTRACTLIST = 7;

  private static final int LAYOUT_ITEMPLANSELECTCLIENT = 8;

  private static final int LAYOUT_ITEMSELECTCLIENT = 9;

  private static final int LAYOUT_ITEMSUBSCRIPTIONLIST = 10;

  private static final int LAYOUT_ITEMUNVIEWABLECLIENT = 11;

  private static final int LAYOUT_ITEMVIEWABLECLIENT = 12;

  private static final int LAYOUT_ITEMVISITCLIENT = 13;

  private static final int LAYOUT_LAYOUTCLIENTFILTER = 14;

  private static final int LAYOUT_LAYOUTCLIENTFILTERSORT = 15;

  private static final int LAYOUT_LAYOUTCLIENTFILTERSORTNEW = 16;

  private static final int LAYOUT_LAYOUTCLIENTPOOLFILTERSORT = 17;

  private static final int LAYOUT_LAYOUTDEPOSITFILTERSORT = 18;

  private static final int LAYOUT_LAYOUTESTATEFILTERSORT = 19;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONFILTERSORT = 20;

  /**
   * Maps each R.layout resource id to one of the local codes above. The initial capacity of 20
   * equals the number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout is entered exactly once. A new layout needs four edits that agree with one
    // another: a constant, an entry here, a case in getDataBinder, and a tag entry in
    // InnerLayoutIdLookup. The tag string in the case and in InnerLayoutIdLookup must be
    // identical.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.activity_client_detail, LAYOUT_ACTIVITYCLIENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_client, LAYOUT_ITEMCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_deposit_list, LAYOUT_ITEMDEPOSITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_group_client, LAYOUT_ITEMGROUPCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_initial_contract_list, LAYOUT_ITEMINITIALCONTRACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_plan_select_client, LAYOUT_ITEMPLANSELECTCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_select_client, LAYOUT_ITEMSELECTCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_subscription_list, LAYOUT_ITEMSUBSCRIPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_unviewable_client, LAYOUT_ITEMUNVIEWABLECLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_viewable_client, LAYOUT_ITEMVIEWABLECLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.item_visit_client, LAYOUT_ITEMVISITCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_client_filter, LAYOUT_LAYOUTCLIENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_client_filter_sort, LAYOUT_LAYOUTCLIENTFILTERSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_client_filter_sort_new, LAYOUT_LAYOUTCLIENTFILTERSORTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_client_pool_filter_sort, LAYOUT_LAYOUTCLIENTPOOLFILTERSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_deposit_filter_sort, LAYOUT_LAYOUTDEPOSITFILTERSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_estate_filter_sort, LAYOUT_LAYOUTESTATEFILTERSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sohu.focus.customerfollowup.R.layout.layout_subscription_filter_sort, LAYOUT_LAYOUTSUBSCRIPTIONFILTERSORT);
  }

  /**
   * Builds the binding for one root view. Example: R.layout.item_client maps to 4, so the tag must
   * be "layout/item_client_0" and the result is a new ItemClientBindingImpl. A layout id not in
   * the table returns null. A known layout throws RuntimeException when the view has no tag, and
   * IllegalArgumentException when the tag is any other value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not among the twenty keys yields the SparseIntArray default of 0, so the
    // method skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table. A view of some other
      // layout therefore never throws here, even when it has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLIENTDETAIL: {
          // equals is called on the string literal, so a tag that is not a String just fails the
          // comparison and reaches the throw below; it never causes a ClassCastException. The "_0"
          // suffix is part of the exact string compared here.
          if("layout/activity_client_detail_0".equals(tag)) {
            return new ActivityClientDetailBindingImpl(component, view);
          }
          // String concatenation puts the received tag's toString value into the message, so the
          // mismatching value appears in the exception.
          throw new IllegalArgumentException("The tag for activity_client_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLIENT: {
          if("layout/item_client_0".equals(tag)) {
            return new ItemClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITLIST: {
          if("layout/item_deposit_list_0".equals(tag)) {
            return new ItemDepositListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPCLIENT: {
          if("layout/item_group_client_0".equals(tag)) {
            return new ItemGroupClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINITIALCONTRACTLIST: {
          if("layout/item_initial_contract_list_0".equals(tag)) {
            return new ItemInitialContractListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_initial_contract_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANSELECTCLIENT: {
          if("layout/item_plan_select_client_0".equals(tag)) {
            return new ItemPlanSelectClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_select_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCLIENT: {
          if("layout/item_select_client_0".equals(tag)) {
            return new ItemSelectClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONLIST: {
          if("layout/item_subscription_list_0".equals(tag)) {
            return new ItemSubscriptionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNVIEWABLECLIENT: {
          if("layout/item_unviewable_client_0".equals(tag)) {
            return new ItemUnviewableClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unviewable_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWABLECLIENT: {
          if("layout/item_viewable_client_0".equals(tag)) {
            return new ItemViewableClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewable_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISITCLIENT: {
          if("layout/item_visit_client_0".equals(tag)) {
            return new ItemVisitClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visit_client is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTFILTER: {
          if("layout/layout_client_filter_0".equals(tag)) {
            return new LayoutClientFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTFILTERSORT: {
          if("layout/layout_client_filter_sort_0".equals(tag)) {
            return new LayoutClientFilterSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_filter_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTFILTERSORTNEW: {
          if("layout/layout_client_filter_sort_new_0".equals(tag)) {
            return new LayoutClientFilterSortNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_filter_sort_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLIENTPOOLFILTERSORT: {
          if("layout/layout_client_pool_filter_sort_0".equals(tag)) {
            return new LayoutClientPoolFilterSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_client_pool_filter_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEPOSITFILTERSORT: {
          if("layout/layout_deposit_filter_sort_0".equals(tag)) {
            return new LayoutDepositFilterSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_deposit_filter_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTESTATEFILTERSORT: {
          if("layout/layout_estate_filter_sort_0".equals(tag)) {
            return new LayoutEstateFilterSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_estate_filter_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBSCRIPTIONFILTERSORT: {
          if("layout/layout_subscription_filter_sort_0".equals(tag)) {
            return new LayoutSubscriptionFilterSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscription_filter_sort is invalid. Received: " + tag);
        }
      }
    }
    // The switch has a case for every code from 1 to 20, and each case either returns or throws.
    // So this line is reached only when the lookup gave 0, meaning the layout id is unknown.
    return null;
  }

  /**
   * The variant for a layout whose binding spans several root views. It returns null for a null or
   * empty array. Only views[0]'s tag is checked, and only when the layout is known. For example,
   * R.layout.fragment_me with a tagged first view passes the check, finds no case and returns
   * null. The same layout with an untagged first view throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so every known layout whose first view has a tag also ends at
      // the return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a tag such as "layout/fragment_me_0" into R.layout.fragment_me. Both a null tag and a
   * tag not in the table give 0, the same value INTERNAL_LAYOUT_ID_LOOKUP uses for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Referring to InnerLayoutIdLookup.sKeys here is what first initializes that nested class, so
    // its table is built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before the unboxing. Returning tmpVal directly for an unknown tag
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its name; for example, 5 gives "user", which matches BR.user.
   * SparseArray.get returns null for any id outside 0 to 7, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, holding a freshly built base adapters mapper. No
   * instance is cached or shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping this table in a nested holder class delays filling it until convertBrIdToString first
   * reads sKeys. Java initializes the nested class at that moment, not when DataBinderMapperImpl
   * is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 equals the eight ids entered below. Each id and name must match a BR constant, or
     * convertBrIdToString returns a name that disagrees with BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is paired with "_all", the same as BR._all.
      sKeys.put(0, "_all");
      sKeys.put(1, "client");
      sKeys.put(2, "filter");
      sKeys.put(3, "fragment");
      sKeys.put(4, "roleNameMap");
      sKeys.put(5, "user");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "vm");
    }
  }

  /**
   * This table is the reverse of the one getDataBinder uses. Its keys are the tag strings compared
   * in the switch, and its values are the R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP. Like
   * InnerBrLookup, it is built on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 20, HashMap rounds its table up to 32 buckets with a resize
     * threshold of 24, so the 20 entries below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_client_detail_0", com.sohu.focus.customerfollowup.R.layout.activity_client_detail);
      sKeys.put("layout/fragment_home_page_0", com.sohu.focus.customerfollowup.R.layout.fragment_home_page);
      sKeys.put("layout/fragment_me_0", com.sohu.focus.customerfollowup.R.layout.fragment_me);
      sKeys.put("layout/item_client_0", com.sohu.focus.customerfollowup.R.layout.item_client);
      sKeys.put("layout/item_deposit_list_0", com.sohu.focus.customerfollowup.R.layout.item_deposit_list);
      sKeys.put("layout/item_group_client_0", com.sohu.focus.customerfollowup.R.layout.item_group_client);
      sKeys.put("layout/item_initial_contract_list_0", com.sohu.focus.customerfollowup.R.layout.item_initial_contract_list);
      sKeys.put("layout/item_plan_select_client_0", com.sohu.focus.customerfollowup.R.layout.item_plan_select_client);
      sKeys.put("layout/item_select_client_0", com.sohu.focus.customerfollowup.R.layout.item_select_client);
      sKeys.put("layout/item_subscription_list_0", com.sohu.focus.customerfollowup.R.layout.item_subscription_list);
      sKeys.put("layout/item_unviewable_client_0", com.sohu.focus.customerfollowup.R.layout.item_unviewable_client);
      sKeys.put("layout/item_viewable_client_0", com.sohu.focus.customerfollowup.R.layout.item_viewable_client);
      sKeys.put("layout/item_visit_client_0", com.sohu.focus.customerfollowup.R.layout.item_visit_client);
      sKeys.put("layout/layout_client_filter_0", com.sohu.focus.customerfollowup.R.layout.layout_client_filter);
      sKeys.put("layout/layout_client_filter_sort_0", com.sohu.focus.customerfollowup.R.layout.layout_client_filter_sort);
      sKeys.put("layout/layout_client_filter_sort_new_0", com.sohu.focus.customerfollowup.R.layout.layout_client_filter_sort_new);
      sKeys.put("layout/layout_client_pool_filter_sort_0", com.sohu.focus.customerfollowup.R.layout.layout_client_pool_filter_sort);
      sKeys.put("layout/layout_deposit_filter_sort_0", com.sohu.focus.customerfollowup.R.layout.layout_deposit_filter_sort);
      sKeys.put("layout/layout_estate_filter_sort_0", com.sohu.focus.customerfollowup.R.layout.layout_estate_filter_sort);
      sKeys.put("layout/layout_subscription_filter_sort_0", com.sohu.focus.customerfollowup.R.layout.layout_subscription_filter_sort);
    }
  }
}
