/*
 * Declares the typed view fields and factory methods for the layout_estate_filter_sort binding:
 * six option rows, their six labels, a clContent container, and two bindable variables, a
 * ClientFilterViewModel and an EstateSortDialog. Subclasses supply the setters, while the getters
 * only return the stored fields. Every inflate and bind overload ends in the data binding
 * library's inflateInternal or bind with this layout's id. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Instances come from the static factories, which return the concrete subclass the data binding
 * library creates for this layout.
 */
public abstract class LayoutEstateFilterSortBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel mViewModel;
  /**
   * Receives clicks on the option rows; the subclass passes each clicked row to clickSort.
   */
  @Bindable
  protected com.sohu.focus.customerfollowup.estate.EstateSortDialog mFilter;

  // views
  @NonNull
  public final android.widget.LinearLayout clContent;
  /**
   * Rows llSort1 to llSort6 are the clickable options, and tvSort1 to tvSort6 are their labels,
   * which the subclass colors according to sortFlag.
   */
  @NonNull
  public final android.widget.LinearLayout llSort1;
  @NonNull
  public final android.widget.LinearLayout llSort2;
  @NonNull
  public final android.widget.LinearLayout llSort3;
  @NonNull
  public final android.widget.LinearLayout llSort4;
  @NonNull
  public final android.widget.LinearLayout llSort5;
  @NonNull
  public final android.widget.LinearLayout llSort6;
  @NonNull
  public final android.widget.TextView tvSort1;
  @NonNull
  public final android.widget.TextView tvSort2;
  @NonNull
  public final android.widget.TextView tvSort3;
  @NonNull
  public final android.widget.TextView tvSort4;
  @NonNull
  public final android.widget.TextView tvSort5;
  @NonNull
  public final android.widget.TextView tvSort6;

  /**
   * _localFieldCount is the number of observable slots the binding can watch, and the subclass
   * passes 1. The views are stored exactly as given.
   */
  protected LayoutEstateFilterSortBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout clContent
    , android.widget.LinearLayout llSort1
    , android.widget.LinearLayout llSort2
    , android.widget.LinearLayout llSort3
    , android.widget.LinearLayout llSort4
    , android.widget.LinearLayout llSort5
    , android.widget.LinearLayout llSort6
    , android.widget.TextView tvSort1
    , android.widget.TextView tvSort2
    , android.widget.TextView tvSort3
    , android.widget.TextView tvSort4
    , android.widget.TextView tvSort5
    , android.widget.TextView tvSort6
  ) {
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
   * The setters are abstract so the subclass can also mark its dirty flags and request a rebind
   * when a variable changes.
   */
  public abstract void setViewModel(@Nullable com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel ViewModel);
  @Nullable
  public com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel getViewModel() {
    return mViewModel;
  }
  public abstract void setFilter(@Nullable com.sohu.focus.customerfollowup.estate.EstateSortDialog Filter);
  @Nullable
  public com.sohu.focus.customerfollowup.estate.EstateSortDialog getFilter() {
    return mFilter;
  }
  @NonNull
  public static LayoutEstateFilterSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutEstateFilterSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the type argument.
    return androidx.databinding.ViewDataBinding.<LayoutEstateFilterSortBinding>inflateInternal(inflater, com.sohu.focus.customerfollowup.R.layout.layout_estate_filter_sort, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutEstateFilterSortBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutEstateFilterSortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is returned unattached.
    return androidx.databinding.ViewDataBinding.<LayoutEstateFilterSortBinding>inflateInternal(inflater, com.sohu.focus.customerfollowup.R.layout.layout_estate_filter_sort, null, false, component);
  }
  @NonNull
  public static LayoutEstateFilterSortBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutEstateFilterSortBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the result is
    // cast to this type.
    return (LayoutEstateFilterSortBinding)bind(component, view, com.sohu.focus.customerfollowup.R.layout.layout_estate_filter_sort);
  }
}
