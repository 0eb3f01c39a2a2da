/*
 * Binds the six children of the item_rank_list layout: an image frame, three text views and two
 * images. The inflate overloads pass their root to bind. bind looks up every child in a fixed
 * order and returns a binding only when all six exist. Otherwise it stops at the first miss and
 * throws a NullPointerException naming that id.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public final class ItemRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ExcludeFontPaddingTextView name;

  @NonNull
  public final ExcludeFontPaddingTextView rank;

  @NonNull
  public final ImageView rankArrow;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final ExcludeFontPaddingTextView rankNum;

  private ItemRankListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageLayout, @NonNull ExcludeFontPaddingTextView name,
      @NonNull ExcludeFontPaddingTextView rank, @NonNull ImageView rankArrow,
      @NonNull ImageView rankImage, @NonNull ExcludeFontPaddingTextView rankNum) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.name = name;
    this.rank = rank;
    this.rankArrow = rankArrow;
    this.rankImage = rankImage;
    this.rankNum = rankNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the item gets layout params from it. Attaching is done below
    // with addView, which keeps the item root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.item_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image_layout, name, rank, rank_arrow, rank_image, rank_num. Only
    // the first missing view is reported. For example, if both rank and rank_num are absent, id is
    // still rank's id when the block breaks, so the message names rank.
    missingId: {
      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      ExcludeFontPaddingTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank;
      ExcludeFontPaddingTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_arrow;
      ImageView rankArrow = ViewBindings.findChildViewById(rootView, id);
      if (rankArrow == null) {
        break missingId;
      }

      id = R.id.rank_image;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.rank_num;
      ExcludeFontPaddingTextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so every field of the new binding is
      // set. The root is cast to LinearLayout, and a root of another type throws
      // ClassCastException.
      return new ItemRankListBinding((LinearLayout) rootView, imageLayout, name, rank, rankArrow,
          rankImage, rankNum);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. It
    // would throw if id were not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
