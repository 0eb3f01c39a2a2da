/*
 * Binding for the confirm dialog layout: a FrameLayout root holding the dialog body, a dividing
 * line, the title and content text, and left and right text views. Both inflate overloads end in
 * bind, which looks up the six child views one after another and constructs the binding only when
 * every one is present. The first missing id is turned into its resource name and thrown in a
 * NullPointerException, so a partial layout never yields a binding with null fields.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

/**
 * Binds dialog_confirm: the rounded dialog body with title, content and the two buttons.
 */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogConfirmBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogRoot, @NonNull View dividingLine, @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.dividingLine = dividingLine;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogRoot is looked up among the children, so it is a LinearLayout inside the FrameLayout
      // root rather than the root itself.
      id = R.id.dialogRoot;
      LinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class at this id satisfies the lookup.
      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConfirmBinding((FrameLayout) rootView, dialogRoot, dividingLine, tvContent, tvLeft, tvRight, tvTitle);
    }
    // Turns the numeric id of the first missing view into its name, in the package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
