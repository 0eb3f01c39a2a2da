/*
 * Inflates or wraps the item_outer_recycler layout and keeps direct references to its CardView
 * root and eight child views, so callers avoid repeated findViewById calls. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all eight are found. The first missing child stops the lookups and raises a NullPointerException
 * naming that id's resource name. Every field is final and set once in the private constructor, so
 * a binding stays tied to the view tree it was built from.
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
import com.sohu.focus.customerfollowup.client.manager.sticky.MaxHeightRecyclerView;

public final class ItemOuterRecyclerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to CardView, so a root of
   * another type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final CardView rootView;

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

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaxHeightRecyclerView innerRecycler;

  private ItemOuterRecyclerBinding(@NonNull CardView rootView, @NonNull TextView arrow,
      @NonNull ConstraintLayout brokerCard, @NonNull ImageView checkbox,
      @NonNull FrameLayout checkboxLayout, @NonNull TextView clientCount,
      @NonNull TextView consultantName, @NonNull LinearLayout emptyView,
      @NonNull MaxHeightRecyclerView innerRecycler) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.brokerCard = brokerCard;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.clientCount = clientCount;
    this.consultantName = consultantName;
    this.emptyView = emptyView;
    this.innerRecycler = innerRecycler;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOuterRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOuterRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, and the next step does the add. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_outer_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOuterRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this labeled block, so the code after the block runs
    // only after a break, with id still holding the lookup that failed.
    missingId: {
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

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.inner_recycler;
      MaxHeightRecyclerView innerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (innerRecycler == null) {
        break missingId;
      }

      return new ItemOuterRecyclerBinding((CardView) rootView, arrow, brokerCard, checkbox,
          checkboxLayout, clientCount, consultantName, emptyView, innerRecycler);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
