/*
 * Gives typed access to the views of the batch-select layout, whose root is a ConstraintLayout and
 * whose children include min and max EditText entries with their labels, an error tip, a Slider
 * and cancel and confirm text views. Both inflate overloads inflate the layout and pass its root
 * to bind; bind can also be called directly on a root that is already inflated. bind looks up the
 * fifteen child views in a fixed order and stops at the first one it cannot find, so an instance
 * exists only when every reference is non-null. getRoot returns the root for attaching or setting
 * as content.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.sohu.focus.customerfollowup.R;

public final class LayoutBatchSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final Space leftLine;

  @NonNull
  public final EditText maxEnter;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final EditText minEnter;

  @NonNull
  public final TextView minText;

  @NonNull
  public final Space rightLine;

  @NonNull
  public final Slider slider;

  @NonNull
  public final ConstraintLayout sliderLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private LayoutBatchSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirmButton, @NonNull View dividingLine,
      @NonNull LinearLayout enterLayout, @NonNull TextView errorTip,
      @NonNull RelativeLayout layoutTitle, @NonNull Space leftLine, @NonNull EditText maxEnter,
      @NonNull TextView maxText, @NonNull EditText minEnter, @NonNull TextView minText,
      @NonNull Space rightLine, @NonNull Slider slider, @NonNull ConstraintLayout sliderLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmButton = confirmButton;
    this.dividingLine = dividingLine;
    this.enterLayout = enterLayout;
    this.errorTip = errorTip;
    this.layoutTitle = layoutTitle;
    this.leftLine = leftLine;
    this.maxEnter = maxEnter;
    this.maxText = maxText;
    this.minEnter = minEnter;
    this.minText = minText;
    this.rightLine = rightLine;
    this.slider = slider;
    this.sliderLayout = sliderLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. Passing false makes
    // inflate return the new root itself rather than the parent, and attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.layout_batch_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatchSelectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each step stores its id in id before the lookup, so a break on null leaves id naming that
    // view. Control reaches the return only when all fifteen lookups succeed. For example, if
    // max_enter is absent, the first seven lookups pass, the eighth breaks, and the message names
    // max_enter.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.enter_layout;
      LinearLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.left_line;
      Space leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.max_enter;
      EditText maxEnter = ViewBindings.findChildViewById(rootView, id);
      if (maxEnter == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.min_enter;
      EditText minEnter = ViewBindings.findChildViewById(rootView, id);
      if (minEnter == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.right_line;
      Space rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      ConstraintLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Binding any other root type throws
      // ClassCastException.
      return new LayoutBatchSelectBinding((ConstraintLayout) rootView, cancel, confirmButton,
          dividingLine, enterLayout, errorTip, layoutTitle, leftLine, maxEnter, maxText, minEnter,
          minText, rightLine, slider, sliderLayout, title);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
