/*
 * Declares typed view handles for the item_subscription_list layout, plus static entry points that
 * create or attach a binding for it. inflate inflates the layout through the data binding library,
 * and bind wraps a view that is already inflated. Both return the concrete subclass for that
 * layout, and the overloads without a component use DataBindingUtil's default component. The
 * layout has no binding variables, so callers fill the twelve views themselves.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public abstract class ItemSubscriptionListBinding extends ViewDataBinding {
  public final ConstraintLayout bg;

  public final TextView clientInfo;

  public final View dividingLine;

  public final TextView money;

  public final TextView remark;

  public final RelativeLayout rlHeadInfo;

  public final ExcludeFontPaddingTextView status;

  public final TextView subscriptionTime;

  public final TextView subscriptionWay;

  public final TextView tvArea;

  public final TextView tvBelongConsultant;

  public final TextView tvName;

  /**
   * Parameters arrive in the order the subclass reads them from its slot array. The local field
   * count goes to ViewDataBinding for observable tracking.
   */
  protected ItemSubscriptionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, TextView clientInfo, View dividingLine, TextView money, TextView remark,
      RelativeLayout rlHeadInfo, ExcludeFontPaddingTextView status, TextView subscriptionTime,
      TextView subscriptionWay, TextView tvArea, TextView tvBelongConsultant, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.clientInfo = clientInfo;
    this.dividingLine = dividingLine;
    this.money = money;
    this.remark = remark;
    this.rlHeadInfo = rlHeadInfo;
    this.status = status;
    this.subscriptionTime = subscriptionTime;
    this.subscriptionWay = subscriptionWay;
    this.tvArea = tvArea;
    this.tvBelongConsultant = tvBelongConsultant;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSubscriptionListBinding>inflateInternal(inflater, R.layout.item_subscription_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ItemSubscriptionListBinding>inflateInternal(inflater, R.layout.item_subscription_list, null, false, component);
  }

  public static ItemSubscriptionListBinding bind(@NonNull View view) {
    // Wraps an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library creates for view under this layout id.
    return (ItemSubscriptionListBinding)bind(component, view, R.layout.item_subscription_list);
  }
}
