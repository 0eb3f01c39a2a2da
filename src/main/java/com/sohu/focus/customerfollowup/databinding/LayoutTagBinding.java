/*
 * Holds typed references to the views of layout_tag: a FrameLayout root, two
 * ExcludeFontPaddingTextView children (innerTag and tag) and a FrameLayout wrapper. They are
 * obtained either by inflating the layout or by binding an existing view. bind looks up each child
 * by id and stops at the first one missing.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public final class LayoutTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExcludeFontPaddingTextView innerTag;

  @NonNull
  public final ExcludeFontPaddingTextView tag;

  @NonNull
  public final FrameLayout tagWrapper;

  private LayoutTagBinding(@NonNull FrameLayout rootView,
      @NonNull ExcludeFontPaddingTextView innerTag, @NonNull ExcludeFontPaddingTextView tag,
      @NonNull FrameLayout tagWrapper) {
    this.rootView = rootView;
    this.innerTag = innerTag;
    this.tag = tag;
    this.tagWrapper = tagWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup just tried, so breaking out of the labeled block reports the
    // first missing view. Success returns from inside the block, and the root must be a
    // FrameLayout for the cast to hold.
    missingId: {
      id = R.id.inner_tag;
      ExcludeFontPaddingTextView innerTag = ViewBindings.findChildViewById(rootView, id);
      if (innerTag == null) {
        break missingId;
      }

      id = R.id.tag;
      ExcludeFontPaddingTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_wrapper;
      FrameLayout tagWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tagWrapper == null) {
        break missingId;
      }

      return new LayoutTagBinding((FrameLayout) rootView, innerTag, tag, tagWrapper);
    }
    // The resource name of the missing id goes into the exception message, which names the view
    // that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
