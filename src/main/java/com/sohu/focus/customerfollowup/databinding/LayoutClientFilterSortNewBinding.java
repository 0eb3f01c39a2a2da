/*
 * Declares the view fields and two bindable inputs, a ClientFilterViewModel and a
 * ClientSortDialog, for the layout_client_filter_sort_new layout. It also provides static entry
 * points that inflate that layout or wrap a tree already inflated from it. The setters are
 * abstract: the concrete binding stores each input, marks it dirty and schedules a rebind. Each
 * inflate or bind overload that takes no component passes DataBindingUtil's default component to
 * the overload that does.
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
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel;
import com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog;

public abstract class LayoutClientFilterSortNewBinding extends ViewDataBinding {

  /**
   * The container of the rows, reached by id and never updated by bindings.
   */
  @NonNull
  public final LinearLayout clContent;

  /**
   * Six clickable rows; each is paired with the TextView of the same number, whose color shows
   * whether that row is selected.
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
   * Holds the model whose sortFlag LiveData decides which row is highlighted. It is assigned only
   * through setViewModel, so that a rebind is scheduled.
   */
  @Bindable
  protected ClientFilterViewModel mViewModel;

  /**
   * Receives clickSort on each row click; while it is null, clicks do nothing.
   */
  @Bindable
  protected ClientSortDialog mFilter;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected LayoutClientFilterSortNewBinding(Object _bindingComponent, View _root,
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
   * Implementations store the dialog and mark it dirty; it is read at click time rather than
   * during binding.
   */
  public abstract void setFilter(@Nullable ClientSortDialog filter);

  @Nullable
  public ClientFilterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ClientFilterViewModel viewModel);

  @Nullable
  public ClientSortDialog getFilter() {
    return mFilter;
  }

  /**
   * Inflates the layout under root; attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static LayoutClientFilterSortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientFilterSortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClientFilterSortNewBinding>inflateInternal(inflater, R.layout.layout_client_filter_sort_new, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClientFilterSortNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientFilterSortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<LayoutClientFilterSortNewBinding>inflateInternal(inflater, R.layout.layout_client_filter_sort_new, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from layout_client_filter_sort_new.
   */
  public static LayoutClientFilterSortNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClientFilterSortNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout through the base class and casts the result to this
    // type.
    return (LayoutClientFilterSortNewBinding)bind(component, view, R.layout.layout_client_filter_sort_new);
  }
}
