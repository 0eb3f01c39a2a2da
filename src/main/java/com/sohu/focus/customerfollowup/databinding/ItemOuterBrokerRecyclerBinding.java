/*
 * Binds the item_outer_broker_recycler layout, whose root is a RoundableLayout holding a broker
 * card with an arrow, a checkbox and its container, a client count and a consultant name. The
 * inflate overloads inflate without attaching, add the root to the parent only on request, and
 * then call bind. bind finds the six children in a fixed order and throws a NullPointerException
 * naming the first missing id. It returns a binding only when all six were found.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.RoundableLayout;

public final class ItemOuterBrokerRecyclerBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final ConstraintLayout brokerCard;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final FrameLayout checkboxLayout;

  @NonNull
  public final TextView clientCount;

  @NonNull
  public final TextView consultantName;

  /**
   * Stores the views as given; bind is the only caller, and it passes the root cast to
   * RoundableLayout.
   */
  private ItemOuterBrokerRecyclerBinding(@NonNull RoundableLayout rootView, @NonNull TextView arrow,
      @NonNull ConstraintLayout brokerCard, @NonNull ImageView checkbox,
      @NonNull FrameLayout checkboxLayout, @NonNull TextView clientCount,
      @NonNull TextView consultantName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.brokerCard = brokerCard;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.clientCount = clientCount;
    this.consultantName = consultantName;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOuterBrokerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOuterBrokerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added after inflating so bind receives the item view; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_outer_broker_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOuterBrokerRecyclerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      // Children are searched in this order, so with both arrow and consultant_name absent the
      // exception names arrow.
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.broker_card;
      ConstraintLayout brokerCard = ViewBindings.findChildViewById(rootView, id);
      if (brokerCard == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      FrameLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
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

      // The root cast throws ClassCastException rather than the missing-view exception if the root
      // is not a RoundableLayout.
      return new ItemOuterBrokerRecyclerBinding((RoundableLayout) rootView, arrow, brokerCard,
          checkbox, checkboxLayout, clientCount, consultantName);
    }
    // getResourceName converts the failed id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
