/*
 * Wraps the activity_dimension_management layout so callers reach its views through typed fields
 * instead of repeated lookups. Callers either inflate, which builds the view tree and hands its
 * root to bind, or call bind directly on a tree they already hold. bind resolves every required
 * view, wraps the title include in its own LayoutTitleBarBinding, and only then builds the
 * immutable instance. Any absent view stops binding with an exception, so a constructed instance
 * never holds a null field.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ActivityDimensionManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView invalidLabel;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerInvalid;

  @NonNull
  public final RecyclerView recyclerValid;

  /**
   * Holds a nested binding rather than a View, so the included title bar's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView validLabel;

  private ActivityDimensionManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmButton, @NonNull FrameLayout frameLayout,
      @NonNull TextView invalidLabel, @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerInvalid, @NonNull RecyclerView recyclerValid,
      @NonNull LayoutTitleBarBinding title, @NonNull TextView tvEmpty,
      @NonNull TextView validLabel) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.frameLayout = frameLayout;
    this.invalidLabel = invalidLabel;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.recyclerInvalid = recyclerInvalid;
    this.recyclerValid = recyclerValid;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.validLabel = validLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDimensionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root's XML layout params are not applied against any
    // parent and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDimensionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false even when a parent is given: the parent still supplies
    // layout params for the root, and attaching is done below so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_dimension_management, parent, false);
    // When attachToParent is true, parent must be non-null; the nullable parameter is dereferenced
    // here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDimensionManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a break leaves this block id still names the
    // view that was not found; lookups run in field order and only the first missing view is
    // reported.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.invalid_label;
      TextView invalidLabel = ViewBindings.findChildViewById(rootView, id);
      if (invalidLabel == null) {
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

      id = R.id.recycler_invalid;
      RecyclerView recyclerInvalid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvalid == null) {
        break missingId;
      }

      id = R.id.recycler_valid;
      RecyclerView recyclerValid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerValid == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because it is the root of an included layout; the next line
      // resolves the title bar's inner views and can throw on its own if one of them is absent.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.valid_label;
      TextView validLabel = ViewBindings.findChildViewById(rootView, id);
      if (validLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a tree with another root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityDimensionManagementBinding((RelativeLayout) rootView, confirmButton,
          frameLayout, invalidLabel, ivEmpty, llEmpty, recyclerInvalid, recyclerValid,
          binding_title, tvEmpty, validLabel);
    }
    // Reached only through a break: turns the numeric id into its package:type/entry resource
    // name, so a layout lacking confirm_button yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
