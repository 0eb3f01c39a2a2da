/*
 * Holds the fragment_statistics_tab layout's root ConstraintLayout and eight named child views,
 * looked up once by bind and then kept in final fields. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind; bind can also be called on a root
 * inflated elsewhere. The lookups run in a fixed order, and the first view not found ends binding
 * with a NullPointerException, so callers never receive a partly filled binding.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sohu.focus.customerfollowup.R;

public final class FragmentStatisticsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clientTitle;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ComposeView messageCountLayout;

  @NonNull
  public final TextView statisticsTitle;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View underline;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentStatisticsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clientTitle, @NonNull ImageView ivMessage,
      @NonNull ComposeView messageCountLayout, @NonNull TextView statisticsTitle,
      @NonNull LinearLayout tabLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull View underline, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clientTitle = clientTitle;
    this.ivMessage = ivMessage;
    this.messageCountLayout = messageCountLayout;
    this.statisticsTitle = statisticsTitle;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.underline = underline;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false, so the result is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens just below and needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistics_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsTabBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any lookup jump past the constructor call. id is set before each lookup, so
    // after the jump it holds the ID that failed, for example R.id.title_layout if the five views
    // before it are all present.
    missingId: {
      id = R.id.client_title;
      TextView clientTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientTitle == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.message_count_layout;
      ComposeView messageCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCountLayout == null) {
        break missingId;
      }

      id = R.id.statistics_title;
      TextView statisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      return new FragmentStatisticsTabBinding((ConstraintLayout) rootView, clientTitle, ivMessage,
          messageCountLayout, statisticsTitle, tabLayout, titleLayout, underline, viewpager);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the exception text
    // names the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
