/*
 * Binds the layout_plan_share_content view tree, rooted at a FrameLayout, to an object with
 * twenty-three typed child references: seven LinearLayouts, five FrameLayouts, one ImageView,
 * three TextViews and seven WatermarkView instances. Callers reach bind either through an inflate
 * overload or with a tree they inflated themselves. bind walks the ids in a fixed order and
 * returns a binding only when every one resolves. No state is shared beyond the final fields,
 * which point into the same view tree that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.plan.WatermarkView;

/**
 * Every public field is final and annotated non-null; bind keeps this true by refusing to
 * construct the object unless all twenty-three lookups succeed.
 */
public final class LayoutPlanShareContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout estateLayout;

  @NonNull
  public final LinearLayout loanOne;

  @NonNull
  public final FrameLayout loanSecondLayout;

  @NonNull
  public final LinearLayout loanThree;

  @NonNull
  public final FrameLayout loanThreeLayout;

  @NonNull
  public final LinearLayout loanTwo;

  @NonNull
  public final ImageView mainBg;

  @NonNull
  public final FrameLayout mainContent;

  /**
   * markerView1 through markerView7 are distinct WatermarkView references, each resolved from its
   * own id, marker_view1 to marker_view7 in order.
   */
  @NonNull
  public final WatermarkView markerView1;

  @NonNull
  public final WatermarkView markerView2;

  @NonNull
  public final WatermarkView markerView3;

  @NonNull
  public final WatermarkView markerView4;

  @NonNull
  public final WatermarkView markerView5;

  @NonNull
  public final WatermarkView markerView6;

  @NonNull
  public final WatermarkView markerView7;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final FrameLayout otherWrapper;

  @NonNull
  public final LinearLayout payableLayout;

  @NonNull
  public final TextView planCreateInfo;

  @NonNull
  public final TextView planNameTv;

  @NonNull
  public final LinearLayout suggestLayout;

  @NonNull
  public final TextView suggestTv;

  @NonNull
  public final FrameLayout suggestWrapper;

  /**
   * The constructor is private, so an instance can only be obtained through bind and the inflate
   * overloads that call it. It only stores its arguments and performs no checks of its own.
   */
  private LayoutPlanShareContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout estateLayout, @NonNull LinearLayout loanOne,
      @NonNull FrameLayout loanSecondLayout, @NonNull LinearLayout loanThree,
      @NonNull FrameLayout loanThreeLayout, @NonNull LinearLayout loanTwo,
      @NonNull ImageView mainBg, @NonNull FrameLayout mainContent,
      @NonNull WatermarkView markerView1, @NonNull WatermarkView markerView2,
      @NonNull WatermarkView markerView3, @NonNull WatermarkView markerView4,
      @NonNull WatermarkView markerView5, @NonNull WatermarkView markerView6,
      @NonNull WatermarkView markerView7, @NonNull LinearLayout otherLayout,
      @NonNull FrameLayout otherWrapper, @NonNull LinearLayout payableLayout,
      @NonNull TextView planCreateInfo, @NonNull TextView planNameTv,
      @NonNull LinearLayout suggestLayout, @NonNull TextView suggestTv,
      @NonNull FrameLayout suggestWrapper) {
    this.rootView = rootView;
    this.estateLayout = estateLayout;
    this.loanOne = loanOne;
    this.loanSecondLayout = loanSecondLayout;
    this.loanThree = loanThree;
    this.loanThreeLayout = loanThreeLayout;
    this.loanTwo = loanTwo;
    this.mainBg = mainBg;
    this.mainContent = mainContent;
    this.markerView1 = markerView1;
    this.markerView2 = markerView2;
    this.markerView3 = markerView3;
    this.markerView4 = markerView4;
    this.markerView5 = markerView5;
    this.markerView6 = markerView6;
    this.markerView7 = markerView7;
    this.otherLayout = otherLayout;
    this.otherWrapper = otherWrapper;
    this.payableLayout = payableLayout;
    this.planCreateInfo = planCreateInfo;
    this.planNameTv = planNameTv;
    this.suggestLayout = suggestLayout;
    this.suggestTv = suggestTv;
    this.suggestWrapper = suggestWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind cast and stored, the top of the inflated tree rather
    // than mainContent or any other child FrameLayout.
    return rootView;
  }

  @NonNull
  public static LayoutPlanShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in the layout resource are not applied,
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only generates layout params; the addView below does the attaching and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_plan_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPlanShareContentBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup and read only after the labeled block, making it the
    // single record of which lookup failed.
    int id;
    missingId: {
      id = R.id.estate_layout;
      // Only views below rootView are searched; a match on rootView itself would not count.
      LinearLayout estateLayout = ViewBindings.findChildViewById(rootView, id);
      if (estateLayout == null) {
        break missingId;
      }

      id = R.id.loan_one;
      LinearLayout loanOne = ViewBindings.findChildViewById(rootView, id);
      if (loanOne == null) {
        break missingId;
      }

      id = R.id.loan_second_layout;
      FrameLayout loanSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanSecondLayout == null) {
        break missingId;
      }

      id = R.id.loan_three;
      LinearLayout loanThree = ViewBindings.findChildViewById(rootView, id);
      if (loanThree == null) {
        break missingId;
      }

      id = R.id.loan_three_layout;
      FrameLayout loanThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanThreeLayout == null) {
        break missingId;
      }

      id = R.id.loan_two;
      LinearLayout loanTwo = ViewBindings.findChildViewById(rootView, id);
      if (loanTwo == null) {
        break missingId;
      }

      id = R.id.main_bg;
      ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The seven WatermarkView lookups run back to back. If marker_view4 is missing, markers one
      // to three are found and discarded, and markers five to seven and every later id are never
      // searched.
      id = R.id.marker_view1;
      WatermarkView markerView1 = ViewBindings.findChildViewById(rootView, id);
      if (markerView1 == null) {
        break missingId;
      }

      id = R.id.marker_view2;
      WatermarkView markerView2 = ViewBindings.findChildViewById(rootView, id);
      if (markerView2 == null) {
        break missingId;
      }

      id = R.id.marker_view3;
      WatermarkView markerView3 = ViewBindings.findChildViewById(rootView, id);
      if (markerView3 == null) {
        break missingId;
      }

      id = R.id.marker_view4;
      WatermarkView markerView4 = ViewBindings.findChildViewById(rootView, id);
      if (markerView4 == null) {
        break missingId;
      }

      id = R.id.marker_view5;
      WatermarkView markerView5 = ViewBindings.findChildViewById(rootView, id);
      if (markerView5 == null) {
        break missingId;
      }

      id = R.id.marker_view6;
      WatermarkView markerView6 = ViewBindings.findChildViewById(rootView, id);
      if (markerView6 == null) {
        break missingId;
      }

      id = R.id.marker_view7;
      WatermarkView markerView7 = ViewBindings.findChildViewById(rootView, id);
      if (markerView7 == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.other_wrapper;
      FrameLayout otherWrapper = ViewBindings.findChildViewById(rootView, id);
      if (otherWrapper == null) {
        break missingId;
      }

      id = R.id.payable_layout;
      LinearLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
        break missingId;
      }

      id = R.id.plan_create_info;
      TextView planCreateInfo = ViewBindings.findChildViewById(rootView, id);
      if (planCreateInfo == null) {
        break missingId;
      }

      id = R.id.plan_name_tv;
      TextView planNameTv = ViewBindings.findChildViewById(rootView, id);
      if (planNameTv == null) {
        break missingId;
      }

      id = R.id.suggest_layout;
      LinearLayout suggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestLayout == null) {
        break missingId;
      }

      id = R.id.suggest_tv;
      TextView suggestTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestTv == null) {
        break missingId;
      }

      id = R.id.suggest_wrapper;
      FrameLayout suggestWrapper = ViewBindings.findChildViewById(rootView, id);
      if (suggestWrapper == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbours share a
      // type, so swapping two LinearLayouts or two WatermarkViews here would still compile but
      // bind the wrong views.
      return new LayoutPlanShareContentBinding((FrameLayout) rootView, estateLayout, loanOne,
          loanSecondLayout, loanThree, loanThreeLayout, loanTwo, mainBg, mainContent, markerView1,
          markerView2, markerView3, markerView4, markerView5, markerView6, markerView7, otherLayout,
          otherWrapper, payableLayout, planCreateInfo, planNameTv, suggestLayout, suggestTv,
          suggestWrapper);
    }
    // For example, a layout without suggest_wrapper passes all twenty-two earlier lookups and
    // breaks with id equal to R.id.suggest_wrapper, and the exception message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
