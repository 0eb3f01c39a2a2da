/*
 * Binds the refresh_dialog_compose layout: a FrameLayout root containing a SmartRefreshLayout and
 * a ComposeView. bind finds those two by id, composeContent first and then refresh, and reports
 * the first missing one by resource name. The root view is exposed twice, through getRoot and
 * through the public root field.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

public final class RefreshDialogComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeContent;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The same object as rootView; bind assigns it straight from the passed view rather than through
   * a lookup.
   */
  @NonNull
  public final FrameLayout root;

  private RefreshDialogComposeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeContent, @NonNull SmartRefreshLayout refresh,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.composeContent = composeContent;
    this.refresh = refresh;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshDialogComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshDialogComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so bind gets the layout root and parent only lends layout params; the
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_dialog_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshDialogComposeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if composeContent is found but refresh is
    // not, the break leaves R.id.refresh for the message.
    missingId: {
      id = R.id.composeContent;
      ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so this step cannot break out; it throws
      // ClassCastException if rootView is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new RefreshDialogComposeBinding((FrameLayout) rootView, composeContent, refresh,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
