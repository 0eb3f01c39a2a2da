/*
 * Describes the layout_deposit_filter_sort layout as a data binding. It holds one container, four
 * tappable rows and one text label per row, plus a FilterViewModel and a DepositFilter as bindable
 * variables. The class is abstract: instances come only from the static inflate and bind methods,
 * which ask ViewDataBinding to build the concrete binding for this layout id. That concrete
 * binding implements setViewModel and setFilter, and each getter returns the value last set, or
 * null before that.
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
import com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter;
import com.sohu.focus.customerfollowup.statistics.deposit.filter.FilterViewModel;

public abstract class LayoutDepositFilterSortBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContent;

  /**
   * llSort1 to llSort4 are the rows, and tvSort1 to tvSort4 are their labels.
   */
  @NonNull
  public final LinearLayout llSort1;

  @NonNull
  public final LinearLayout llSort2;

  @NonNull
  public final LinearLayout llSort3;

  @NonNull
  public final LinearLayout llSort4;

  @NonNull
  public final TextView tvSort1;

  @NonNull
  public final TextView tvSort2;

  @NonNull
  public final TextView tvSort3;

  @NonNull
  public final TextView tvSort4;

  /**
   * Read by the implementing class when it rebinds; null until setViewModel is called.
   */
  @Bindable
  protected FilterViewModel mViewModel;

  @Bindable
  protected DepositFilter mFilter;

  /**
   * _localFieldCount is the number of observable values the implementation watches, and the views
   * arrive in the order of the fields they fill.
   */
  protected LayoutDepositFilterSortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clContent, LinearLayout llSort1, LinearLayout llSort2,
      LinearLayout llSort3, LinearLayout llSort4, TextView tvSort1, TextView tvSort2,
      TextView tvSort3, TextView tvSort4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.llSort1 = llSort1;
    this.llSort2 = llSort2;
    this.llSort3 = llSort3;
    this.llSort4 = llSort4;
    this.tvSort1 = tvSort1;
    this.tvSort2 = tvSort2;
    this.tvSort3 = tvSort3;
    this.tvSort4 = tvSort4;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  @Nullable
  public FilterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFilter(@Nullable DepositFilter filter);

  @Nullable
  public DepositFilter getFilter() {
    return mFilter;
  }

  @NonNull
  public static LayoutDepositFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the root is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDepositFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding class to build.
    return ViewDataBinding.<LayoutDepositFilterSortBinding>inflateInternal(inflater, R.layout.layout_deposit_filter_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDepositFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDepositFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<LayoutDepositFilterSortBinding>inflateInternal(inflater, R.layout.layout_deposit_filter_sort, null, false, component);
  }

  public static LayoutDepositFilterSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDepositFilterSortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id, and the cast assumes the view really is this
    // layout's root.
    return (LayoutDepositFilterSortBinding)bind(component, view, R.layout.layout_deposit_filter_sort);
  }
}
