/*
 * Binds the activity_photo layout, whose ConstraintLayout root holds a single ComposeView under
 * composeContent. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, and pass it to bind. bind either returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed; bind fails if the view under this id is missing or is not a
   * ComposeView.
   */
  @NonNull
  public final ComposeView composeContent;

  private ActivityPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeContent) {
    this.rootView = rootView;
    this.composeContent = composeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, the error path can only ever report composeContent.
    missingId: {
      id = R.id.composeContent;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      return new ActivityPhotoBinding((ConstraintLayout) rootView, composeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
