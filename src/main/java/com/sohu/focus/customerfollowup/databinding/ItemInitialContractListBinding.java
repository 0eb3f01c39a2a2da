/*
 * Holds typed references to the thirteen views of the item_initial_contract_list layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its component-taking sibling. That sibling calls ViewDataBinding.inflateInternal or bind with
 * the layout resource id and casts the result. The abstract class only stores the views; a
 * subclass supplies the binding logic and passes the views through the protected constructor.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public abstract class ItemInitialContractListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView clientInfo;

  @NonNull
  public final ExcludeFontPaddingTextView contractStatus;

  @NonNull
  public final FrameLayout contractStatusLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView remark;

  @NonNull
  public final RelativeLayout rlHeadInfo;

  @NonNull
  public final ExcludeFontPaddingTextView status;

  @NonNull
  public final TextView subscriptionTime;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBelongConsultant;

  @NonNull
  public final TextView tvName;

  /**
   * The views are stored exactly as passed, so a subclass must supply them in this parameter
   * order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemInitialContractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, TextView clientInfo, ExcludeFontPaddingTextView contractStatus,
      FrameLayout contractStatusLayout, View dividingLine, TextView money, TextView remark,
      RelativeLayout rlHeadInfo, ExcludeFontPaddingTextView status, TextView subscriptionTime,
      TextView tvArea, TextView tvBelongConsultant, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.clientInfo = clientInfo;
    this.contractStatus = contractStatus;
    this.contractStatusLayout = contractStatusLayout;
    this.dividingLine = dividingLine;
    this.money = money;
    this.remark = remark;
    this.rlHeadInfo = rlHeadInfo;
    this.status = status;
    this.subscriptionTime = subscriptionTime;
    this.tvArea = tvArea;
    this.tvBelongConsultant = tvBelongConsultant;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemInitialContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that don't care about a binding component get the default one, and the work happens
    // in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInitialContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns the binding registered for
    // R.layout.item_initial_contract_list; root may be null, in which case attachToRoot has no
    // parent to attach to.
    return (ItemInitialContractListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_initial_contract_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInitialContractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInitialContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view gets no layout parameters from a parent and is not
    // attached anywhere; the caller must add it.
    return (ItemInitialContractListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_initial_contract_list, null, false, component);
  }

  public static ItemInitialContractListBinding bind(@NonNull View view) {
    // Same default-component shortcut as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInitialContractListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that must have been inflated from
    // item_initial_contract_list, otherwise the cast fails.
    return (ItemInitialContractListBinding)bind(component, view, R.layout.item_initial_contract_list);
  }
}
