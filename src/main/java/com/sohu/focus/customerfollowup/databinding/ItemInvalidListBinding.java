/*
 * Wraps the item_invalid_list layout, whose root is a ShadowLayout, in a ViewBinding exposing its
 * card, background and two text views. inflate always inflates unattached, adds the root to the
 * parent itself when asked, and then hands it to bind. bind looks up each required child by id
 * inside a labelled block. The first one missing leaves the block and raises a
 * NullPointerException naming that resource, so no half-built binding is returned.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.shadowlayout.ShadowLayout;

public final class ItemInvalidListBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ShadowLayout cardView;

  @NonNull
  public final TextView tvDeleteIcon;

  @NonNull
  public final TextView tvLatitudeName;

  private ItemInvalidListBinding(@NonNull ShadowLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull ShadowLayout cardView, @NonNull TextView tvDeleteIcon,
      @NonNull TextView tvLatitudeName) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardView = cardView;
    this.tvDeleteIcon = tvDeleteIcon;
    this.tvLatitudeName = tvLatitudeName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvalidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvalidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps the returned view the item root, not the
    // parent; parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.item_invalid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvalidListBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // cardView is the root itself rather than a child lookup, so cardView and getRoot() return
      // the same object; the cast throws ClassCastException if the root is another type.
      ShadowLayout cardView = (ShadowLayout) rootView;

      id = R.id.tvDeleteIcon;
      TextView tvDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteIcon == null) {
        break missingId;
      }

      id = R.id.tvLatitudeName;
      TextView tvLatitudeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitudeName == null) {
        break missingId;
      }

      // Reached only when bg, tvDeleteIcon and tvLatitudeName were all found.
      return new ItemInvalidListBinding((ShadowLayout) rootView, bg, cardView, tvDeleteIcon,
          tvLatitudeName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
