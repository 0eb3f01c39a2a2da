/*
 * Gives typed access to the seventeen views of the superplayer_activity_supervod_player layout
 * under a RelativeLayout root, among them a SuperPlayerView, title and back controls, and a set of
 * small text, mask and pointer views. inflate builds the tree and always routes it through bind,
 * and bind can also be called on a tree inflated elsewhere. bind searches the ids in declaration
 * order and builds the holder only if all are present; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public final class SuperplayerActivitySupervodPlayerBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot; bind fills it by casting the passed view to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView floatingPlay;

  /**
   * Looked up by the camel-case id R.id.superVodPlayerView, while most other views here use
   * underscored ids; the lookup must change along with the id in the layout.
   */
  @NonNull
  public final SuperPlayerView superVodPlayerView;

  @NonNull
  public final ImageView superplayerIvBack;

  @NonNull
  public final RelativeLayout superplayerRlPlayer;

  @NonNull
  public final RelativeLayout superplayerRlTitle;

  @NonNull
  public final ImageView superplayerSmallIvPointer;

  @NonNull
  public final RelativeLayout superplayerSmallRlMaskOne;

  @NonNull
  public final RelativeLayout superplayerSmallRlMaskTwo;

  @NonNull
  public final RelativeLayout superplayerSmallRlProgressMask;

  @NonNull
  public final TextView superplayerSmallTv1;

  @NonNull
  public final TextView superplayerSmallTv2;

  @NonNull
  public final TextView superplayerSmallTv3;

  @NonNull
  public final TextView superplayerSmallTvBtn1;

  @NonNull
  public final TextView superplayerSmallTvBtn2;

  @NonNull
  public final TextView superplayerTvUrl;

  /**
   * Declared only as View, so any view class in the layout satisfies this field, unlike the more
   * specific types above.
   */
  @NonNull
  public final View superplayerViewListMask;

  /**
   * Last view bound, so its absence is only detected after all sixteen earlier lookups succeed.
   */
  @NonNull
  public final View superplayerViewTitleMask;

  /**
   * Private, so instances come only from bind after every view has been found; the arguments
   * follow the order of the lookups there.
   */
  private SuperplayerActivitySupervodPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView floatingPlay, @NonNull SuperPlayerView superVodPlayerView,
      @NonNull ImageView superplayerIvBack, @NonNull RelativeLayout superplayerRlPlayer,
      @NonNull RelativeLayout superplayerRlTitle, @NonNull ImageView superplayerSmallIvPointer,
      @NonNull RelativeLayout superplayerSmallRlMaskOne,
      @NonNull RelativeLayout superplayerSmallRlMaskTwo,
      @NonNull RelativeLayout superplayerSmallRlProgressMask, @NonNull TextView superplayerSmallTv1,
      @NonNull TextView superplayerSmallTv2, @NonNull TextView superplayerSmallTv3,
      @NonNull TextView superplayerSmallTvBtn1, @NonNull TextView superplayerSmallTvBtn2,
      @NonNull TextView superplayerTvUrl, @NonNull View superplayerViewListMask,
      @NonNull View superplayerViewTitleMask) {
    this.rootView = rootView;
    this.floatingPlay = floatingPlay;
    this.superVodPlayerView = superVodPlayerView;
    this.superplayerIvBack = superplayerIvBack;
    this.superplayerRlPlayer = superplayerRlPlayer;
    this.superplayerRlTitle = superplayerRlTitle;
    this.superplayerSmallIvPointer = superplayerSmallIvPointer;
    this.superplayerSmallRlMaskOne = superplayerSmallRlMaskOne;
    this.superplayerSmallRlMaskTwo = superplayerSmallRlMaskTwo;
    this.superplayerSmallRlProgressMask = superplayerSmallRlProgressMask;
    this.superplayerSmallTv1 = superplayerSmallTv1;
    this.superplayerSmallTv2 = superplayerSmallTv2;
    this.superplayerSmallTv3 = superplayerSmallTv3;
    this.superplayerSmallTvBtn1 = superplayerSmallTvBtn1;
    this.superplayerSmallTvBtn2 = superplayerSmallTvBtn2;
    this.superplayerTvUrl = superplayerTvUrl;
    this.superplayerViewListMask = superplayerViewListMask;
    this.superplayerViewTitleMask = superplayerViewTitleMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayerActivitySupervodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayerActivitySupervodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when parent is given, so the call returns the layout
    // root and parent only provides layout params; attaching, if asked for, happens through
    // addView below.
    View root = inflater.inflate(R.layout.superplayer_activity_supervod_player, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayerActivitySupervodPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores its id and then searches; a null result breaks out with id still
    // naming that view, and no later ids are checked. For example, with floating_play and
    // superVodPlayerView present but superplayer_iv_back absent, the thrown message names
    // superplayer_iv_back.
    missingId: {
      id = R.id.floating_play;
      // findChildViewById is generic, so its result is cast to the declared local type; a layout
      // element of another class throws ClassCastException here rather than a missing-id error.
      TextView floatingPlay = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlay == null) {
        break missingId;
      }

      id = R.id.superVodPlayerView;
      SuperPlayerView superVodPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (superVodPlayerView == null) {
        break missingId;
      }

      id = R.id.superplayer_iv_back;
      ImageView superplayerIvBack = ViewBindings.findChildViewById(rootView, id);
      if (superplayerIvBack == null) {
        break missingId;
      }

      id = R.id.superplayer_rl_player;
      RelativeLayout superplayerRlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (superplayerRlPlayer == null) {
        break missingId;
      }

      id = R.id.superplayer_rl_title;
      RelativeLayout superplayerRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (superplayerRlTitle == null) {
        break missingId;
      }

      id = R.id.superplayer_small_iv_pointer;
      ImageView superplayerSmallIvPointer = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallIvPointer == null) {
        break missingId;
      }

      id = R.id.superplayer_small_rl_mask_one;
      RelativeLayout superplayerSmallRlMaskOne = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallRlMaskOne == null) {
        break missingId;
      }

      id = R.id.superplayer_small_rl_mask_two;
      RelativeLayout superplayerSmallRlMaskTwo = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallRlMaskTwo == null) {
        break missingId;
      }

      id = R.id.superplayer_small_rl_progress_mask;
      RelativeLayout superplayerSmallRlProgressMask = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallRlProgressMask == null) {
        break missingId;
      }

      id = R.id.superplayer_small_tv_1;
      TextView superplayerSmallTv1 = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallTv1 == null) {
        break missingId;
      }

      id = R.id.superplayer_small_tv_2;
      TextView superplayerSmallTv2 = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallTv2 == null) {
        break missingId;
      }

      id = R.id.superplayer_small_tv_3;
      TextView superplayerSmallTv3 = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallTv3 == null) {
        break missingId;
      }

      id = R.id.superplayer_small_tv_btn1;
      TextView superplayerSmallTvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallTvBtn1 == null) {
        break missingId;
      }

      id = R.id.superplayer_small_tv_btn2;
      TextView superplayerSmallTvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSmallTvBtn2 == null) {
        break missingId;
      }

      id = R.id.superplayer_tv_url;
      TextView superplayerTvUrl = ViewBindings.findChildViewById(rootView, id);
      if (superplayerTvUrl == null) {
        break missingId;
      }

      id = R.id.superplayer_view_list_mask;
      View superplayerViewListMask = ViewBindings.findChildViewById(rootView, id);
      if (superplayerViewListMask == null) {
        break missingId;
      }

      id = R.id.superplayer_view_title_mask;
      View superplayerViewTitleMask = ViewBindings.findChildViewById(rootView, id);
      if (superplayerViewTitleMask == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast throws ClassCastException
      // unless rootView is a RelativeLayout.
      return new SuperplayerActivitySupervodPlayerBinding((RelativeLayout) rootView, floatingPlay,
          superVodPlayerView, superplayerIvBack, superplayerRlPlayer, superplayerRlTitle,
          superplayerSmallIvPointer, superplayerSmallRlMaskOne, superplayerSmallRlMaskTwo,
          superplayerSmallRlProgressMask, superplayerSmallTv1, superplayerSmallTv2,
          superplayerSmallTv3, superplayerSmallTvBtn1, superplayerSmallTvBtn2, superplayerTvUrl,
          superplayerViewListMask, superplayerViewTitleMask);
    }
    // Resolves the id left by the failed step to its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
