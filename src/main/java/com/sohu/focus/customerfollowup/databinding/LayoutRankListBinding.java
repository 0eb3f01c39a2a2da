/*
 * Gives typed access to the ranking list layout: a ConstraintLayout root holding headings, a
 * Compose switch, a RecyclerView for rows, and empty and error panels. inflate builds the tree
 * from the layout and passes its root to bind, which looks up each required child by id in a fixed
 * order and only then builds the binding. All fields are final and set once in the private
 * constructor, which only bind calls. A missing child stops binding with a NullPointerException
 * naming that view's resource.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public final class LayoutRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field order matches the constructor parameters. Several parameters share a type, such as
   * title1 to title3, so reordering one list without the other would still compile but swap views.
   */
  @NonNull
  public final ComposeView composeSwitch;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ExcludeFontPaddingTextView mainTitle;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final ImageView tip;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final FrameLayout titleRef;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRetry;

  private LayoutRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeSwitch, @NonNull View dividingLine, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llError,
      @NonNull ExcludeFontPaddingTextView mainTitle, @NonNull RecyclerView rankList,
      @NonNull ImageView tip, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull FrameLayout titleRef, @NonNull TextView tvEmpty,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.composeSwitch = composeSwitch;
    this.dividingLine = dividingLine;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.mainTitle = mainTitle;
    this.rankList = rankList;
    this.tip = tip;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.titleRef = titleRef;
    this.tvEmpty = tvEmpty;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent-derived LayoutParams are created for the root and nothing
   * is attached.
   */
  @NonNull
  public static LayoutRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create LayoutParams from the
    // parent while leaving the add to the next step. If attachToParent is true and the parent is
    // null, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup so that, when a lookup returns null, the break
    // carries that id out. For example, if only rank_list is absent, the first six lookups
    // succeed, id is R.id.rank_list, and the exception reports that name.
    missingId: {
      id = R.id.compose_switch;
      ComposeView composeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (composeSwitch == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.main_title;
      ExcludeFontPaddingTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title_ref;
      FrameLayout titleRef = ViewBindings.findChildViewById(rootView, id);
      if (titleRef == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found. The root must be a ConstraintLayout or
      // the cast throws a ClassCastException.
      return new LayoutRankListBinding((ConstraintLayout) rootView, composeSwitch, dividingLine,
          ivEmpty, llEmpty, llError, mainTitle, rankList, tip, title1, title2, title3, titleRef,
          tvEmpty, tvRetry);
    }
    // getResourceName returns the full package:type/entry name for the id, so the message points
    // at the exact view. It throws Resources.NotFoundException if the resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
