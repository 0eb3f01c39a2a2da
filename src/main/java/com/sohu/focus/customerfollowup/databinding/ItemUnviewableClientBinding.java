/*
 * Declares view handles and a client variable for the item_unviewable_client layout, plus inflate
 * and bind entry points. The client is held in mClient. setClient is left to the concrete
 * subclass, and getClient returns whatever the stored field holds. The inflate overloads without a
 * component, and bind, use DataBindingUtil's default component.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.ClientDetail;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public abstract class ItemUnviewableClientBinding extends ViewDataBinding {
  public final CardView belongDescBackground;

  public final TextView belongStatusDesc;

  public final ConstraintLayout bg;

  public final View bottomLine;

  public final ImageView ivCheck;

  public final LinearLayout llName;

  public final ImageView noRightIcon;

  public final ExcludeFontPaddingTextView noRightText;

  public final TextView tvName;

  public final TextView tvPhone;

  @Bindable
  protected ClientDetail mClient;

  /**
   * Parameters are stored in declaration order; the subclass must pass views in this same order.
   */
  protected ItemUnviewableClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView belongDescBackground, TextView belongStatusDesc, ConstraintLayout bg,
      View bottomLine, ImageView ivCheck, LinearLayout llName, ImageView noRightIcon,
      ExcludeFontPaddingTextView noRightText, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belongDescBackground = belongDescBackground;
    this.belongStatusDesc = belongStatusDesc;
    this.bg = bg;
    this.bottomLine = bottomLine;
    this.ivCheck = ivCheck;
    this.llName = llName;
    this.noRightIcon = noRightIcon;
    this.noRightText = noRightText;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Implemented by the concrete layout binding. getClient only sees what that implementation
   * assigns to mClient.
   */
  public abstract void setClient(@Nullable ClientDetail client);

  @Nullable
  public ClientDetail getClient() {
    // Returns null if no client has been assigned.
    return mClient;
  }

  @NonNull
  public static ItemUnviewableClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUnviewableClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemUnviewableClientBinding>inflateInternal(inflater, R.layout.item_unviewable_client, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUnviewableClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUnviewableClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemUnviewableClientBinding>inflateInternal(inflater, R.layout.item_unviewable_client, null, false, component);
  }

  public static ItemUnviewableClientBinding bind(@NonNull View view) {
    // Wraps an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnviewableClientBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library creates for view under this layout id.
    return (ItemUnviewableClientBinding)bind(component, view, R.layout.item_unviewable_client);
  }
}
