/*
 * Gives typed access to the views of the channel layout: a FrameLayout root, a background
 * ImageView, four ComposeView hosts and a NestedScrollView. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the six children in a fixed order and throws on
 * the first missing one, so the private constructor only receives non-null references. getRoot
 * returns the FrameLayout root.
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

public final class LayoutChannelBinding implements ViewBinding {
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
  public final ComposeView composeTrend;

  @NonNull
  public final NestedScrollView scrollView;

  private LayoutChannelBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull ComposeView composeAnalysis, @NonNull ComposeView composeTitle,
      @NonNull ComposeView composeTotal, @NonNull ComposeView composeTrend,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.background = background;
    this.composeAnalysis = composeAnalysis;
    this.composeTitle = composeTitle;
    this.composeTotal = composeTotal;
    this.composeTrend = composeTrend;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root. Passing false returns the
    // inflated root itself, and attaching happens below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break on null leaves it holding the missing view's id
    // for the message after the block. Lookups run in field order, so only the first absent view
    // is reported.
    missingId: {
      id = R.id.background;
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

      id = R.id.compose_trend;
      ComposeView composeTrend = ViewBindings.findChildViewById(rootView, id);
      if (composeTrend == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null. The root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new LayoutChannelBinding((FrameLayout) rootView, background, composeAnalysis,
          composeTitle, composeTotal, composeTrend, scrollView);
    }
    // Converts the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
