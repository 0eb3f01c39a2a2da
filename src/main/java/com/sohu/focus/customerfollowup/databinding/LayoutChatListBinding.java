/*
 * Gives typed access to the chat list item layout: a ConstraintLayout root with a RoundedImageView
 * avatar, a FrameLayout for message content, and time and name TextViews. inflate inflates the
 * layout and passes its root to bind. bind resolves the four children in order and throws on the
 * first absent one, so each public field is non-null once an instance exists.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.roundedimageview.RoundedImageView;

public final class LayoutChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own RoundedImageView. If a view with this id exists but has a different
   * class, assigning the lookup result throws ClassCastException rather than returning null.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FrameLayout msgContentFrame;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView name;

  private LayoutChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull FrameLayout msgContentFrame,
      @NonNull TextView msgTime, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.msgContentFrame = msgContentFrame;
    this.msgTime = msgTime;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means the exception after the block reports exactly the view
    // whose lookup returned null. Order: ivAvatar, msg_content_frame, msg_time, name.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.msg_content_frame;
      FrameLayout msgContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFrame == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a ConstraintLayout for the cast
      // to pass.
      return new LayoutChatListBinding((ConstraintLayout) rootView, ivAvatar, msgContentFrame,
          msgTime, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
