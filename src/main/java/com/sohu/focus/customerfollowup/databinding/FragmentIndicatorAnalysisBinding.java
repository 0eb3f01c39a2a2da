/*
 * Binds the fragment_indicator_analysis layout to typed fields so callers reach its child views
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind. A
 * caller can also call bind directly on a view it inflated. bind resolves each child by id in a
 * fixed order and only then runs the private constructor, so a binding object exists only when
 * every child was found. The root must be a SmartRefreshLayout, and that same object fills both
 * the root slot and the refresh field.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.CustomScrollView;

public final class FragmentIndicatorAnalysisBinding implements ViewBinding {
  /**
   * This is the same object as refresh, because bind passes the cast root view into both slots;
   * getRoot() and refresh are therefore interchangeable.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout client;

  @NonNull
  public final LinearLayout deposit;

  @NonNull
  public final ComposeView filterArea;

  @NonNull
  public final LinearLayout follow;

  @NonNull
  public final LinearLayout main;

  /**
   * This field gets no id lookup; bind casts the root view itself into it.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final CustomScrollView scrollArea;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final LinearLayout sign;

  @NonNull
  public final LinearLayout subscription;

  @NonNull
  public final ComposeView timeArea;

  @NonNull
  public final LinearLayout visit;

  private FragmentIndicatorAnalysisBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout client, @NonNull LinearLayout deposit, @NonNull ComposeView filterArea,
      @NonNull LinearLayout follow, @NonNull LinearLayout main,
      @NonNull SmartRefreshLayout refresh, @NonNull CustomScrollView scrollArea,
      @NonNull LinearLayout scrollContent, @NonNull LinearLayout sign,
      @NonNull LinearLayout subscription, @NonNull ComposeView timeArea,
      @NonNull LinearLayout visit) {
    this.rootView = rootView;
    this.client = client;
    this.deposit = deposit;
    this.filterArea = filterArea;
    this.follow = follow;
    this.main = main;
    this.refresh = refresh;
    this.scrollArea = scrollArea;
    this.scrollContent = scrollContent;
    this.sign = sign;
    this.subscription = subscription;
    this.timeArea = timeArea;
    this.visit = visit;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params. Attaching is done by the
    // addView below, because inflate with true would return the parent instead of the new layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_indicator_analysis, parent, false);
    // A true attachToParent needs a non-null parent; the single-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorAnalysisBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the id that failed.
      // For example, if follow is absent, the three earlier lookups succeed and the message names
      // the follow resource.
      id = R.id.client;
      LinearLayout client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.deposit;
      LinearLayout deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.filter_area;
      ComposeView filterArea = ViewBindings.findChildViewById(rootView, id);
      if (filterArea == null) {
        break missingId;
      }

      id = R.id.follow;
      LinearLayout follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The root is used as refresh without a lookup. A root of another type fails here with a
      // ClassCastException, not with the missing-view exception.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.scroll_area;
      CustomScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sign;
      LinearLayout sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.subscription;
      LinearLayout subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.time_area;
      ComposeView timeArea = ViewBindings.findChildViewById(rootView, id);
      if (timeArea == null) {
        break missingId;
      }

      id = R.id.visit;
      LinearLayout visit = ViewBindings.findChildViewById(rootView, id);
      if (visit == null) {
        break missingId;
      }

      return new FragmentIndicatorAnalysisBinding((SmartRefreshLayout) rootView, client, deposit,
          filterArea, follow, main, refresh, scrollArea, scrollContent, sign, subscription, timeArea,
          visit);
    }
    // This is reached only through a break, and it turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
