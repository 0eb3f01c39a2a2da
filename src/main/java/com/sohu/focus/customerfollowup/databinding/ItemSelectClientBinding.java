/*
 * Holds final references to every view of the item_select_client layout as an abstract
 * ViewDataBinding that carries one bindable RelatedSelectClientDetail. The ViewDataBinding
 * machinery builds instances through the inflate or bind overloads and hands each view to the
 * constructor. After that the view fields never change. setClient is left to a concrete subclass,
 * and getClient only returns mClient. Callers inflate or bind first, then supply a client through
 * setClient.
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
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public abstract class ItemSelectClientBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final FrameLayout flClientIntent;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references at once. Setting
   * one of these Groups hidden hides that whole set of views.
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
  protected RelatedSelectClientDetail mClient;

  protected ItemSelectClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, View dividingLine, FrameLayout flClientIntent,
      Group groupFollowRecycleCountdown, Group groupFollowTime, ImageView intentHighIcon,
      LinearLayout intentHint, ImageView intentHintIcon, LinearLayout intentLevelLayout,
      ImageView ivCheck, ImageView ivClientMark, ImageView ivFollowEdit, ImageView ivFollowPhone,
      AppCompatImageView ivFollowRecycleCountdown,
      AppCompatImageView ivFollowRecycleCountdownBelow, LinearLayout llClientMark,
      LinearLayout llLatestFollow, LinearLayout llRecyclerCountdownBelow,
      LinearLayout llRecyclerCountdownRight, RelativeLayout rlHeadInfo, CardView tagClientMarkBg,
      TextView tvBelongConsultant, ExcludeFontPaddingTextView tvClientIntent,
      ExcludeFontPaddingTextView tvClientMark, ExcludeFontPaddingTextView tvClientProcess,
      TextView tvFollowRecycleCountdown, TextView tvFollowRecycleCountdownBelow,
      TextView tvLastTrackTime, TextView tvLatestFollowContent, TextView tvLatestFollowTime,
      TextView tvLatestTrack, TextView tvName, TextView tvNextFollowTime, TextView tvPhone,
      TextView tvTeamName) {
    // super must run first. It receives the binding component, the root view and the number of
    // locally observed fields that ViewDataBinding tracks for this layout.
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
   * The parameter may be null according to its annotation. How the value is stored and shown is
   * decided by the implementing subclass.
   */
  public abstract void setClient(@Nullable RelatedSelectClientDetail client);

  @Nullable
  public RelatedSelectClientDetail getClient() {
    return mClient;
  }

  @NonNull
  public static ItemSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so most callers never pass a component
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_select_client into root, attaching it when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<ItemSelectClientBinding>inflateInternal(inflater, R.layout.item_select_client, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated item has no parent layout params
    // until someone adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the returned binding's root stands
    // alone.
    return ViewDataBinding.<ItemSelectClientBinding>inflateInternal(inflater, R.layout.item_select_client, null, false, component);
  }

  public static ItemSelectClientBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, for example one inflated elsewhere, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectClientBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for the item_select_client layout on the given
    // view, and the result is cast to this type before it is returned.
    return (ItemSelectClientBinding)bind(component, view, R.layout.item_select_client);
  }
}
