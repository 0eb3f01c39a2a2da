/*
 * Binds activity_dimension_management1: a RelativeLayout root holding a FrameLayout, a TextView, a
 * RecyclerView and an included title bar wrapped in LayoutTitleBarBinding. inflate creates the
 * tree and passes it to bind. bind resolves the four ids in order, returning a holder for all of
 * them or throwing with the name of the first missing one.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ActivityDimensionManagement1Binding implements ViewBinding {
  /**
   * RelativeLayout, unlike most sibling bindings; bind casts its argument to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final TextView confirmButton;

  /**
   * Only the view is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerValid;

  @NonNull
  public final LayoutTitleBarBinding title;

  /**
   * Private, so instances come only from bind after each argument has been checked for null.
   */
  private ActivityDimensionManagement1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottom, @NonNull TextView confirmButton,
      @NonNull RecyclerView recyclerValid, @NonNull LayoutTitleBarBinding title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.confirmButton = confirmButton;
    this.recyclerValid = recyclerValid;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDimensionManagement1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDimensionManagement1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at inflation; the root is attached by addView when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dimension_management1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDimensionManagement1Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if several ids are missing the message names bottom.
      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recycler_valid;
      RecyclerView recyclerValid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerValid == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built only after the null check on title, so LayoutTitleBarBinding.bind is not handed null
      // from here.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      // Reached only when all four ids were found. A root of another type fails this cast with
      // ClassCastException.
      return new ActivityDimensionManagement1Binding((RelativeLayout) rootView, bottom,
          confirmButton, recyclerValid, binding_title);
    }
    // Converts the id left by the failing lookup into its resource name, for example
    // "…:id/recycler_valid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
