/*
 * Declares the data-binding holder for the item_group_client row: thirty-four public view
 * references plus a nullable ClientDetail that decides what the row shows. The class is abstract;
 * ItemGroupClientBindingImpl supplies setClient and the code that writes values into the views.
 * The static inflate and bind methods create instances through ViewDataBinding, which picks the
 * concrete class for the layout id. A caller inflates or binds a row, then calls setClient; the
 * view fields are final and set once in the constructor.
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

@SuppressWarnings("unchecked")
public abstract class ItemGroupClientBinding extends ViewDataBinding {
  /**
   * Of these views, the Impl's executeBindings writes only to the two countdown icons,
   * tvClientIntent, tvClientMark, tvClientProcess, the two countdown texts, tvLatestFollowContent
   * and tvName; every other field is never written by it.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final FrameLayout checkboxLayout;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final FrameLayout flClientIntent;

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

  /**
   * This icon and ivFollowRecycleCountdownBelow get their tint from client.lessOneDay, and only on
   * API 21 or later.
   */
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

  /**
   * Both countdown texts receive the same completeExpireStr and follow the same color rule as the
   * icons.
   */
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

  /**
   * Holds the last value passed to setClient, null until then; it is read only during
   * executeBindings, so changes inside the same ClientDetail object show up only after another
   * rebind is scheduled.
   */
  @Bindable
  protected ClientDetail mClient;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the Impl passes
   * 0. The view parameters must arrive in exactly this order, because the Impl fills them
   * positionally from its bindings array.
   */
  protected ItemGroupClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, ImageView checkbox, FrameLayout checkboxLayout, View dividingLine,
      FrameLayout flClientIntent, Group groupFollowRecycleCountdown, Group groupFollowTime,
      ImageView intentHighIcon, LinearLayout intentHint, ImageView intentHintIcon,
      LinearLayout intentLevelLayout, ImageView ivClientMark,
      AppCompatImageView ivFollowRecycleCountdown, AppCompatImageView ivFollowRecycleCountdownBelow,
      LinearLayout llClientMark, LinearLayout llLatestFollow, LinearLayout llRecyclerCountdownBelow,
      LinearLayout llRecyclerCountdownRight, RelativeLayout rlHeadInfo, CardView tagClientMarkBg,
      TextView tvBelongConsultant, ExcludeFontPaddingTextView tvClientIntent,
      ExcludeFontPaddingTextView tvClientMark, ExcludeFontPaddingTextView tvClientProcess,
      TextView tvFollowRecycleCountdown, TextView tvFollowRecycleCountdownBelow,
      TextView tvLastTrackTime, TextView tvLatestFollowContent, TextView tvLatestFollowTime,
      TextView tvLatestTrack, TextView tvName, TextView tvNextFollowTime, TextView tvPhone,
      TextView tvTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.checkbox = checkbox;
    this.checkboxLayout = checkboxLayout;
    this.dividingLine = dividingLine;
    this.flClientIntent = flClientIntent;
    this.groupFollowRecycleCountdown = groupFollowRecycleCountdown;
    this.groupFollowTime = groupFollowTime;
    this.intentHighIcon = intentHighIcon;
    this.intentHint = intentHint;
    this.intentHintIcon = intentHintIcon;
    this.intentLevelLayout = intentLevelLayout;
    this.ivClientMark = ivClientMark;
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
   * The Impl stores the value, marks it dirty and requests a rebind, so the views change on the
   * next executeBindings pass rather than during this call.
   */
  public abstract void setClient(@Nullable ClientDetail client);

  /**
   * Returns the stored client even when the views have not yet been refreshed from it.
   */
  @Nullable
  public ClientDetail getClient() {
    return mClient;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null when none has been set.
   */
  @NonNull
  public static ItemGroupClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates item_group_client and binds the result, so the returned object is the
   * layout's concrete binding class seen through this type.
   */
  @NonNull
  @Deprecated
  public static ItemGroupClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupClientBinding>inflateInternal(inflater, R.layout.item_group_client, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupClientBinding>inflateInternal(inflater, R.layout.item_group_client, null, false, component);
  }

  /**
   * Meant for a view already inflated from item_group_client; the layout id passed along lets the
   * data-binding mapper choose which binding class to build.
   */
  public static ItemGroupClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupClientBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupClientBinding)bind(component, view, R.layout.item_group_client);
  }
}
