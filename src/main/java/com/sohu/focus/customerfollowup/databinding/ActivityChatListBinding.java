/*
 * Inflates or wraps activity_chat_list and exposes its LinearLayout root, the ChatVideoListView
 * found by chatList and a LayoutTitleBarBinding for the title view. bind looks the views up in
 * order, chatList then title, and throws a NullPointerException naming the first id it cannot
 * find. The nested binding is made from the title view, so its own lookups happen during this
 * bind.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.client.detail.chat.ChatVideoListView;

/**
 * Binds activity_chat_list: the included title bar above the chat video list.
 */
public final class ActivityChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatVideoListView chatList;

  @NonNull
  public final LayoutTitleBarBinding title;

  private ActivityChatListBinding(@NonNull LinearLayout rootView, @NonNull ChatVideoListView chatList, @NonNull LayoutTitleBarBinding title) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attachToParent true
    // then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatList;
      ChatVideoListView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it holds the id that failed.
      id = R.id.title;
      // Found as a plain View and then wrapped by LayoutTitleBarBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      // The cast needs the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityChatListBinding((LinearLayout) rootView, chatList, binding_title);
    }
    // Example: with chatList present but title absent, id is R.id.title, so the message names
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
