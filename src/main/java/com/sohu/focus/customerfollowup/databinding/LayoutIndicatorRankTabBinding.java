/*
 * Binds the layout_indicator_rank_tab view tree, rooted at a LinearLayout, to an object exposing
 * two title TextViews, a ConstraintLayout, a plain View named underline and a ViewPager2. The
 * inflate overloads build the tree and pass it to bind. bind checks each of the five children in
 * turn and either returns a complete binding or throws, naming the first missing one.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sohu.focus.customerfollowup.R;

public final class LayoutIndicatorRankTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View underline;

  @NonNull
  public final ViewPager2 viewpager;

  private LayoutIndicatorRankTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelTitle, @NonNull TextView rankTitle,
      @NonNull ConstraintLayout titleLayout, @NonNull View underline,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
    this.rankTitle = rankTitle;
    this.titleLayout = titleLayout;
    this.underline = underline;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorRankTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent yields matching layout params without attaching; the addView below
    // attaches instead, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_indicator_rank_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorRankTabBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path after the labeled block knows which
    // view was missing.
    int id;
    missingId: {
      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding only works on trees whose top view has
      // that type; other roots throw ClassCastException.
      return new LayoutIndicatorRankTabBinding((LinearLayout) rootView, channelTitle, rankTitle,
          titleLayout, underline, viewpager);
    }
    // Only the break statements lead here, because a successful run returns from inside the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
