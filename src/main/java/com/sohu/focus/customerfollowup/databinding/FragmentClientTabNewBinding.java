/*
 * Holds typed references to the views of the fragment_client_tab_new layout so callers can reach
 * them without their own id lookups. A caller gets an instance in one of two ways: from an inflate
 * method, which inflates the layout and passes its root to bind, or by calling bind directly on a
 * root that was inflated elsewhere. bind looks up each required child id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Only
 * when every lookup succeeds does it call the private constructor, so every public field is final
 * and non-null. getRoot returns the ConstraintLayout root.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

public final class FragmentClientTabNewBinding implements ViewBinding {
  /**
   * rootView is private and reachable only through getRoot; it holds the view passed to bind,
   * after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once in the constructor, and bind reaches the
   * constructor only after confirming that every view was found, so callers can use these fields
   * without null checks.
   */
  @NonNull
  public final LinearLayout LLGroup;

  /**
   * Bound from R.id.LLGroup_sub. Ids in this layout that end in _sub map to camel-case field names
   * ending in Sub, so search for the underscore form when tracing a field back to the layout.
   */
  @NonNull
  public final LinearLayout LLGroupSub;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * bgSearch is found as a CardView, while its counterpart bgSearchSub is typed only as View, so
   * code that treats the two alike cannot call CardView methods on the second.
   */
  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final View bgSearchSub;

  @NonNull
  public final ImageView btnAddNewClient;

  @NonNull
  public final ImageView btnAssignClient;

  @NonNull
  public final TextView btnCleanRecycleList;

  @NonNull
  public final ConstraintLayout clListHeaderLayout;

  @NonNull
  public final ConstraintLayout clSearchSub;

  @NonNull
  public final ConstraintLayout clTabContentLayout;

  /**
   * Bound from R.id.clean_wrapper.
   */
  @NonNull
  public final FrameLayout cleanWrapper;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final View dividingLineFilter;

  @NonNull
  public final View dividingLineSub;

  @NonNull
  public final FrameLayout flClientListHeader;

  /**
   * fragmentClientList is only a FragmentContainerView reference; this binding neither adds nor
   * manages any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentClientList;

  /**
   * Bound from R.id.header_compose; as a ComposeView, its content comes from whichever code sets
   * content on it, not from this class.
   */
  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ImageView ivDoSearch;

  @NonNull
  public final ImageView ivDoSearchSub;

  @NonNull
  public final ImageView ivFilterSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llRecycleList;

  @NonNull
  public final View middleView;

  /**
   * Bound from R.id.no_network_layout.
   */
  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Bound from R.id.refresh_btn; it is a separate RelativeLayout, distinct from the
   * SmartRefreshLayout field refresh above.
   */
  @NonNull
  public final RelativeLayout refreshBtn;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View titleBarDividerLine;

  /**
   * Bound from R.id.top_bg.
   */
  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvFilterIcon;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvGroupIcon;

  /**
   * tvGroupIconSub, tvGroupLabelSub and tvSearchLabelSub come from ids ending in _sub, like the
   * other Sub fields.
   */
  @NonNull
  public final TextView tvGroupIconSub;

  @NonNull
  public final TextView tvGroupLabel;

  @NonNull
  public final TextView tvGroupLabelSub;

  @NonNull
  public final TextView tvRecycleList;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvSearchLabelSub;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View viewFilterAnchor;

  /**
   * Only stores its arguments. It is private, so instances come only from bind. The argument order
   * must match the call at the end of bind exactly, because many parameters share a type and a
   * swapped pair would still compile but bind the wrong view.
   */
  private FragmentClientTabNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LLGroup, @NonNull LinearLayout LLGroupSub,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView bgSearch, @NonNull View bgSearchSub,
      @NonNull ImageView btnAddNewClient, @NonNull ImageView btnAssignClient,
      @NonNull TextView btnCleanRecycleList, @NonNull ConstraintLayout clListHeaderLayout,
      @NonNull ConstraintLayout clSearchSub, @NonNull ConstraintLayout clTabContentLayout,
      @NonNull FrameLayout cleanWrapper, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View dividingLine, @NonNull View dividingLineFilter, @NonNull View dividingLineSub,
      @NonNull FrameLayout flClientListHeader, @NonNull FragmentContainerView fragmentClientList,
      @NonNull ComposeView headerCompose, @NonNull ImageView ivDoSearch,
      @NonNull ImageView ivDoSearchSub, @NonNull ImageView ivFilterSort,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llRecycleList,
      @NonNull View middleView, @NonNull LinearLayout noNetworkLayout,
      @NonNull SmartRefreshLayout refresh, @NonNull RelativeLayout refreshBtn,
      @NonNull RelativeLayout titleBar, @NonNull View titleBarDividerLine, @NonNull ImageView topBg,
      @NonNull TextView tvFilterIcon, @NonNull TextView tvFilterLabel, @NonNull TextView tvGroupIcon,
      @NonNull TextView tvGroupIconSub, @NonNull TextView tvGroupLabel,
      @NonNull TextView tvGroupLabelSub, @NonNull TextView tvRecycleList,
      @NonNull TextView tvSearchLabel, @NonNull TextView tvSearchLabelSub,
      @NonNull TextView tvTotalCount, @NonNull View viewFilterAnchor) {
    this.rootView = rootView;
    this.LLGroup = LLGroup;
    this.LLGroupSub = LLGroupSub;
    this.appBarLayout = appBarLayout;
    this.bgSearch = bgSearch;
    this.bgSearchSub = bgSearchSub;
    this.btnAddNewClient = btnAddNewClient;
    this.btnAssignClient = btnAssignClient;
    this.btnCleanRecycleList = btnCleanRecycleList;
    this.clListHeaderLayout = clListHeaderLayout;
    this.clSearchSub = clSearchSub;
    this.clTabContentLayout = clTabContentLayout;
    this.cleanWrapper = cleanWrapper;
    this.coordinatorLayout = coordinatorLayout;
    this.dividingLine = dividingLine;
    this.dividingLineFilter = dividingLineFilter;
    this.dividingLineSub = dividingLineSub;
    this.flClientListHeader = flClientListHeader;
    this.fragmentClientList = fragmentClientList;
    this.headerCompose = headerCompose;
    this.ivDoSearch = ivDoSearch;
    this.ivDoSearchSub = ivDoSearchSub;
    this.ivFilterSort = ivFilterSort;
    this.llFilter = llFilter;
    this.llRecycleList = llRecycleList;
    this.middleView = middleView;
    this.noNetworkLayout = noNetworkLayout;
    this.refresh = refresh;
    this.refreshBtn = refreshBtn;
    this.titleBar = titleBar;
    this.titleBarDividerLine = titleBarDividerLine;
    this.topBg = topBg;
    this.tvFilterIcon = tvFilterIcon;
    this.tvFilterLabel = tvFilterLabel;
    this.tvGroupIcon = tvGroupIcon;
    this.tvGroupIconSub = tvGroupIconSub;
    this.tvGroupLabel = tvGroupLabel;
    this.tvGroupLabelSub = tvGroupLabelSub;
    this.tvRecycleList = tvRecycleList;
    this.tvSearchLabel = tvSearchLabel;
    this.tvSearchLabelSub = tvSearchLabelSub;
    this.tvTotalCount = tvTotalCount;
    this.viewFilterAnchor = viewFilterAnchor;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, typed narrower than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentClientTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be resolved, but the inflater is told not to
    // attach, so the view is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_client_tab_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Can be called directly on a root inflated elsewhere, as long as that root is a
   * ConstraintLayout; otherwise the cast at the end throws ClassCastException, but only after all
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentClientTabNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared before this labeled block so that it still holds the last id tried after a
    // break; each break jumps past the block's closing brace and skips the constructor call.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so only the first missing
      // id is reported even when several are absent.
      id = R.id.LLGroup;
      LinearLayout LLGroup = ViewBindings.findChildViewById(rootView, id);
      if (LLGroup == null) {
        break missingId;
      }

      id = R.id.LLGroup_sub;
      LinearLayout LLGroupSub = ViewBindings.findChildViewById(rootView, id);
      // For example, if LLGroup is found but LLGroup_sub is not, id is left equal to
      // R.id.LLGroup_sub and the block exits here, so the exception names that id and no later
      // one.
      if (LLGroupSub == null) {
        break missingId;
      }

      // bind checks only that each id exists below the root, not how the views are nested (for
      // instance, where appBarLayout sits relative to coordinatorLayout) or whether they are
      // visible.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.bgSearch_sub;
      // findChildViewById is generic, so the assigned variable decides the result type. Here it is
      // a plain View; for a typed target, a view of the wrong class fails with ClassCastException
      // instead of being treated as missing.
      View bgSearchSub = ViewBindings.findChildViewById(rootView, id);
      if (bgSearchSub == null) {
        break missingId;
      }

      id = R.id.btnAddNewClient;
      ImageView btnAddNewClient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewClient == null) {
        break missingId;
      }

      id = R.id.btnAssignClient;
      ImageView btnAssignClient = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignClient == null) {
        break missingId;
      }

      id = R.id.btnCleanRecycleList;
      TextView btnCleanRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanRecycleList == null) {
        break missingId;
      }

      id = R.id.clListHeaderLayout;
      ConstraintLayout clListHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (clListHeaderLayout == null) {
        break missingId;
      }

      id = R.id.clSearch_sub;
      ConstraintLayout clSearchSub = ViewBindings.findChildViewById(rootView, id);
      if (clSearchSub == null) {
        break missingId;
      }

      id = R.id.clTabContentLayout;
      ConstraintLayout clTabContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabContentLayout == null) {
        break missingId;
      }

      id = R.id.clean_wrapper;
      FrameLayout cleanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cleanWrapper == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.dividingLineFilter;
      View dividingLineFilter = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineFilter == null) {
        break missingId;
      }

      id = R.id.dividingLine_sub;
      View dividingLineSub = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineSub == null) {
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

      id = R.id.header_compose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = R.id.ivDoSearch;
      ImageView ivDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearch == null) {
        break missingId;
      }

      id = R.id.ivDoSearch_sub;
      ImageView ivDoSearchSub = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearchSub == null) {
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

      id = R.id.middleView;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      LinearLayout noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      RelativeLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarDividerLine;
      View titleBarDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarDividerLine == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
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

      id = R.id.tvGroupIcon;
      TextView tvGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupIcon == null) {
        break missingId;
      }

      id = R.id.tvGroupIcon_sub;
      TextView tvGroupIconSub = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupIconSub == null) {
        break missingId;
      }

      id = R.id.tvGroupLabel;
      TextView tvGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLabel == null) {
        break missingId;
      }

      id = R.id.tvGroupLabel_sub;
      TextView tvGroupLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLabelSub == null) {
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

      id = R.id.tvSearchLabel_sub;
      TextView tvSearchLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabelSub == null) {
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

      // Every lookup has succeeded by this point. The root is cast to ConstraintLayout, which
      // throws ClassCastException if bind was handed a root of another type.
      return new FragmentClientTabNewBinding((ConstraintLayout) rootView, LLGroup, LLGroupSub,
          appBarLayout, bgSearch, bgSearchSub, btnAddNewClient, btnAssignClient,
          btnCleanRecycleList, clListHeaderLayout, clSearchSub, clTabContentLayout, cleanWrapper,
          coordinatorLayout, dividingLine, dividingLineFilter, dividingLineSub, flClientListHeader,
          fragmentClientList, headerCompose, ivDoSearch, ivDoSearchSub, ivFilterSort, llFilter,
          llRecycleList, middleView, noNetworkLayout, refresh, refreshBtn, titleBar,
          titleBarDividerLine, topBg, tvFilterIcon, tvFilterLabel, tvGroupIcon, tvGroupIconSub,
          tvGroupLabel, tvGroupLabelSub, tvRecycleList, tvSearchLabel, tvSearchLabelSub,
          tvTotalCount, viewFilterAnchor);
    }
    // Reached only through a break. getResourceName turns the numeric id of the failed lookup into
    // its full resource name, which goes into the message. For an id unknown to the root's
    // Resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
