/*
 * Data-binding class for the home page layout: it keeps final references to the layout's views and
 * three bindable variables (a User, a HomePageVM and a HomePageFragment) that the layout's binding
 * expressions can read. Instances are obtained through the static inflate and bind factories,
 * which hand this layout's resource id to ViewDataBinding. The library then calls the constructor
 * once, with every view already resolved. The setters are abstract, so a concrete subclass stores
 * the variables and triggers rebinding; the getters only read the protected fields, which stay
 * null until set.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.User;
import com.sohu.focus.customerfollowup.homepage.HomePageFragment;
import com.sohu.focus.customerfollowup.homepage.HomePageVM;

public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final CardView bgTodayWorkStatus;

  @NonNull
  public final TextView btnSwitchProject;

  @NonNull
  public final LinearLayout buildingLabel;

  @NonNull
  public final CardView cardIncreaseNeedFollow;

  @NonNull
  public final CardView cardOverdueReturnVisit;

  @NonNull
  public final CardView cardSoonFollowRecycle;

  @NonNull
  public final CardView cardSoonOfferRecycle;

  @NonNull
  public final CardView cardSoonVisitorRecycle;

  @NonNull
  public final ComposeView cardStatus;

  @NonNull
  public final CardView cardTodayReturnVisit;

  @NonNull
  public final CardView cardVisitNeedDeal;

  @NonNull
  public final CardView cardVisitNeedFollow;

  @NonNull
  public final View dividingLine0;

  @NonNull
  public final View dividingLine1;

  @NonNull
  public final View dividingLine2;

  @NonNull
  public final View dividingLine3;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final ImageView imageIndicator;

  @NonNull
  public final ImageView imagePerformance;

  @NonNull
  public final ImageView ivIncreaseNeedFollow;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivOverdueReturnVisit;

  @NonNull
  public final ImageView ivSoonFollowRecycle;

  @NonNull
  public final ImageView ivSoonOfferRecycle;

  @NonNull
  public final ImageView ivSoonVisitorRecycle;

  @NonNull
  public final ImageView ivTodayReturnVisit;

  @NonNull
  public final ImageView ivVisitNeedDeal;

  @NonNull
  public final ImageView ivVisitNeedFollow;

  @NonNull
  public final LinearLayout llTodayConnect;

  @NonNull
  public final LinearLayout llTodayFollow;

  @NonNull
  public final LinearLayout llTodayNew;

  @NonNull
  public final LinearLayout llTodayVisit;

  @NonNull
  public final ComposeView messageCountLayout;

  @NonNull
  public final View msgClickView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View titleBarDividerLine;

  @NonNull
  public final TextView tvDetail1;

  @NonNull
  public final TextView tvDetail3;

  @NonNull
  public final TextView tvDetail4;

  @NonNull
  public final TextView tvDetail5;

  @NonNull
  public final TextView tvDetail6;

  @NonNull
  public final TextView tvFollowDetail;

  @NonNull
  public final TextView tvIncreaseNeedFollow;

  @NonNull
  public final TextView tvLabelTodayWorkStatus;

  @NonNull
  public final TextView tvOfferDetail;

  @NonNull
  public final TextView tvOverdueReturnVisit;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSoonFollowRecycle;

  @NonNull
  public final TextView tvSoonOfferRecycle;

  @NonNull
  public final TextView tvSoonVisitorRecycle;

  @NonNull
  public final TextView tvTodayReturnVisit;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVisitNeedDeal;

  @NonNull
  public final TextView tvVisitNeedFollow;

  @NonNull
  public final TextView tvVisitorDetail;

  @Bindable
  protected User mUser;

  @Bindable
  protected HomePageVM mVm;

  @Bindable
  protected HomePageFragment mFragment;

  /**
   * _bindingComponent, _root and _localFieldCount are passed straight to ViewDataBinding. The
   * remaining arguments follow the same order as the field declarations, and each is copied into
   * the field of the same name.
   */
  protected FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView bgTodayWorkStatus, TextView btnSwitchProject, LinearLayout buildingLabel,
      CardView cardIncreaseNeedFollow, CardView cardOverdueReturnVisit,
      CardView cardSoonFollowRecycle, CardView cardSoonOfferRecycle,
      CardView cardSoonVisitorRecycle, ComposeView cardStatus, CardView cardTodayReturnVisit,
      CardView cardVisitNeedDeal, CardView cardVisitNeedFollow, View dividingLine0,
      View dividingLine1, View dividingLine2, View dividingLine3, MaterialHeader header,
      ImageView imageIndicator, ImageView imagePerformance, ImageView ivIncreaseNeedFollow,
      ImageView ivMessage, ImageView ivOverdueReturnVisit, ImageView ivSoonFollowRecycle,
      ImageView ivSoonOfferRecycle, ImageView ivSoonVisitorRecycle, ImageView ivTodayReturnVisit,
      ImageView ivVisitNeedDeal, ImageView ivVisitNeedFollow, LinearLayout llTodayConnect,
      LinearLayout llTodayFollow, LinearLayout llTodayNew, LinearLayout llTodayVisit,
      ComposeView messageCountLayout, View msgClickView, SmartRefreshLayout refresh,
      ScrollView scrollView, RelativeLayout titleBar, View titleBarDividerLine, TextView tvDetail1,
      TextView tvDetail3, TextView tvDetail4, TextView tvDetail5, TextView tvDetail6,
      TextView tvFollowDetail, TextView tvIncreaseNeedFollow, TextView tvLabelTodayWorkStatus,
      TextView tvOfferDetail, TextView tvOverdueReturnVisit, TextView tvProjectName,
      TextView tvSoonFollowRecycle, TextView tvSoonOfferRecycle, TextView tvSoonVisitorRecycle,
      TextView tvTodayReturnVisit, TextView tvUpdateTime, TextView tvVisitNeedDeal,
      TextView tvVisitNeedFollow, TextView tvVisitorDetail) {
    // Java requires the super call first; it associates the binding with its root view before any
    // of the view fields below are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTodayWorkStatus = bgTodayWorkStatus;
    this.btnSwitchProject = btnSwitchProject;
    this.buildingLabel = buildingLabel;
    this.cardIncreaseNeedFollow = cardIncreaseNeedFollow;
    this.cardOverdueReturnVisit = cardOverdueReturnVisit;
    this.cardSoonFollowRecycle = cardSoonFollowRecycle;
    this.cardSoonOfferRecycle = cardSoonOfferRecycle;
    this.cardSoonVisitorRecycle = cardSoonVisitorRecycle;
    this.cardStatus = cardStatus;
    this.cardTodayReturnVisit = cardTodayReturnVisit;
    this.cardVisitNeedDeal = cardVisitNeedDeal;
    this.cardVisitNeedFollow = cardVisitNeedFollow;
    this.dividingLine0 = dividingLine0;
    this.dividingLine1 = dividingLine1;
    this.dividingLine2 = dividingLine2;
    this.dividingLine3 = dividingLine3;
    this.header = header;
    this.imageIndicator = imageIndicator;
    this.imagePerformance = imagePerformance;
    this.ivIncreaseNeedFollow = ivIncreaseNeedFollow;
    this.ivMessage = ivMessage;
    this.ivOverdueReturnVisit = ivOverdueReturnVisit;
    this.ivSoonFollowRecycle = ivSoonFollowRecycle;
    this.ivSoonOfferRecycle = ivSoonOfferRecycle;
    this.ivSoonVisitorRecycle = ivSoonVisitorRecycle;
    this.ivTodayReturnVisit = ivTodayReturnVisit;
    this.ivVisitNeedDeal = ivVisitNeedDeal;
    this.ivVisitNeedFollow = ivVisitNeedFollow;
    this.llTodayConnect = llTodayConnect;
    this.llTodayFollow = llTodayFollow;
    this.llTodayNew = llTodayNew;
    this.llTodayVisit = llTodayVisit;
    this.messageCountLayout = messageCountLayout;
    this.msgClickView = msgClickView;
    this.refresh = refresh;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.titleBarDividerLine = titleBarDividerLine;
    this.tvDetail1 = tvDetail1;
    this.tvDetail3 = tvDetail3;
    this.tvDetail4 = tvDetail4;
    this.tvDetail5 = tvDetail5;
    this.tvDetail6 = tvDetail6;
    this.tvFollowDetail = tvFollowDetail;
    this.tvIncreaseNeedFollow = tvIncreaseNeedFollow;
    this.tvLabelTodayWorkStatus = tvLabelTodayWorkStatus;
    this.tvOfferDetail = tvOfferDetail;
    this.tvOverdueReturnVisit = tvOverdueReturnVisit;
    this.tvProjectName = tvProjectName;
    this.tvSoonFollowRecycle = tvSoonFollowRecycle;
    this.tvSoonOfferRecycle = tvSoonOfferRecycle;
    this.tvSoonVisitorRecycle = tvSoonVisitorRecycle;
    this.tvTodayReturnVisit = tvTodayReturnVisit;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVisitNeedDeal = tvVisitNeedDeal;
    this.tvVisitNeedFollow = tvVisitNeedFollow;
    this.tvVisitorDetail = tvVisitorDetail;
  }

  /**
   * Abstract: how the value reaches mUser and whether setting it schedules a rebind of the
   * layout's expressions is left to the implementing subclass. Null is accepted, per the
   * annotation.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Abstract like setUser; the implementation is responsible for storing the value in mVm so that
   * getVm can return it.
   */
  public abstract void setVm(@Nullable HomePageVM vm);

  @Nullable
  public HomePageVM getVm() {
    return mVm;
  }

  /**
   * Abstract like setUser; the implementation is responsible for storing the value in mFragment so
   * that getFragment can return it.
   */
  public abstract void setFragment(@Nullable HomePageFragment fragment);

  @Nullable
  public HomePageFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component and defers to the four-argument
    // overload, so both paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_page against root, attaching it when
    // attachToRoot is true, and returns the binding typed as this class. This overload, with its
    // explicit component, is marked deprecated.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same route as the three-argument overload, but with no parent. The caller must therefore add
    // getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false here, so the inflated view has no parent and is laid
    // out with no parent-supplied layout params.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, which must be the root of fragment_home_page, because
    // the layout id passed further down tells the library which binding to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the general ViewDataBinding type, so the cast
    // narrows the result to this class for callers.
    return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
  }
}
