/*
 * Holds typed references to the floor text and selection image of the item_pre_control_floor_merge
 * layout. inflate always calls bind, and bind checks both children before building the binding. An
 * incomplete layout fails at bind time instead of later, when a field is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemPreControlFloorMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floor;

  @NonNull
  public final ImageView imageSelect;

  private ItemPreControlFloorMergeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floor, @NonNull ImageView imageSelect) {
    this.rootView = rootView;
    this.floor = floor;
    this.imageSelect = imageSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreControlFloorMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreControlFloorMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so inflate returns the item root. The
    // parent is used only for layout params, and the root is added by hand when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_pre_control_floor_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreControlFloorMergeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for any missing child. id holds the last id tried, so
    // the exception names that view.
    missingId: {
      id = R.id.floor;
      TextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      // Cast to LinearLayout because getRoot promises that type. A layout with a different root
      // type throws ClassCastException here.
      return new ItemPreControlFloorMergeBinding((LinearLayout) rootView, floor, imageSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
