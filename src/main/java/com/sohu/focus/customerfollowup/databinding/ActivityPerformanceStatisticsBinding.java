/*
 * Binds the activity_performance_statistics layout. bind resolves a FrameLayout under
 * main_container and the view under title_bar, wraps the latter in a LayoutTitleBarBinding, and
 * keeps both with the LinearLayout root. Both inflate overloads inflate without attaching and
 * delegate to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ActivityPerformanceStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is resolved; none of its children are looked up by this binding.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityPerformanceStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainContainer, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformanceStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root, not parent, is returned and bound; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_performance_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformanceStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // main_container is checked before title_bar, so when both are missing the message names
    // main_container.
    missingId: {
      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The outer binding exposes this nested LayoutTitleBarBinding rather than the raw title
      // view.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException
      // follows the successful lookups.
      return new ActivityPerformanceStatisticsBinding((LinearLayout) rootView, mainContainer,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
