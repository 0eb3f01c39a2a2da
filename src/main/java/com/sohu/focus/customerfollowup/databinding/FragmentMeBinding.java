/*
 * Declares the data-binding contract for the fragment_me layout: one bound ComposeView plus three
 * bindable variables, namely a User, a map from Long keys to strings, and the MeFragment. The
 * setters are abstract and implemented in FragmentMeBindingImpl. The getters here just read the
 * protected fields those setters write. Every static inflate and bind overload funnels into
 * ViewDataBinding with either a given or the default component.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.User;
import com.sohu.focus.customerfollowup.me.MeFragment;

import java.util.Map;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeContent;

  @Bindable
  protected User mUser;

  @Bindable
  protected Map<Long, String> mRoleNameMap;

  @Bindable
  protected MeFragment mFragment;

  /**
   * The local field count is forwarded to ViewDataBinding; FragmentMeBindingImpl passes 0, so no
   * observable fields are tracked.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeContent = composeContent;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setRoleNameMap(@Nullable Map<Long, String> roleNameMap);

  @Nullable
  public Map<Long, String> getRoleNameMap() {
    return mRoleNameMap;
  }

  public abstract void setFragment(@Nullable MeFragment fragment);

  @Nullable
  public MeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads supply DataBindingUtil's default component, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, this passes root and attachToRoot through and leaves
    // attaching to ViewDataBinding.inflateInternal.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_me layout id so ViewDataBinding resolves the binding for this layout;
    // the result is cast to this abstract type.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
