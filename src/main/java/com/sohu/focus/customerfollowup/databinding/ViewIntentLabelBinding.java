/*
 * View binding for the intent label layout. bind checks for the tvIntentName child under the
 * FrameLayout root and returns a binding holding both, or throws a NullPointerException naming the
 * missing id. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

/**
 * Binds view_intent_label: a FrameLayout tag holding the intent name text.
 */
public final class ViewIntentLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIntentName;

  private ViewIntentLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIntentName) {
    this.rootView = rootView;
    this.tvIntentName = tvIntentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root proper layout params, and the root is added at most
    // once, by addView below.
    View root = inflater.inflate(R.layout.view_intent_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntentLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvIntentName;
      // Only the root's descendants are searched, so the text view cannot be the root itself.
      TextView tvIntentName = ViewBindings.findChildViewById(rootView, id);
      if (tvIntentName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a FrameLayout.
      return new ViewIntentLabelBinding((FrameLayout) rootView, tvIntentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
