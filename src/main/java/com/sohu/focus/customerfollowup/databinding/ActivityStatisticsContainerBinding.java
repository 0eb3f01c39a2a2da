/*
 * Binds the activity_statistics_container layout, rooted in a FrameLayout, to two required
 * children: a FrameLayout named container and a SmartRefreshLayout named refresh. inflate builds
 * the tree and hands the root to bind. bind looks the children up in order and either constructs
 * the binding or throws, naming the first missing ID.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

public final class ActivityStatisticsContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SmartRefreshLayout refresh;

  private ActivityStatisticsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.container = container;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; the parent, if any,
    // only supplies layout params until addView below. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_statistics_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on break it names the one that failed. If both views
    // are missing, only container is reported, because it is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Requires rootView to be a FrameLayout, or the cast throws ClassCastException; the two
      // children are stored exactly as found.
      return new ActivityStatisticsContainerBinding((FrameLayout) rootView, container, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
