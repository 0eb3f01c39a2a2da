/*
 * Gives typed access to the floor text and selection image of the item_pre_control_floor layout.
 * Both inflate overloads end in bind, which looks up each required child by id and throws if any
 * is absent. A returned binding therefore never holds a null view.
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

public final class ItemPreControlFloorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floor;

  @NonNull
  public final ImageView imageSelect;

  private ItemPreControlFloorBinding(@NonNull LinearLayout rootView, @NonNull TextView floor,
      @NonNull ImageView imageSelect) {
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
  public static ItemPreControlFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreControlFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent supply layout params, and the
    // returned view stays the item's own root. Attaching is done separately below, so bind gets
    // that root and not the parent.
    View root = inflater.inflate(R.layout.item_pre_control_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreControlFloorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    // The message below reports that view's resource name.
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

      // The root must be a LinearLayout. A root of any other type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new ItemPreControlFloorBinding((LinearLayout) rootView, floor, imageSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
