/*
 * Binds the activity_picture_preview layout under a FrameLayout root. bind resolves four children
 * by id: a plain View, a TextView, a MagicalView from the picture library and a RelativeLayout. It
 * stores them through the private constructor. Inflation always goes through bind, and a missing
 * id ends in a NullPointerException naming the first one absent in check order.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.magical.MagicalView;
import com.sohu.focus.customerfollowup.R;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under empty_view is accepted without a cast failure.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView pictureTitle;

  /**
   * Bound as MagicalView; a different class under preview_pager makes bind throw
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final MagicalView previewPager;

  /**
   * A RelativeLayout here, not the LayoutTitleBarBinding used by the other bindings, so none of
   * its children are exposed.
   */
  @NonNull
  public final RelativeLayout titleBar;

  private ActivityPicturePreviewBinding(@NonNull FrameLayout rootView, @NonNull View emptyView,
      @NonNull TextView pictureTitle, @NonNull MagicalView previewPager,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pictureTitle = pictureTitle;
    this.previewPager = previewPager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own FrameLayout; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order empty_view, picture_title, preview_pager, titleBar, and the first
    // absent id is the one reported.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      MagicalView previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, matching the return type of getRoot.
      return new ActivityPicturePreviewBinding((FrameLayout) rootView, emptyView, pictureTitle,
          previewPager, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
