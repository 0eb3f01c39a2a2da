/*
 * Declares the data-binding base for the item_plan_select_client layout: public final references
 * to thirty-five views plus one bindable ClientDetail variable. The class is abstract; setClient
 * is left to a subclass, which turns the client into text and colors on these views. Every inflate
 * and bind overload routes through ViewDataBinding's inflateInternal or bind with this layout's
 * resource id. When no component is passed, they use DataBindingUtil's default component. Callers
 * set a client and then rely on the data-binding runtime to apply it on a later binding pass.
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

public abstract class ItemPlanSelectClientBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bg;

  /**
   * Typed as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final FrameLayout flClientIntent;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * this one field shows or hides all of them together.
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
  public final ImageView ivCheck;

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

  /**
   * Receives views that the subclass has already resolved and stores each one once.
   * _localFieldCount tells the runtime how many observable fields this binding tracks.
   */
  protected ItemPlanSelectClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, View dividingLine, FrameLayout flClientIntent,
      Group groupFollowRecycleCountdown, Group groupFollowTime, ImageView intentHighIcon,
      LinearLayout intentHint, ImageView intentHintIcon, LinearLayout intentLevelLayout,
      ImageView ivCheck, ImageView ivClientMark, ImageView ivFollowEdit, ImageView ivFollowPhone,
      AppCompatImageView ivFollowRecycleCountdown, AppCompatImageView ivFollowRecycleCountdownBelow,
      LinearLayout llClientMark, LinearLayout llLatestFollow,
      LinearLayout llRecyclerCountdownBelow, LinearLayout llRecyclerCountdownRight,
      RelativeLayout rlHeadInfo, CardView tagClientMarkBg, TextView tvBelongConsultant,
      ExcludeFontPaddingTextView tvClientIntent, ExcludeFontPaddingTextView tvClientMark,
      ExcludeFontPaddingTextView tvClientProcess, TextView tvFollowRecycleCountdown,
      TextView tvFollowRecycleCountdownBelow, TextView tvLastTrackTime,
      TextView tvLatestFollowContent, TextView tvLatestFollowTime, TextView tvLatestTrack,
      TextView tvName, TextView tvNextFollowTime, TextView tvPhone, TextView tvTeamName) {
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
    this.ivCheck = ivCheck;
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
   * The implementation stores the client and schedules a rebind, so the views change on the next
   * binding pass rather than inside this call.
   */
  public abstract void setClient(@Nullable ClientDetail client);

  @Nullable
  public ClientDetail getClient() {
    return mClient;
  }

  @NonNull
  public static ItemPlanSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding that the data-binding mapper
    // creates for it. With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<ItemPlanSelectClientBinding>inflateInternal(inflater, R.layout.item_plan_select_client, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanSelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanSelectClientBinding>inflateInternal(inflater, R.layout.item_plan_select_client, null, false, component);
  }

  public static ItemPlanSelectClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanSelectClientBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id. The cast holds only if the mapper
    // returns an ItemPlanSelectClientBinding for that id.
    return (ItemPlanSelectClientBinding)bind(component, view, R.layout.item_plan_select_client);
  }
}
