/*
 * Binds the activity_search_client layout, which has the same search, label panel, empty, error,
 * refresh and title structure as the reception list binding, plus two ComposeView hosts and a time
 * selection bar. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each required child, wraps the title include in LayoutTitleBarBinding, and constructs the
 * binding only after all lookups succeed. Otherwise it throws for the first missing id. All
 * references are final and fixed for the lifetime of the binding.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

@SuppressWarnings("all")
public final class ActivitySearchClientBinding implements ViewBinding {
  /**
   * Concrete ConstraintLayout root, returned by getRoot so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final CardView bgSearchLabelPanel;

  /**
   * A ComposeView host found under the id btn_compose. The binding only holds the view and sets no
   * content on it.
   */
  @NonNull
  public final ComposeView btnCompose;

  /**
   * Second ComposeView host. It is looked up separately from btnCompose, and either one missing
   * aborts bind.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FragmentContainerView fragmentClientList;

  /**
   * ConstraintLayout applies this Group's visibility to every view it references, so one call
   * toggles the whole referenced set.
   */
  @NonNull
  public final Group groupSearchLabelPanel;

  @NonNull
  public final FrameLayout iconWrapper;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llSearchTip;

  /**
   * Present in this layout but not in the reception list one. It is still required, so a layout
   * without it fails in bind.
   */
  @NonNull
  public final LinearLayout llTimeSelectBar;

  /**
   * Plain View type; no narrower widget type is assumed for it.
   */
  @NonNull
  public final View placeholder;

  /**
   * SmartRefreshLayout container, bound as is, with no configuration done here.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final LinearLayout searchWrappper;

  /**
   * Nested binding for the included title bar, not a view. It is created in bind from the view
   * with id title.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPanelClientInfo;

  @NonNull
  public final TextView tvPanelPhoneNumber;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvSearchLabelMore;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private ActivitySearchClientBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgSearch,
      @NonNull CardView bgSearchLabelPanel, @NonNull ComposeView btnCompose,
      @NonNull ComposeView composeView, @NonNull EditText etSearch,
      @NonNull FragmentContainerView fragmentClientList, @NonNull Group groupSearchLabelPanel,
      @NonNull FrameLayout iconWrapper, @NonNull ImageView ivClear, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llError,
      @NonNull LinearLayout llSearchTip, @NonNull LinearLayout llTimeSelectBar,
      @NonNull View placeholder, @NonNull SmartRefreshLayout refresh, @NonNull TextView searchTv,
      @NonNull LinearLayout searchWrappper, @NonNull LayoutTitleBarBinding title,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty, @NonNull TextView tvPanelClientInfo,
      @NonNull TextView tvPanelPhoneNumber, @NonNull TextView tvRetry,
      @NonNull TextView tvSearchLabel, @NonNull TextView tvSearchLabelMore,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.bgSearchLabelPanel = bgSearchLabelPanel;
    this.btnCompose = btnCompose;
    this.composeView = composeView;
    this.etSearch = etSearch;
    this.fragmentClientList = fragmentClientList;
    this.groupSearchLabelPanel = groupSearchLabelPanel;
    this.iconWrapper = iconWrapper;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.llSearchTip = llSearchTip;
    this.llTimeSelectBar = llTimeSelectBar;
    this.placeholder = placeholder;
    this.refresh = refresh;
    this.searchTv = searchTv;
    this.searchWrappper = searchWrappper;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvPanelClientInfo = tvPanelClientInfo;
    this.tvPanelPhoneNumber = tvPanelPhoneNumber;
    this.tvRetry = tvRetry;
    this.tvSearchLabel = tvSearchLabel;
    this.tvSearchLabelMore = tvSearchLabelMore;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. Adding it afterwards keeps the returned
    // view the layout root, and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and existing views both go through bind, so the missing-view check is the same on
    // either path.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchClientBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null lookup jumps out with id still set. For example, if btn_compose is missing,
    // the error names an id ending in id/btn_compose, and composeView and the later views are not
    // looked up at all.
    missingId: {
      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.bgSearchLabelPanel;
      CardView bgSearchLabelPanel = ViewBindings.findChildViewById(rootView, id);
      if (bgSearchLabelPanel == null) {
        break missingId;
      }

      // The resource id is btn_compose, while the field is btnCompose; icon_wrapper and search_tv
      // follow the same mapping.
      id = R.id.btn_compose;
      ComposeView btnCompose = ViewBindings.findChildViewById(rootView, id);
      if (btnCompose == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragmentClientList;
      FragmentContainerView fragmentClientList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClientList == null) {
        break missingId;
      }

      id = R.id.groupSearchLabelPanel;
      Group groupSearchLabelPanel = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchLabelPanel == null) {
        break missingId;
      }

      id = R.id.icon_wrapper;
      FrameLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llSearchTip;
      LinearLayout llSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTip == null) {
        break missingId;
      }

      // Checked after llSearchTip and before placeholder, matching the alphabetical order of the
      // field names.
      id = R.id.llTimeSelectBar;
      LinearLayout llTimeSelectBar = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelectBar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.searchWrappper;
      LinearLayout searchWrappper = ViewBindings.findChildViewById(rootView, id);
      if (searchWrappper == null) {
        break missingId;
      }

      // Looked up untyped, because the nested LayoutTitleBarBinding, not this class, types the
      // children of the title include.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates immediately, ahead of the checks for
      // tvCancel through tvTotalCount.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPanelClientInfo;
      TextView tvPanelClientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelClientInfo == null) {
        break missingId;
      }

      id = R.id.tvPanelPhoneNumber;
      TextView tvPanelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvSearchLabel;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      id = R.id.tvSearchLabelMore;
      TextView tvSearchLabelMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabelMore == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; several parameters share a type, so a
      // swap would compile and bind the wrong view.
      return new ActivitySearchClientBinding((ConstraintLayout) rootView, bgSearch,
          bgSearchLabelPanel, btnCompose, composeView, etSearch, fragmentClientList,
          groupSearchLabelPanel, iconWrapper, ivClear, ivEmpty, llEmpty, llError, llSearchTip,
          llTimeSelectBar, placeholder, refresh, searchTv, searchWrappper, binding_title, tvCancel,
          tvEmpty, tvPanelClientInfo, tvPanelPhoneNumber, tvRetry, tvSearchLabel, tvSearchLabelMore,
          tvTotalCount);
    }
    // Reached only by a break. The numeric id is converted to its resource name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
