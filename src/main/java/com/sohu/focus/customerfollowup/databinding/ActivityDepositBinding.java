/*
 * Gathers typed references to the seventeen children of the activity_deposit layout, among them a
 * DepositListView and an included title bar wrapped in LayoutTitleBarBinding. The inflate
 * overloads build the tree and pass it to bind. bind looks the ids up one by one in field order
 * and either returns an instance holding all of them or throws a NullPointerException naming the
 * first absent id. Fields are final and set only by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListView;

public final class ActivityDepositBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  /**
   * Typed as the app's own DepositListView, so the view under deposit_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DepositListView depositView;

  @NonNull
  public final View dividingLineFilter;

  @NonNull
  public final FrameLayout flClientListHeader;

  @NonNull
  public final ImageView ivDoSearch;

  @NonNull
  public final ImageView ivFilterSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Nested binding for the included title bar; the bar's inner views are reached through it, not
   * through fields on this class.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvFilterIcon;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvHeaderClientNumber;

  @NonNull
  public final TextView tvHeaderClientVisitorLabel;

  @NonNull
  public final TextView tvHeaderTimeCycle;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View viewFilterAnchor;

  /**
   * Argument order must match the call in bind, which passes binding_title tenth. Several
   * neighbours share a type, such as the seven TextViews that follow, so swapping two of them
   * would still compile and silently misassign views.
   */
  private ActivityDepositBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgSearch,
      @NonNull DepositListView depositView, @NonNull View dividingLineFilter,
      @NonNull FrameLayout flClientListHeader, @NonNull ImageView ivDoSearch,
      @NonNull ImageView ivFilterSort, @NonNull LinearLayout llFilter, @NonNull LinearLayout llHeader,
      @NonNull LayoutTitleBarBinding title, @NonNull TextView tvFilterIcon,
      @NonNull TextView tvFilterLabel, @NonNull TextView tvHeaderClientNumber,
      @NonNull TextView tvHeaderClientVisitorLabel, @NonNull TextView tvHeaderTimeCycle,
      @NonNull TextView tvSearchLabel, @NonNull TextView tvTotalCount,
      @NonNull View viewFilterAnchor) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.depositView = depositView;
    this.dividingLineFilter = dividingLineFilter;
    this.flClientListHeader = flClientListHeader;
    this.ivDoSearch = ivDoSearch;
    this.ivFilterSort = ivFilterSort;
    this.llFilter = llFilter;
    this.llHeader = llHeader;
    this.title = title;
    this.tvFilterIcon = tvFilterIcon;
    this.tvFilterLabel = tvFilterLabel;
    this.tvHeaderClientNumber = tvHeaderClientNumber;
    this.tvHeaderClientVisitorLabel = tvHeaderClientVisitorLabel;
    this.tvHeaderTimeCycle = tvHeaderTimeCycle;
    this.tvSearchLabel = tvSearchLabel;
    this.tvTotalCount = tvTotalCount;
    this.viewFilterAnchor = viewFilterAnchor;
  }

  /**
   * Returns the ConstraintLayout given to bind, the same object every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root's layout_* attributes have no container
   * to resolve against and the view stays detached.
   */
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only contributes layout params. When
    // attachToParent is true the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each one. If both bgSearch and
      // deposit_view are absent, the message names bgSearch because the loop breaks on the first
      // null.
      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.deposit_view;
      // findChildViewById is generic, so the cast to DepositListView happens at this assignment; a
      // plain View under this id fails with ClassCastException rather than the missing-view
      // message.
      DepositListView depositView = ViewBindings.findChildViewById(rootView, id);
      if (depositView == null) {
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

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because the id marks the root of the included title-bar layout;
      // the typed binding is made from it next.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapping happens mid-sequence, after the null check and before tvFilterIcon and the later
      // ids are looked up. If this call throws, those later ids are never examined.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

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

      id = R.id.tvHeaderClientNumber;
      TextView tvHeaderClientNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClientNumber == null) {
        break missingId;
      }

      id = R.id.tvHeaderClientVisitorLabel;
      TextView tvHeaderClientVisitorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClientVisitorLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderTimeCycle;
      TextView tvHeaderTimeCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTimeCycle == null) {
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

      // Reached only when all seventeen lookups returned non-null. The cast assumes the root is a
      // ConstraintLayout.
      return new ActivityDepositBinding((ConstraintLayout) rootView, bgSearch, depositView,
          dividingLineFilter, flClientListHeader, ivDoSearch, ivFilterSort, llFilter, llHeader,
          binding_title, tvFilterIcon, tvFilterLabel, tvHeaderClientNumber,
          tvHeaderClientVisitorLabel, tvHeaderTimeCycle, tvSearchLabel, tvTotalCount,
          viewFilterAnchor);
    }
    // getResourceName gives the package:type/entry form of the id, for example
    // "…:id/tvTotalCount"; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here and propagates out of bind and any inflate overload that
    // called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
