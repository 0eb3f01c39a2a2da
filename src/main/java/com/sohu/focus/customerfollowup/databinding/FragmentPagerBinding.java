/*
 * Wraps the fragment_pager layout and exposes its six child views as final fields, so callers
 * reach them without repeated lookups. An instance comes from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or from calling bind directly on a root inflated
 * elsewhere. bind either finds every view and builds the object or throws, so a constructed
 * binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabTitle;

  @NonNull
  public final ComposeView testChange;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull SmartRefreshLayout refresh, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabTitle, @NonNull ComposeView testChange,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.tabTitle = tabTitle;
    this.testChange = testChange;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive layout params from it, and
    // the root itself is returned for bind. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view, so the
    // exception reports the first one missing. For example, if background is found but refresh is
    // not, id is R.id.refresh.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_title;
      FrameLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.test_change;
      ComposeView testChange = ViewBindings.findChildViewById(rootView, id);
      if (testChange == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPagerBinding((FrameLayout) rootView, background, refresh, tabLayout,
          tabTitle, testChange, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
