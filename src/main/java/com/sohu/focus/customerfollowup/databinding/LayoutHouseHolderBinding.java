/*
 * Binds the layout_house_holder view tree, rooted at a FrameLayout, to an object exposing an
 * ImageView, three ComposeViews, a NestedScrollView and two plain Views as typed fields. Inflation
 * through either inflate overload ends in bind, which resolves each child by resource id in a
 * fixed order and fails on the first one that is absent. The resulting fields are final, so a
 * binding instance keeps the references it found at bind time.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class LayoutHouseHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ComposeView composeAnalysis;

  @NonNull
  public final ComposeView composeTitle;

  @NonNull
  public final ComposeView composeTotal;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View vSpace1;

  @NonNull
  public final View vSpace2;

  private LayoutHouseHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull ComposeView composeAnalysis, @NonNull ComposeView composeTitle,
      @NonNull ComposeView composeTotal, @NonNull NestedScrollView scrollView,
      @NonNull View vSpace1, @NonNull View vSpace2) {
    this.rootView = rootView;
    this.background = background;
    this.composeAnalysis = composeAnalysis;
    this.composeTitle = composeTitle;
    this.composeTotal = composeTotal;
    this.scrollView = scrollView;
    this.vSpace1 = vSpace1;
    this.vSpace2 = vSpace2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHouseHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHouseHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_house_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHouseHolderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after a break the exception message can
    // name the view that was not found.
    int id;
    missingId: {
      id = R.id.background;
      // ViewBindings.findChildViewById searches the subtrees of the root's children, not the root
      // itself, and returns null when no match exists.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.compose_analysis;
      ComposeView composeAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (composeAnalysis == null) {
        break missingId;
      }

      id = R.id.compose_title;
      ComposeView composeTitle = ViewBindings.findChildViewById(rootView, id);
      if (composeTitle == null) {
        break missingId;
      }

      id = R.id.compose_total;
      ComposeView composeTotal = ViewBindings.findChildViewById(rootView, id);
      if (composeTotal == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vSpace1;
      View vSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace1 == null) {
        break missingId;
      }

      id = R.id.vSpace2;
      View vSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace2 == null) {
        break missingId;
      }

      return new LayoutHouseHolderBinding((FrameLayout) rootView, background, composeAnalysis,
          composeTitle, composeTotal, scrollView, vSpace1, vSpace2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
