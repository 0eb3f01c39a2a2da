/*
 * Holds typed references to the views of the activity_qr_code_scan layout, whose root is a
 * FrameLayout, so callers need no findViewById calls. Both inflate overloads end in bind. bind
 * checks each required child and either builds the immutable binding or throws, naming the first
 * missing id. Callers then take the content view from getRoot.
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

@SuppressWarnings("all")
public final class ActivityQrCodeScanBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and handed out by getRoot already typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackImg;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivScanImage;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final FrameLayout remoteContainer;

  /**
   * Private, so instances come only from bind, after every child reference has been checked for
   * null.
   */
  private ActivityQrCodeScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackImg,
      @NonNull ImageView ivLight, @NonNull ImageView ivScanImage, @NonNull LinearLayout llLight,
      @NonNull LinearLayout llPhoto, @NonNull FrameLayout remoteContainer) {
    this.rootView = rootView;
    this.ivBackImg = ivBackImg;
    this.ivLight = ivLight;
    this.ivScanImage = ivScanImage;
    this.llLight = llLight;
    this.llPhoto = llPhoto;
    this.remoteContainer = remoteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand lets parent supply layout
    // params while the layout's own root is still what reaches bind. If attachToParent is true
    // with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, leaving id set to the
    // view that failed. For example, if llLight and llPhoto are both absent, the message names
    // llLight, because it is checked first.
    missingId: {
      id = R.id.ivBackImg;
      ImageView ivBackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBackImg == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ivScanImage;
      ImageView ivScanImage = ViewBindings.findChildViewById(rootView, id);
      if (ivScanImage == null) {
        break missingId;
      }

      id = R.id.llLight;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.remoteContainer;
      FrameLayout remoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQrCodeScanBinding((FrameLayout) rootView, ivBackImg, ivLight, ivScanImage,
          llLight, llPhoto, remoteContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
