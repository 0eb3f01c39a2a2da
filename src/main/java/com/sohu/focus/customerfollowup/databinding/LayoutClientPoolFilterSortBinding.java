/*
 * Describes the layout_client_pool_filter_sort layout as a data binding. It holds one container,
 * six tappable rows and one text label per row, plus two variables: a ClientFilterViewModel and a
 * ClientPoolFilter. Callers get an instance only through the static inflate and bind methods,
 * which ask ViewDataBinding to build the concrete binding for this layout id. They then supply the
 * variables with setViewModel and setFilter; each getter returns the value last set, or null
 * before that.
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
import com.sohu.focus.customerfollowup.work.pool.ClientFilterViewModel;
import com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter;

public abstract class LayoutClientPoolFilterSortBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContent;

  /**
   * llSort1 to llSort6 receive the click listeners, and tvSort1 to tvSort6 are the labels whose
   * text color follows the view model's sort value.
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

  /**
   * Read by the implementing class on every rebind pass; null means no model has been set yet.
   */
  @Bindable
  protected ClientFilterViewModel mViewModel;

  @Bindable
  protected ClientPoolFilter mFilter;

  /**
   * _localFieldCount is how many observable values the implementation watches, and the views
   * arrive in the same order as the fields they fill.
   */
  protected LayoutClientPoolFilterSortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clContent, LinearLayout llSort1, LinearLayout llSort2,
      LinearLayout llSort3, LinearLayout llSort4, LinearLayout llSort5, LinearLayout llSort6,
      TextView tvSort1, TextView tvSort2, TextView tvSort3, TextView tvSort4, TextView tvSort5,
      TextView tvSort6) {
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

  /**
   * The implementation stores the model and schedules a rebind instead of touching views at once.
   */
  public abstract void setViewModel(@Nullable ClientFilterViewModel viewModel);

  @Nullable
  public ClientFilterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFilter(@Nullable ClientPoolFilter filter);

  @Nullable
  public ClientPoolFilter getFilter() {
    return mFilter;
  }

  /**
   * Uses the default binding component; the inflated root is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static LayoutClientPoolFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientPoolFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClientPoolFilterSortBinding>inflateInternal(inflater, R.layout.layout_client_pool_filter_sort, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static LayoutClientPoolFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientPoolFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutClientPoolFilterSortBinding>inflateInternal(inflater, R.layout.layout_client_pool_filter_sort, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static LayoutClientPoolFilterSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClientPoolFilterSortBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutClientPoolFilterSortBinding)bind(component, view, R.layout.layout_client_pool_filter_sort);
  }
}
