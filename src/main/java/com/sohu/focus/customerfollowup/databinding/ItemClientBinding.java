/*
 * Declares the data-binding type for the item_client layout, with thirty-four final view fields
 * and a bindable ClientDetail. Instances come from the static inflate and bind methods. These
 * route through ViewDataBinding with the item_client layout ID and either a supplied binding
 * component or DataBindingUtil's default one. The class is abstract: the constructor only stores
 * views that are passed in, and setClient has no body here. Applying a client to the views is
 * therefore left to a subclass, while getClient only reads back the stored field.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.ClientDetail;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public abstract class ItemClientBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final FrameLayout flClientIntent;

  /**
   * A ConstraintLayout Group has no drawing of its own; changing its visibility applies to every
   * view it references.
   */
  @NonNull
  public final Group groupFollowRecycleCountdown;

  @NonNull
  public final Group groupFollowTime;

  @NonNull
  public final ImageView intentHighIcon;

  @NonNull
  public final LinearLayout intentHint;

  @NonNull
  public final ImageView intentHintIcon;

  @NonNull
  public final LinearLayout intentLevelLayout;

  @NonNull
  public final ImageView ivClientMark;

  @NonNull
  public final ImageView ivFollowEdit;

  @NonNull
  public final ImageView ivFollowPhone;

  @NonNull
  public final AppCompatImageView ivFollowRecycleCountdown;

  @NonNull
  public final AppCompatImageView ivFollowRecycleCountdownBelow;

  @NonNull
  public final LinearLayout llClientMark;

  @NonNull
  public final LinearLayout llLatestFollow;

  @NonNull
  public final LinearLayout llRecyclerCountdownBelow;

  @NonNull
  public final LinearLayout llRecyclerCountdownRight;

  @NonNull
  public final RelativeLayout rlHeadInfo;

  @NonNull
  public final CardView tagClientMarkBg;

  @NonNull
  public final TextView tvBelongConsultant;

  @NonNull
  public final ExcludeFontPaddingTextView tvClientIntent;

  @NonNull
  public final ExcludeFontPaddingTextView tvClientMark;

  @NonNull
  public final ExcludeFontPaddingTextView tvClientProcess;

  @NonNull
  public final TextView tvFollowRecycleCountdown;

  @NonNull
  public final TextView tvFollowRecycleCountdownBelow;

  @NonNull
  public final TextView tvLastTrackTime;

  @NonNull
  public final TextView tvLatestFollowContent;

  @NonNull
  public final TextView tvLatestFollowTime;

  @NonNull
  public final TextView tvLatestTrack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextFollowTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTeamName;

  @Bindable
  protected ClientDetail mClient;

  protected ItemClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, View dividingLine, FrameLayout flClientIntent,
      Group groupFollowRecycleCountdown, Group groupFollowTime, ImageView intentHighIcon,
      LinearLayout intentHint, ImageView intentHintIcon, LinearLayout intentLevelLayout,
      ImageView ivClientMark, ImageView ivFollowEdit, ImageView ivFollowPhone,
      AppCompatImageView ivFollowRecycleCountdown, AppCompatImageView ivFollowRecycleCountdownBelow,
      LinearLayout llClientMark, LinearLayout llLatestFollow, LinearLayout llRecyclerCountdownBelow,
      LinearLayout llRecyclerCountdownRight, RelativeLayout rlHeadInfo, CardView tagClientMarkBg,
      TextView tvBelongConsultant, ExcludeFontPaddingTextView tvClientIntent,
      ExcludeFontPaddingTextView tvClientMark, ExcludeFontPaddingTextView tvClientProcess,
      TextView tvFollowRecycleCountdown, TextView tvFollowRecycleCountdownBelow,
      TextView tvLastTrackTime, TextView tvLatestFollowContent, TextView tvLatestFollowTime,
      TextView tvLatestTrack, TextView tvName, TextView tvNextFollowTime, TextView tvPhone,
      TextView tvTeamName) {
    // The super call hands ViewDataBinding the binding component, the root view and the number of
    // locally observed fields. The views arrive already resolved, so this constructor does no
    // lookups or null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.dividingLine = dividingLine;
    this.flClientIntent = flClientIntent;
    this.groupFollowRecycleCountdown = groupFollowRecycleCountdown;
    this.groupFollowTime = groupFollowTime;
    this.intentHighIcon = intentHighIcon;
    this.intentHint = intentHint;
    this.intentHintIcon = intentHintIcon;
    this.intentLevelLayout = intentLevelLayout;
    this.ivClientMark = ivClientMark;
    this.ivFollowEdit = ivFollowEdit;
    this.ivFollowPhone = ivFollowPhone;
    this.ivFollowRecycleCountdown = ivFollowRecycleCountdown;
    this.ivFollowRecycleCountdownBelow = ivFollowRecycleCountdownBelow;
    this.llClientMark = llClientMark;
    this.llLatestFollow = llLatestFollow;
    this.llRecyclerCountdownBelow = llRecyclerCountdownBelow;
    this.llRecyclerCountdownRight = llRecyclerCountdownRight;
    this.rlHeadInfo = rlHeadInfo;
    this.tagClientMarkBg = tagClientMarkBg;
    this.tvBelongConsultant = tvBelongConsultant;
    this.tvClientIntent = tvClientIntent;
    this.tvClientMark = tvClientMark;
    this.tvClientProcess = tvClientProcess;
    this.tvFollowRecycleCountdown = tvFollowRecycleCountdown;
    this.tvFollowRecycleCountdownBelow = tvFollowRecycleCountdownBelow;
    this.tvLastTrackTime = tvLastTrackTime;
    this.tvLatestFollowContent = tvLatestFollowContent;
    this.tvLatestFollowTime = tvLatestFollowTime;
    this.tvLatestTrack = tvLatestTrack;
    this.tvName = tvName;
    this.tvNextFollowTime = tvNextFollowTime;
    this.tvPhone = tvPhone;
    this.tvTeamName = tvTeamName;
  }

  /**
   * Has no body here; how the client reaches the views is up to the implementing subclass. The
   * annotation allows a null client.
   */
  public abstract void setClient(@Nullable ClientDetail client);

  @Nullable
  public ClientDetail getClient() {
    return mClient;
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, the one set through setDefaultComponent, so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_client and returns the binding, typed by the explicit type
    // argument. root may supply layout params and, when attachToRoot is true, receives the view.
    return ViewDataBinding.<ItemClientBinding>inflateInternal(inflater, R.layout.item_client, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching the parentless overload above but with a caller-chosen
    // component.
    return ViewDataBinding.<ItemClientBinding>inflateInternal(inflater, R.layout.item_client, null, false, component);
  }

  public static ItemClientBinding bind(@NonNull View view) {
    // Binds an already inflated item_client view instead of inflating a new one, again using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClientBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind is ViewDataBinding's static helper, and the layout ID tells it which
    // binding to build. Its result is cast to this type.
    return (ItemClientBinding)bind(component, view, R.layout.item_client);
  }
}
