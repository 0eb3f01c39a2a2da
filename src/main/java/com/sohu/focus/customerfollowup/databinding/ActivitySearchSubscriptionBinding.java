/*
 * Binds the activity_search_subscription layout to typed, non-null fields. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by ID in a fixed order and either constructs the binding or throws, naming the first ID it
 * could not find. The private constructor only stores references, so an instance exists only when
 * every lookup succeeded. The title entry is a nested LayoutTitleBarBinding made from the included
 * title view, not the raw view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.statistics.subscription.SubscriptionListView;

public final class ActivitySearchSubscriptionBinding implements ViewBinding {
  /**
   * The view passed to bind, after the cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final CardView bgSearchLabelPanel;

  @NonNull
  public final EditText etSearch;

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
  public final View placeholder;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final LinearLayout searchWrappper;

  @NonNull
  public final SubscriptionListView subscriptionView;

  /**
   * Not a view but a LayoutTitleBarBinding wrapped around the view found under R.id.title, so code
   * goes through that binding rather than holding the title view directly.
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
   * Private, so instances come only from bind. It assigns each argument to the field of the same
   * name without checks and relies on bind having rejected every null.
   */
  private ActivitySearchSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgSearch, @NonNull CardView bgSearchLabelPanel, @NonNull EditText etSearch,
      @NonNull Group groupSearchLabelPanel, @NonNull FrameLayout iconWrapper,
      @NonNull ImageView ivClear, @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llError, @NonNull View placeholder, @NonNull TextView searchTv,
      @NonNull LinearLayout searchWrappper, @NonNull SubscriptionListView subscriptionView,
      @NonNull LayoutTitleBarBinding title, @NonNull TextView tvCancel, @NonNull TextView tvEmpty,
      @NonNull TextView tvPanelClientInfo, @NonNull TextView tvPanelPhoneNumber,
      @NonNull TextView tvRetry, @NonNull TextView tvSearchLabel, @NonNull TextView tvSearchLabelMore,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.bgSearchLabelPanel = bgSearchLabelPanel;
    this.etSearch = etSearch;
    this.groupSearchLabelPanel = groupSearchLabelPanel;
    this.iconWrapper = iconWrapper;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.placeholder = placeholder;
    this.searchTv = searchTv;
    this.searchWrappper = searchWrappper;
    this.subscriptionView = subscriptionView;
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

  /**
   * Inflates with no parent and no attach, so no parent is used to build the root's layout params,
   * and the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySearchSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout params for the root, and attaching is done separately below, so this call
    // returns the layout's own root to pass to bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_search_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains the required IDs, not only one from inflate. A failed
   * lookup throws NullPointerException instead of returning null.
   */
  @NonNull
  public static ActivitySearchSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out to the shared error code below with id still holding the ID
    // that failed. The return at the end of the block runs only when every lookup found a view.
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

      id = R.id.groupSearchLabelPanel;
      Group groupSearchLabelPanel = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchLabelPanel == null) {
        break missingId;
      }

      // Some resource names differ from the field names (icon_wrapper, search_tv,
      // subscription_view). The error message uses the resource name, so search the layout for
      // those names, not the field names.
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

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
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

      id = R.id.subscription_view;
      SubscriptionListView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only after the null check above, so it never receives null.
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

      // The cast requires rootView itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when all children were found.
      return new ActivitySearchSubscriptionBinding((ConstraintLayout) rootView, bgSearch,
          bgSearchLabelPanel, etSearch, groupSearchLabelPanel, iconWrapper, ivClear, ivEmpty,
          llEmpty, llError, placeholder, searchTv, searchWrappper, subscriptionView,
          binding_title, tvCancel, tvEmpty, tvPanelClientInfo, tvPanelPhoneNumber, tvRetry,
          tvSearchLabel, tvSearchLabelMore, tvTotalCount);
    }
    // Example: if the layout has no view with R.id.ivClear, the block breaks at that check and id
    // still equals R.id.ivClear. This call then yields its full resource name in
    // package:id/ivClear form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
