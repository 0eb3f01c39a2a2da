/*
 * Wraps the player layout, whose root view is itself a ChatVideoItem, so the binding holds a
 * single view under two names. inflate builds the view tree from the layout and hands it to bind,
 * which only checks for null and casts the root; there are no child lookups.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.client.detail.chat.ChatVideoItem;

public final class LayoutPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ChatVideoItem rootView;

  @NonNull
  public final ChatVideoItem playerView;

  /**
   * rootView and playerView always end up as the same object, since bind passes the one cast view
   * for both.
   */
  private LayoutPlayerViewBinding(@NonNull ChatVideoItem rootView,
      @NonNull ChatVideoItem playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ChatVideoItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    ChatVideoItem playerView = (ChatVideoItem) rootView;

    return new LayoutPlayerViewBinding((ChatVideoItem) rootView, playerView);
  }
}
