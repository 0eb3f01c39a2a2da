/*
 * Binds the fragment_manager_client_tab layout to typed fields for its 13 child views and its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all of them exist. A missing
 * child aborts the lookup with an exception naming that id, and a root of the wrong type fails at
 * the final cast.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.client.manager.group.GroupView;

public final class FragmentManagerClientTabBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot(); bind fills it by casting the given view, not by
   * an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addGroup;

  @NonNull
  public final CardView bgSearch;

  /**
   * Only the host view is bound; this class sets no composable content on it.
   */
  @NonNull
  public final ComposeView bottomCompose;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView groupHint;

  @NonNull
  public final ImageView groupSetting;

  @NonNull
  public final ImageView ivDoSearch;

  /**
   * Typed as GroupView, so the lookup's generic return is cast to that class; a view of another
   * class under this id fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final GroupView recyclerView;

  /**
   * Here the refresh layout is a child located by id, not the root as in
   * FragmentIndicatorAnalysisBinding.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvAllGroup;

  @NonNull
  public final TextView tvSearchLabel;

  private FragmentManagerClientTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addGroup, @NonNull CardView bgSearch,
      @NonNull ComposeView bottomCompose, @NonNull View dividingLine,
      @NonNull TextView groupHint, @NonNull ImageView groupSetting, @NonNull ImageView ivDoSearch,
      @NonNull GroupView recyclerView, @NonNull SmartRefreshLayout refresh,
      @NonNull RelativeLayout titleBar, @NonNull ImageView topBg, @NonNull TextView tvAllGroup,
      @NonNull TextView tvSearchLabel) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.bgSearch = bgSearch;
    this.bottomCompose = bottomCompose;
    this.dividingLine = dividingLine;
    this.groupHint = groupHint;
    this.groupSetting = groupSetting;
    this.ivDoSearch = ivDoSearch;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.titleBar = titleBar;
    this.topBg = topBg;
    this.tvAllGroup = tvAllGroup;
    this.tvSearchLabel = tvSearchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerClientTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerClientTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the layout root. When attachToParent is true, the
    // addView below attaches it while bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_manager_client_tab, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerClientTabBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it names the child that was missing.
      // For example, if group_hint is absent, add_group, bgSearch, bottom_compose and dividingLine
      // resolve, and the message names group_hint.
      id = R.id.add_group;
      ImageView addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.bottom_compose;
      ComposeView bottomCompose = ViewBindings.findChildViewById(rootView, id);
      if (bottomCompose == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.group_hint;
      TextView groupHint = ViewBindings.findChildViewById(rootView, id);
      if (groupHint == null) {
        break missingId;
      }

      id = R.id.group_setting;
      ImageView groupSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupSetting == null) {
        break missingId;
      }

      id = R.id.ivDoSearch;
      ImageView ivDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GroupView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_all_group;
      TextView tvAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAllGroup == null) {
        break missingId;
      }

      id = R.id.tvSearchLabel;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen children are found, so a wrong root type
      // surfaces only when every child is present.
      return new FragmentManagerClientTabBinding((ConstraintLayout) rootView, addGroup, bgSearch,
          bottomCompose, dividingLine, groupHint, groupSetting, ivDoSearch, recyclerView, refresh,
          titleBar, topBg, tvAllGroup, tvSearchLabel);
    }
    // Reached only via a break; the numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
