/*
 * Declares the data binding for the subscription filter sort layout: a content LinearLayout with
 * six llSort LinearLayouts and six tvSort TextViews. The views arrive through the protected
 * constructor, and two @Bindable fields hold the FilterViewModel and SubscriptionFilter that the
 * layout's expressions read. The setters are abstract, so the implementing class decides how a new
 * value is stored and redrawn, while the getters only return the fields. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind for layout_subscription_filter_sort.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.statistics.subscription.filter.FilterViewModel;
import com.sohu.focus.customerfollowup.statistics.subscription.filter.SubscriptionFilter;

public abstract class LayoutSubscriptionFilterSortBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final LinearLayout llSort1;

  @NonNull
  public final LinearLayout llSort2;

  @NonNull
  public final LinearLayout llSort3;

  @NonNull
  public final LinearLayout llSort4;

  @NonNull
  public final LinearLayout llSort5;

  @NonNull
  public final LinearLayout llSort6;

  @NonNull
  public final TextView tvSort1;

  @NonNull
  public final TextView tvSort2;

  @NonNull
  public final TextView tvSort3;

  @NonNull
  public final TextView tvSort4;

  @NonNull
  public final TextView tvSort5;

  @NonNull
  public final TextView tvSort6;

  @Bindable
  protected FilterViewModel mViewModel;

  @Bindable
  protected SubscriptionFilter mFilter;

  protected LayoutSubscriptionFilterSortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clContent, LinearLayout llSort1, LinearLayout llSort2,
      LinearLayout llSort3, LinearLayout llSort4, LinearLayout llSort5, LinearLayout llSort6,
      TextView tvSort1, TextView tvSort2, TextView tvSort3, TextView tvSort4, TextView tvSort5,
      TextView tvSort6) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.llSort1 = llSort1;
    this.llSort2 = llSort2;
    this.llSort3 = llSort3;
    this.llSort4 = llSort4;
    this.llSort5 = llSort5;
    this.llSort6 = llSort6;
    this.tvSort1 = tvSort1;
    this.tvSort2 = tvSort2;
    this.tvSort3 = tvSort3;
    this.tvSort4 = tvSort4;
    this.tvSort5 = tvSort5;
    this.tvSort6 = tvSort6;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  @Nullable
  public FilterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFilter(@Nullable SubscriptionFilter filter);

  @Nullable
  public SubscriptionFilter getFilter() {
    return mFilter;
  }

  @NonNull
  public static LayoutSubscriptionFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscriptionFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSubscriptionFilterSortBinding>inflateInternal(inflater, R.layout.layout_subscription_filter_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubscriptionFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscriptionFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This behaves like the three-argument form with no parent and attachToRoot false, so the root
    // gets no parent LayoutParams and is not attached.
    return ViewDataBinding.<LayoutSubscriptionFilterSortBinding>inflateInternal(inflater, R.layout.layout_subscription_filter_sort, null, false, component);
  }

  @NonNull
  public static LayoutSubscriptionFilterSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubscriptionFilterSortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the given layout id, and the cast expects the
    // view to have been inflated from layout_subscription_filter_sort.
    return (LayoutSubscriptionFilterSortBinding)bind(component, view, R.layout.layout_subscription_filter_sort);
  }
}
