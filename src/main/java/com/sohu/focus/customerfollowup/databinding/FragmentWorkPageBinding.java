/*
 * Gives typed access to the fragment_work_page layout: a root ConstraintLayout plus an image, a
 * ComposeView, a RelativeLayout title bar and a divider view. inflate creates the views and
 * forwards the root to bind, which resolves the four children by ID and builds the binding only
 * when all are found.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class FragmentWorkPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgWork;

  @NonNull
  public final ComposeView content;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Typed as View, so any view class carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View titleBarDividerLine;

  private FragmentWorkPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgWork,
      @NonNull ComposeView content, @NonNull RelativeLayout titleBar,
      @NonNull View titleBarDividerLine) {
    this.rootView = rootView;
    this.bgWork = bgWork;
    this.content = content;
    this.titleBar = titleBar;
    this.titleBarDividerLine = titleBarDividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_page, parent, false);
    // Adding the view here rather than through the inflater means bind always receives the
    // layout's own root and not the parent. parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_work;
      ImageView bgWork = ViewBindings.findChildViewById(rootView, id);
      if (bgWork == null) {
        break missingId;
      }

      id = R.id.content;
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarDividerLine;
      View titleBarDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarDividerLine == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentWorkPageBinding((ConstraintLayout) rootView, bgWork, content, titleBar,
          titleBarDividerLine);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
