/*
 * Binds the layout_group_dialog view tree, rooted at a ConstraintLayout, to one object holding
 * typed references to its eight named child views, including a GroupGridView and several
 * TextViews. The inflate overloads create the tree from the layout resource and hand the root to
 * bind, which looks up each child and builds the binding. bind can also be called on a tree
 * inflated elsewhere. Every field is set once in the private constructor and never changes, and a
 * binding is only produced when all eight views are present.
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
import com.sohu.focus.customerfollowup.client.list.group.GroupGridView;

public final class LayoutGroupDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addGroupLayout;

  @NonNull
  public final View diverLine;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView dragHint;

  @NonNull
  public final TextView edit;

  @NonNull
  public final GroupGridView groupGridView;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private LayoutGroupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addGroupLayout, @NonNull View diverLine, @NonNull View dividingLine,
      @NonNull TextView dragHint, @NonNull TextView edit, @NonNull GroupGridView groupGridView,
      @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.addGroupLayout = addGroupLayout;
    this.diverLine = diverLine;
    this.dividingLine = dividingLine;
    this.dragHint = dragHint;
    this.edit = edit;
    this.groupGridView = groupGridView;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for its layout params; the addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupDialogBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup being tried, so when a lookup returns null and
    // the block is left, the error below names exactly that view. For example, a missing drag_hint
    // leaves id at R.id.drag_hint, and edit, group_grid_view, save and title are never searched.
    int id;
    missingId: {
      id = R.id.add_group_layout;
      FrameLayout addGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGroupLayout == null) {
        break missingId;
      }

      id = R.id.diverLine;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.drag_hint;
      TextView dragHint = ViewBindings.findChildViewById(rootView, id);
      if (dragHint == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.group_grid_view;
      GroupGridView groupGridView = ViewBindings.findChildViewById(rootView, id);
      if (groupGridView == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with a ClassCastException.
      return new LayoutGroupDialogBinding((ConstraintLayout) rootView, addGroupLayout, diverLine,
          dividingLine, dragHint, edit, groupGridView, save, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
