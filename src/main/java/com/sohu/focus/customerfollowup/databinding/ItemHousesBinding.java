/*
 * Wraps item_houses, whose root LinearLayout is itself the houses row, so housesRow and getRoot
 * return the same view. Unlike the other bindings in this package, bind looks up no children and
 * only checks its argument.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.focus.customerfollowup.R;

import java.util.Objects;

public final class ItemHousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout housesRow;

  private ItemHousesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout housesRow) {
    this.rootView = rootView;
    this.housesRow = housesRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHousesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_houses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHousesBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView; a view that is
    // not a LinearLayout then fails the cast.
    Objects.requireNonNull(rootView, "rootView");
    LinearLayout housesRow = (LinearLayout) rootView;

    return new ItemHousesBinding((LinearLayout) rootView, housesRow);
  }
}
