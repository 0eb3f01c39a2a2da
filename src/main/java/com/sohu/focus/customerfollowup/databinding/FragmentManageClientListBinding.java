/*
 * Binds the fragment_manage_client_list layout to typed fields for its 17 child views plus its
 * ConstraintLayout root. Both inflate overloads build the tree and hand it to bind. bind resolves
 * the children in a fixed order and calls the private constructor only once all of them are found.
 * Every field is final and set once, so a binding always describes the tree it was built from;
 * inflating the layout again needs a new binding.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

public final class FragmentManageClientListBinding implements ViewBinding {
  /**
   * This field is kept private and is reached only through getRoot(). Unlike the child fields it
   * has no id lookup: bind casts the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final TextView btnCleanRecycleList;

  @NonNull
  public final FrameLayout cleanWrapper;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this id; a caller needing a
   * narrower type must cast it.
   */
  @NonNull
  public final View dividingLineFilter;

  @NonNull
  public final FrameLayout flClientListHeader;

  /**
   * The binding holds only the container view; it neither creates nor references any fragment
   * placed in it.
   */
  @NonNull
  public final FragmentContainerView fragmentClientList;

  @NonNull
  public final ImageView ivDoSearch;

  @NonNull
  public final ImageView ivFilterSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llRecycleList;

  /**
   * Unlike in FragmentIndicatorAnalysisBinding, the refresh layout here is a child found by id,
   * not the root view.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvFilterIcon;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvRecycleList;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Also typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View viewFilterAnchor;

  private FragmentManageClientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgSearch, @NonNull TextView btnCleanRecycleList,
      @NonNull FrameLayout cleanWrapper, @NonNull View dividingLineFilter,
      @NonNull FrameLayout flClientListHeader, @NonNull FragmentContainerView fragmentClientList,
      @NonNull ImageView ivDoSearch, @NonNull ImageView ivFilterSort, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llRecycleList, @NonNull SmartRefreshLayout refresh,
      @NonNull TextView tvFilterIcon, @NonNull TextView tvFilterLabel,
      @NonNull TextView tvRecycleList, @NonNull TextView tvSearchLabel,
      @NonNull TextView tvTotalCount, @NonNull View viewFilterAnchor) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.btnCleanRecycleList = btnCleanRecycleList;
    this.cleanWrapper = cleanWrapper;
    this.dividingLineFilter = dividingLineFilter;
    this.flClientListHeader = flClientListHeader;
    this.fragmentClientList = fragmentClientList;
    this.ivDoSearch = ivDoSearch;
    this.ivFilterSort = ivFilterSort;
    this.llFilter = llFilter;
    this.llRecycleList = llRecycleList;
    this.refresh = refresh;
    this.tvFilterIcon = tvFilterIcon;
    this.tvFilterLabel = tvFilterLabel;
    this.tvRecycleList = tvRecycleList;
    this.tvSearchLabel = tvSearchLabel;
    this.tvTotalCount = tvTotalCount;
    this.viewFilterAnchor = viewFilterAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. Attaching happens in the addView
    // below, so that bind receives the inflated root rather than the parent, which inflate would
    // return if it attached.
    View root = inflater.inflate(R.layout.fragment_manage_client_list, parent, false);
    // When attachToParent is true, parent must not be null; the one-argument overload never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This can be called directly on a view inflated from this layout elsewhere. The only checks are
   * the missing-child lookups and the final root cast.
   */
  @NonNull
  public static FragmentManageClientListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id always holds the lookup in progress, so a break reports the first missing child. For
      // example, a layout without tvTotalCount passes fifteen lookups, fails on the sixteenth, and
      // the message names tvTotalCount.
      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.btnCleanRecycleList;
      TextView btnCleanRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanRecycleList == null) {
        break missingId;
      }

      id = R.id.clean_wrapper;
      FrameLayout cleanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cleanWrapper == null) {
        break missingId;
      }

      id = R.id.dividingLineFilter;
      View dividingLineFilter = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineFilter == null) {
        break missingId;
      }

      id = R.id.flClientListHeader;
      FrameLayout flClientListHeader = ViewBindings.findChildViewById(rootView, id);
      if (flClientListHeader == null) {
        break missingId;
      }

      id = R.id.fragmentClientList;
      FragmentContainerView fragmentClientList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClientList == null) {
        break missingId;
      }

      id = R.id.ivDoSearch;
      ImageView ivDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearch == null) {
        break missingId;
      }

      id = R.id.ivFilterSort;
      ImageView ivFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSort == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llRecycleList;
      LinearLayout llRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (llRecycleList == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The refresh layout is resolved like any other child. A root that is itself a
      // SmartRefreshLayout would not satisfy this lookup unless a descendant carries the id.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tvFilterIcon;
      TextView tvFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterIcon == null) {
        break missingId;
      }

      id = R.id.tvFilterLabel;
      TextView tvFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLabel == null) {
        break missingId;
      }

      id = R.id.tvRecycleList;
      TextView tvRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleList == null) {
        break missingId;
      }

      id = R.id.tvSearchLabel;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.viewFilterAnchor;
      View viewFilterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAnchor == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a ConstraintLayout,
      // with every child present, fails here with a ClassCastException rather than with the
      // missing-view message.
      return new FragmentManageClientListBinding((ConstraintLayout) rootView, bgSearch,
          btnCleanRecycleList, cleanWrapper, dividingLineFilter, flClientListHeader,
          fragmentClientList, ivDoSearch, ivFilterSort, llFilter, llRecycleList, refresh,
          tvFilterIcon, tvFilterLabel, tvRecycleList, tvSearchLabel, tvTotalCount,
          viewFilterAnchor);
    }
    // Converts the last id tried into its resource name, so the exception text names the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
