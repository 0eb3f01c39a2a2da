/*
 * Binds the activity_plan_edit layout by its root only. No child views are looked up, so bind just
 * checks that the view is non-null and casts it to ConstraintLayout.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sohu.focus.customerfollowup.R;

import java.util.Objects;

public final class ActivityPlanEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds nothing but the root, so this binding gives only typed access to the root.
   */
  private ActivityPlanEditBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanEditBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is rejected here with a NullPointerException whose
    // message is rootView. The cast below then throws ClassCastException for a root that is not a
    // ConstraintLayout.
    Objects.requireNonNull(rootView, "rootView");
    return new ActivityPlanEditBinding((ConstraintLayout) rootView);
  }
}
