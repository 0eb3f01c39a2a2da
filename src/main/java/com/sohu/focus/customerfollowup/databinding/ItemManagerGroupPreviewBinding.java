/*
 * Binds the item_manager_group_preview layout, rooted in a ConstraintLayout, exposing an arrow, a
 * client count, and a group icon and name. The no-parent inflate delegates with a null parent and
 * no attaching; the three-argument inflate adds the root itself when asked and then calls bind.
 * bind checks the four child ids one after another and returns a binding only if all exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemManagerGroupPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrowRight;

  @NonNull
  public final TextView clientCount;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupName;

  private ItemManagerGroupPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrowRight, @NonNull TextView clientCount, @NonNull ImageView groupIcon,
      @NonNull TextView groupName) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.clientCount = clientCount;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerGroupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerGroupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so the root passed to bind is the item view;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_manager_group_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerGroupPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and falls through to the exception below, with
    // id set to the view that was not found.
    missingId: {
      id = R.id.arrow_right;
      TextView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.client_count;
      TextView clientCount = ViewBindings.findChildViewById(rootView, id);
      if (clientCount == null) {
        break missingId;
      }

      // group_icon and group_name reuse the same id names as the group edit item, but each layout
      // is searched separately here.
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

      // The cast to ConstraintLayout throws ClassCastException if the layout root is any other
      // view type.
      return new ItemManagerGroupPreviewBinding((ConstraintLayout) rootView, arrowRight,
          clientCount, groupIcon, groupName);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
