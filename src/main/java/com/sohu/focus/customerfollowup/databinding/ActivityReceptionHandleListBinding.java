/*
 * Binds the activity_reception_handle_list layout to typed fields, from a ConstraintLayout root
 * down to the search bar, the label panel, the empty and error states, the refresh container and
 * the result count. The inflate overloads call bind. bind looks up every required child in a fixed
 * order, wraps the included title layout in its own binding, and then builds the binding or throws
 * for the first id it cannot find. The fields are final and set once, so a binding always reflects
 * the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

@SuppressWarnings("all")
public final class ActivityReceptionHandleListBinding implements ViewBinding {
  /**
   * Root view of the layout, exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final CardView bgSearchLabelPanel;

  @NonNull
  public final EditText etSearch;

  /**
   * Only the container view is bound; nothing in this binding creates or attaches a fragment to
   * it.
   */
  @NonNull
  public final FragmentContainerView fragmentClientList;

  /**
   * A ConstraintLayout Group draws nothing itself. ConstraintLayout applies a Group's visibility
   * to the views it references, so changing this one view shows or hides all of them together.
   */
  @NonNull
  public final Group groupSearchLabelPanel;

  /**
   * The field name is camel case, but the layout id is icon_wrapper, as the lookup in bind shows.
   */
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
   * Typed as plain View, so code using it has only View methods without a cast.
   */
  @NonNull
  public final View placeholder;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; the binding holds it and sets
   * no listeners.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final LinearLayout searchWrappper;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, built in bind from
   * the view with id title.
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
   * Private; only bind calls it, once every lookup has returned non-null.
   */
  private ActivityReceptionHandleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgSearch, @NonNull CardView bgSearchLabelPanel, @NonNull EditText etSearch,
      @NonNull FragmentContainerView fragmentClientList, @NonNull Group groupSearchLabelPanel,
      @NonNull FrameLayout iconWrapper, @NonNull ImageView ivClear, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llError,
      @NonNull LinearLayout llSearchTip, @NonNull View placeholder,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView searchTv,
      @NonNull LinearLayout searchWrappper, @NonNull LayoutTitleBarBinding title,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty, @NonNull TextView tvPanelClientInfo,
      @NonNull TextView tvPanelPhoneNumber, @NonNull TextView tvRetry,
      @NonNull TextView tvSearchLabel, @NonNull TextView tvSearchLabelMore,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.bgSearchLabelPanel = bgSearchLabelPanel;
    this.etSearch = etSearch;
    this.fragmentClientList = fragmentClientList;
    this.groupSearchLabelPanel = groupSearchLabelPanel;
    this.iconWrapper = iconWrapper;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.llSearchTip = llSearchTip;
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
  public static ActivityReceptionHandleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceptionHandleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to parent
    // afterwards, and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_reception_handle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place where lookups and the missing-view check happen, for both inflated
    // and already existing views.
    return bind(root);
  }

  @NonNull
  public static ActivityReceptionHandleListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order sets which id is reported when several are missing. If both llEmpty and
    // tvRetry are absent, the loop stops at llEmpty, and tvRetry is never checked.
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

      // The resource id uses snake case, while the field is iconWrapper. The same holds for
      // search_tv and searchTv below.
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

      // The title view is fetched untyped because its children are handled by the nested binding,
      // not by this class.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This runs before tvCancel and the later ids are checked, so any exception thrown from the
      // nested bind is raised first.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityReceptionHandleListBinding((ConstraintLayout) rootView, bgSearch,
          bgSearchLabelPanel, etSearch, fragmentClientList, groupSearchLabelPanel, iconWrapper,
          ivClear, ivEmpty, llEmpty, llError, llSearchTip, placeholder, refresh, searchTv,
          searchWrappper, binding_title, tvCancel, tvEmpty, tvPanelClientInfo, tvPanelPhoneNumber,
          tvRetry, tvSearchLabel, tvSearchLabelMore, tvTotalCount);
    }
    // Only a break reaches this point. The full resource name, such as one ending in id/llEmpty,
    // makes the failing view easy to find in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
