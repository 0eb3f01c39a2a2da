/*
 * Binds the layout_indicator_chart view tree, rooted at a ConstraintLayout, to an object holding
 * an MPAndroidChart BarChart, left and right arrow TextViews with their FrameLayout wrappers, the
 * llError LinearLayout and the tvRetry TextView. Both inflate overloads funnel into bind, which
 * requires all seven children to be present before constructing the binding, so holders of a
 * binding never see a null field.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.sohu.focus.customerfollowup.R;

public final class LayoutIndicatorChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView leftArrow;

  @NonNull
  public final FrameLayout leftWrapper;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final FrameLayout rightWrapper;

  @NonNull
  public final TextView tvRetry;

  private LayoutIndicatorChartBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull TextView leftArrow, @NonNull FrameLayout leftWrapper, @NonNull LinearLayout llError,
      @NonNull TextView rightArrow, @NonNull FrameLayout rightWrapper, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.chart = chart;
    this.leftArrow = leftArrow;
    this.leftWrapper = leftWrapper;
    this.llError = llError;
    this.rightArrow = rightArrow;
    this.rightWrapper = rightWrapper;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens through the addView
    // below, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_indicator_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorChartBinding bind(@NonNull View rootView) {
    // The lookups run in field order from chart to tvRetry. If left_wrapper is absent, chart and
    // left_arrow have already been found, id is left at R.id.left_wrapper, and the remaining four
    // lookups are skipped as control jumps past the block.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      TextView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.left_wrapper;
      FrameLayout leftWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leftWrapper == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_wrapper;
      FrameLayout rightWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rightWrapper == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutIndicatorChartBinding((ConstraintLayout) rootView, chart, leftArrow,
          leftWrapper, llError, rightArrow, rightWrapper, tvRetry);
    }
    // The NullPointerException carries the resource name of the first missing view, built from the
    // id captured before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
