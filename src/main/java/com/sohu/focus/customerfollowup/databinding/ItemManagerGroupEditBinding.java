/*
 * Binds the item_manager_group_edit layout: a ShadowLayout root that also serves as cardView, plus
 * a drag handle, group icon and name, and delete and edit icons. The inflate overloads create the
 * view unattached, optionally add it to the parent, and always finish in bind. bind resolves the
 * five child ids in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.shadowlayout.ShadowLayout;

public final class ItemManagerGroupEditBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout cardView;

  @NonNull
  public final TextView dragIcon;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * rootView and cardView receive the same ShadowLayout from bind.
   */
  private ItemManagerGroupEditBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout cardView, @NonNull TextView dragIcon, @NonNull ImageView groupIcon,
      @NonNull TextView groupName, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dragIcon = dragIcon;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below so the item
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_manager_group_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerGroupEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id check, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      ShadowLayout cardView = (ShadowLayout) rootView;

      // Lookups run in this order, so if both drag_icon and iv_edit were absent the exception
      // would name drag_icon.
      id = R.id.drag_icon;
      TextView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Every child was found, so all fields of the new binding are non-null.
      return new ItemManagerGroupEditBinding((ShadowLayout) rootView, cardView, dragIcon, groupIcon,
          groupName, ivDelete, ivEdit);
    }
    // id still holds the id of the failed lookup at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
