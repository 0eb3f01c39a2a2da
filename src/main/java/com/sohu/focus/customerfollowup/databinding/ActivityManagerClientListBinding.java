/*
 * Binds the activity_manager_client_list layout to typed references. bind looks up thirty-two
 * required child views by id under a ConstraintLayout root and wraps the title view in its own
 * LayoutTitleBarBinding. It then hands everything to a private constructor that stores them in
 * final fields. The two inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, and then delegate to bind, so every instance passes through the same lookup. If
 * an id is missing, bind stops at the first absent one in check order and throws a
 * NullPointerException naming that resource.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.client.manager.sticky.NestedParentRecyclerView;

/**
 * Instances exist only through bind, because the constructor is private. All fields are final, so
 * a binding keeps the views found at bind time and is never re-pointed.
 */
public final class ActivityManagerClientListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field maps to one id looked up in bind. When a view is added or removed, the
   * field, the constructor parameter, the assignment and the lookup must all change together.
   */
  @NonNull
  public final TextView abandonBroker;

  @NonNull
  public final ImageView allCheckbox;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView assignSelectCount;

  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout brokerCard;

  @NonNull
  public final TextView changeBroker;

  @NonNull
  public final TextView changeBrokerMerge;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final TextView clearBroker;

  @NonNull
  public final TextView clientCount;

  @NonNull
  public final TextView consultantName;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final View dividingLineFilter;

  @NonNull
  public final ImageView ivDoSearch;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFilterSort;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Declared as the NestedParentRecyclerView subtype, so if the layout puts another view class
   * under this id, bind fails with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final NestedParentRecyclerView mainRecyclerView;

  @NonNull
  public final LinearLayout multiSelect;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final View space;

  @NonNull
  public final CardView suspensionBar;

  /**
   * Unlike the other fields this is a nested binding object, not a view; its root is the view
   * found under R.id.title, and the title bar's children are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFilterIcon;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final View viewFilterAnchor;

  /**
   * Takes views that bind has already resolved and checked; it does no lookup or null check
   * itself, so the non-null guarantee of these fields depends entirely on bind.
   */
  private ActivityManagerClientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView abandonBroker, @NonNull ImageView allCheckbox, @NonNull TextView arrow,
      @NonNull TextView assignSelectCount, @NonNull CardView bgSearch,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout brokerCard,
      @NonNull TextView changeBroker, @NonNull TextView changeBrokerMerge,
      @NonNull ImageView checkbox, @NonNull LinearLayout checkboxLayout,
      @NonNull TextView clearBroker, @NonNull TextView clientCount, @NonNull TextView consultantName,
      @NonNull View dividingLine, @NonNull View dividingLineFilter, @NonNull ImageView ivDoSearch,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivFilterSort, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llFilter, @NonNull NestedParentRecyclerView mainRecyclerView,
      @NonNull LinearLayout multiSelect, @NonNull SmartRefreshLayout refresh, @NonNull View space,
      @NonNull CardView suspensionBar, @NonNull LayoutTitleBarBinding title,
      @NonNull TextView tvEmpty, @NonNull TextView tvFilterIcon, @NonNull TextView tvFilterLabel,
      @NonNull TextView tvSearchLabel, @NonNull View viewFilterAnchor) {
    this.rootView = rootView;
    this.abandonBroker = abandonBroker;
    this.allCheckbox = allCheckbox;
    this.arrow = arrow;
    this.assignSelectCount = assignSelectCount;
    this.bgSearch = bgSearch;
    this.bottomLayout = bottomLayout;
    this.brokerCard = brokerCard;
    this.changeBroker = changeBroker;
    this.changeBrokerMerge = changeBrokerMerge;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.clearBroker = clearBroker;
    this.clientCount = clientCount;
    this.consultantName = consultantName;
    this.dividingLine = dividingLine;
    this.dividingLineFilter = dividingLineFilter;
    this.ivDoSearch = ivDoSearch;
    this.ivEmpty = ivEmpty;
    this.ivFilterSort = ivFilterSort;
    this.llEmpty = llEmpty;
    this.llFilter = llFilter;
    this.mainRecyclerView = mainRecyclerView;
    this.multiSelect = multiSelect;
    this.refresh = refresh;
    this.space = space;
    this.suspensionBar = suspensionBar;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.tvFilterIcon = tvFilterIcon;
    this.tvFilterLabel = tvFilterLabel;
    this.tvSearchLabel = tvSearchLabel;
    this.viewFilterAnchor = viewFilterAnchor;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no LayoutParams
   * from a container at inflation time.
   */
  @NonNull
  public static ActivityManagerClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than the parent; a given parent is still used to build matching
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_manager_client_list, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root that bind expects;
    // attachToParent true needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a binding made by inflation and one made from an existing view
    // go through the same checks.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other root class makes the final cast
   * throw ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityManagerClientListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the failing resource. The return inside the block is reached only when every
    // lookup succeeds, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in a fixed sequence; if both arrow and refresh were absent, the exception
      // names arrow, because its check comes first and breaks out before refresh is tried.
      id = R.id.abandon_broker;
      TextView abandonBroker = ViewBindings.findChildViewById(rootView, id);
      if (abandonBroker == null) {
        break missingId;
      }

      id = R.id.all_checkbox;
      ImageView allCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckbox == null) {
        break missingId;
      }

      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.assign_select_count;
      TextView assignSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (assignSelectCount == null) {
        break missingId;
      }

      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.broker_card;
      ConstraintLayout brokerCard = ViewBindings.findChildViewById(rootView, id);
      if (brokerCard == null) {
        break missingId;
      }

      id = R.id.change_broker;
      TextView changeBroker = ViewBindings.findChildViewById(rootView, id);
      if (changeBroker == null) {
        break missingId;
      }

      id = R.id.change_broker_merge;
      TextView changeBrokerMerge = ViewBindings.findChildViewById(rootView, id);
      if (changeBrokerMerge == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.clear_broker;
      TextView clearBroker = ViewBindings.findChildViewById(rootView, id);
      if (clearBroker == null) {
        break missingId;
      }

      id = R.id.client_count;
      TextView clientCount = ViewBindings.findChildViewById(rootView, id);
      if (clientCount == null) {
        break missingId;
      }

      id = R.id.consultant_name;
      TextView consultantName = ViewBindings.findChildViewById(rootView, id);
      if (consultantName == null) {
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

      id = R.id.ivDoSearch;
      ImageView ivDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearch == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivFilterSort;
      ImageView ivFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSort == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      NestedParentRecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.multi_select;
      LinearLayout multiSelect = ViewBindings.findChildViewById(rootView, id);
      if (multiSelect == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.suspension_bar;
      CardView suspensionBar = ViewBindings.findChildViewById(rootView, id);
      if (suspensionBar == null) {
        break missingId;
      }

      // Fetched as a plain View and checked only for presence, because it is wrapped in a nested
      // binding rather than stored directly.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built right after the presence check, before tvEmpty and the later
      // ids are looked up; the outer class stores this wrapper, not the raw view.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      id = R.id.tvSearchLabel;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      id = R.id.viewFilterAnchor;
      View viewFilterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAnchor == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; many share the type TextView
      // or View, so swapping two of them would compile but bind fields to the wrong views.
      return new ActivityManagerClientListBinding((ConstraintLayout) rootView, abandonBroker,
          allCheckbox, arrow, assignSelectCount, bgSearch, bottomLayout, brokerCard, changeBroker,
          changeBrokerMerge, checkbox, checkboxLayout, clearBroker, clientCount, consultantName,
          dividingLine, dividingLineFilter, ivDoSearch, ivEmpty, ivFilterSort, llEmpty, llFilter,
          mainRecyclerView, multiSelect, refresh, space, suspensionBar, binding_title, tvEmpty,
          tvFilterIcon, tvFilterLabel, tvSearchLabel, viewFilterAnchor);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, using
    // the resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
