/*
 * Holds the three text rows of the change-broker bottom sheet together with their LinearLayout
 * root. Both inflate overloads route to bind, which finds cancel, change_broker and clear_broker
 * in that order and builds the binding only when all three exist. The first absent view ends the
 * search, and its resource name goes into the thrown NullPointerException.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

/**
 * Binds dialog_bottom_change_broker: the change, clear and cancel rows of the bottom sheet.
 */
public final class DialogBottomChangeBrokerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView changeBroker;

  @NonNull
  public final TextView clearBroker;

  private DialogBottomChangeBrokerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView changeBroker, @NonNull TextView clearBroker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.changeBroker = changeBroker;
    this.clearBroker = clearBroker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomChangeBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomChangeBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params resolve against parent when one is given, but the view is only added below
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_bottom_change_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomChangeBrokerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_broker;
      TextView changeBroker = ViewBindings.findChildViewById(rootView, id);
      if (changeBroker == null) {
        break missingId;
      }

      id = R.id.clear_broker;
      TextView clearBroker = ViewBindings.findChildViewById(rootView, id);
      if (clearBroker == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; bind on any other view type
      // throws ClassCastException here.
      return new DialogBottomChangeBrokerBinding((LinearLayout) rootView, cancel, changeBroker, clearBroker);
    }
    // id is the last one tried, so the message names the first missing view; a layout lacking
    // clear_broker reports that id after cancel and change_broker were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
