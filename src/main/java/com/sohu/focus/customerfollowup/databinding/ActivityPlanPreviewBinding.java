/*
 * Binds the activity_plan_preview layout. bind resolves a ComposeView, a ScrollView, a
 * PlanShareView and a title bar view under the ConstraintLayout root, wrapping the title bar in a
 * LayoutTitleBarBinding before construction. Both inflate overloads inflate without attaching and
 * delegate to bind. Every instance therefore has all four children non-null, or creation fails
 * with a NullPointerException naming the first missing id.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.plan.PlanShareView;

public final class ActivityPlanPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView btnCompose;

  @NonNull
  public final ScrollView mainScroll;

  /**
   * Typed as PlanShareView; a view of another class under share_view makes bind throw
   * ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final PlanShareView shareView;

  /**
   * A nested binding, not a view; its root is the view found under title_bar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityPlanPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView btnCompose, @NonNull ScrollView mainScroll,
      @NonNull PlanShareView shareView, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnCompose = btnCompose;
    this.mainScroll = mainScroll;
    this.shareView = shareView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching happens below only when
    // requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_plan_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks btn_compose, main_scroll, share_view, then title_bar; if share_view and title_bar
    // were both absent, the message would name share_view.
    missingId: {
      id = R.id.btn_compose;
      ComposeView btnCompose = ViewBindings.findChildViewById(rootView, id);
      if (btnCompose == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.share_view;
      PlanShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapped only after the presence check, so the nested binding always receives a non-null
      // view.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Arguments must match the constructor's order, and the root cast requires a
      // ConstraintLayout.
      return new ActivityPlanPreviewBinding((ConstraintLayout) rootView, btnCompose, mainScroll,
          shareView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
