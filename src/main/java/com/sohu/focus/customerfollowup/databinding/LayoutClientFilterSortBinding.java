/*
 * Declares a data-binding class for the client filter sort layout. It exposes a LinearLayout
 * content container, six sort rows (llSort1 to llSort6) and the TextView inside each row (tvSort1
 * to tvSort6). It also holds two bindable variables, a ClientFilterViewModel and a ClientFilter.
 * The setters are abstract and are left to the concrete subclass, and the getters return whatever
 * was last stored. Instances come from the static inflate and bind methods, which go through
 * ViewDataBinding using the layout_client_filter_sort resource and cast the result to this type.
 * Overloads without a component argument fall back to DataBindingUtil's default component.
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
import com.sohu.focus.customerfollowup.client.list.ClientFilter;
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel;

public abstract class LayoutClientFilterSortBinding extends ViewDataBinding {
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
  protected ClientFilterViewModel mViewModel;

  /**
   * Also null until setFilter is called. getFilter returns this field directly.
   */
  @Bindable
  protected ClientFilter mFilter;

  /**
   * The twelve views arrive in the same order as the fields: the container, then the six rows,
   * then the six text views. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected LayoutClientFilterSortBinding(Object _bindingComponent, View _root,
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
   * Implemented by the concrete subclass, which is expected to store the value in mViewModel for
   * getViewModel to return. Passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable ClientFilterViewModel viewModel);

  @Nullable
  public ClientFilterViewModel getViewModel() {
    // Returns the stored field without triggering a binding pass, so it can be null before
    // setViewModel is called.
    return mViewModel;
  }

  public abstract void setFilter(@Nullable ClientFilter filter);

  @Nullable
  public ClientFilter getFilter() {
    return mFilter;
  }

  @NonNull
  public static LayoutClientFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root and attaches it only when attachToRoot is true. The returned
    // binding is the one built for this layout id.
    return ViewDataBinding.<LayoutClientFilterSortBinding>inflateInternal(inflater, R.layout.layout_client_filter_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClientFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller has to place getRoot into a container itself.
    return ViewDataBinding.<LayoutClientFilterSortBinding>inflateInternal(inflater, R.layout.layout_client_filter_sort, null, false, component);
  }

  public static LayoutClientFilterSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClientFilterSortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, so the view must be the root of
    // layout_client_filter_sort for the cast to hold.
    return (LayoutClientFilterSortBinding)bind(component, view, R.layout.layout_client_filter_sort);
  }
}
