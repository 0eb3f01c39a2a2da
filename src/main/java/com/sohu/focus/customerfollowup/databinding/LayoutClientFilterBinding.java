/*
 * Declares a data-binding class for the client filter layout, exposing one view, composeContent, a
 * ComposeView. Creation goes through ViewDataBinding: the inflate overloads call inflateInternal
 * with the layout id, and bind calls ViewDataBinding's bind, both returning the concrete subclass,
 * which is cast back to this type. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public abstract class LayoutClientFilterBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeContent;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks. It is passed
   * straight to ViewDataBinding.
   */
  protected LayoutClientFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeContent = composeContent;
  }

  @NonNull
  public static LayoutClientFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the component overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_client_filter into root and, when attachToRoot is
    // true, attaches it, then returns the binding created for that layout.
    return ViewDataBinding.<LayoutClientFilterBinding>inflateInternal(inflater, R.layout.layout_client_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClientFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClientFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches; the caller must add getRoot to a container
    // itself.
    return ViewDataBinding.<LayoutClientFilterBinding>inflateInternal(inflater, R.layout.layout_client_filter, null, false, component);
  }

  public static LayoutClientFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClientFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_client_filter, because the layout id chooses which binding is
    // built before the cast.
    return (LayoutClientFilterBinding)bind(component, view, R.layout.layout_client_filter);
  }
}
