/*
 * Holds typed references to the views of the fragment_client layout so callers can reach them
 * without repeated lookups. Either inflate overload inflates that layout and hands its root to
 * bind. bind finds 42 child views by id in a fixed order and passes them, with the root, to the
 * private constructor. If a lookup fails, bind stops at that id and throws a NullPointerException
 * naming its resource, so an instance exists only when every field is set. The root must be a
 * ConstraintLayout, because bind casts it just before building the instance.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

/**
 * Each field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from. Inflating the layout again yields new views and needs a new
 * binding, not an update of this one.
 */
public final class FragmentClientBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout, the
   * type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  @NonNull
  public final ImageView btnAddNewClient;

  @NonNull
  public final ImageView btnAssignClient;

  @NonNull
  public final TextView btnCleanRecycleList;

  @NonNull
  public final FrameLayout cleanWrapper;

  /**
   * This field, dividingLineFilter and viewFilterAnchor are typed as plain View, so only View
   * members are available on them without a cast.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final View dividingLineFilter;

  @NonNull
  public final FrameLayout flClientListHeader;

  /**
   * Bound like any other view: this class neither adds a fragment to this container nor looks one
   * up inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentClientList;

  /**
   * The header views come in five parallel sets, one for each of the suffixes ActiveClient,
   * InvalidClient, NeedFollow, NotMark and Total. Each set has an ivBgHeader ImageView, an
   * llHeader LinearLayout, and tvHeader Label and Number TextViews. Adding or removing one view
   * means changing a field, a constructor parameter, the matching assignment, a lookup in bind and
   * the argument list of the constructor call, all together.
   */
  @NonNull
  public final ImageView ivBgHeaderActiveClient;

  @NonNull
  public final ImageView ivBgHeaderInvalidClient;

  @NonNull
  public final ImageView ivBgHeaderNeedFollow;

  @NonNull
  public final ImageView ivBgHeaderNotMark;

  @NonNull
  public final ImageView ivBgHeaderTotal;

  @NonNull
  public final ImageView ivDoSearch;

  @NonNull
  public final ImageView ivFilterSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llHeaderActiveClient;

  @NonNull
  public final LinearLayout llHeaderInvalidClient;

  @NonNull
  public final LinearLayout llHeaderNeedFollow;

  @NonNull
  public final LinearLayout llHeaderNotMark;

  @NonNull
  public final LinearLayout llHeaderTotal;

  @NonNull
  public final LinearLayout llRecycleList;

  @NonNull
  public final LinearLayout noNetworkLayout;

  /**
   * This class only stores the SmartRefreshLayout reference and sets no refresh behaviour on it.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final TextView tvFilterIcon;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvHeaderActiveClientLabel;

  @NonNull
  public final TextView tvHeaderActiveClientNumber;

  @NonNull
  public final TextView tvHeaderInvalidClientLabel;

  @NonNull
  public final TextView tvHeaderInvalidClientNumber;

  @NonNull
  public final TextView tvHeaderNeedFollowLabel;

  @NonNull
  public final TextView tvHeaderNeedFollowNumber;

  @NonNull
  public final TextView tvHeaderNotMarkLabel;

  @NonNull
  public final TextView tvHeaderNotMarkNumber;

  @NonNull
  public final TextView tvHeaderTotalLabel;

  @NonNull
  public final TextView tvHeaderTotalNumber;

  @NonNull
  public final TextView tvRecycleList;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View viewFilterAnchor;

  /**
   * Private, so that instances come only from bind, which calls it after every lookup has returned
   * non-null. Arguments are matched by position and many parameters share a type, so a swapped
   * pair at the call in bind would still compile but wire a view to the wrong field; keep this
   * order and the call's order in step.
   */
  private FragmentClientBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgSearch,
      @NonNull ImageView btnAddNewClient, @NonNull ImageView btnAssignClient,
      @NonNull TextView btnCleanRecycleList, @NonNull FrameLayout cleanWrapper,
      @NonNull View dividingLine, @NonNull View dividingLineFilter,
      @NonNull FrameLayout flClientListHeader, @NonNull FragmentContainerView fragmentClientList,
      @NonNull ImageView ivBgHeaderActiveClient, @NonNull ImageView ivBgHeaderInvalidClient,
      @NonNull ImageView ivBgHeaderNeedFollow, @NonNull ImageView ivBgHeaderNotMark,
      @NonNull ImageView ivBgHeaderTotal, @NonNull ImageView ivDoSearch,
      @NonNull ImageView ivFilterSort, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llHeaderActiveClient, @NonNull LinearLayout llHeaderInvalidClient,
      @NonNull LinearLayout llHeaderNeedFollow, @NonNull LinearLayout llHeaderNotMark,
      @NonNull LinearLayout llHeaderTotal, @NonNull LinearLayout llRecycleList,
      @NonNull LinearLayout noNetworkLayout, @NonNull SmartRefreshLayout refresh,
      @NonNull TextView refreshBtn, @NonNull TextView tvFilterIcon, @NonNull TextView tvFilterLabel,
      @NonNull TextView tvHeaderActiveClientLabel, @NonNull TextView tvHeaderActiveClientNumber,
      @NonNull TextView tvHeaderInvalidClientLabel, @NonNull TextView tvHeaderInvalidClientNumber,
      @NonNull TextView tvHeaderNeedFollowLabel, @NonNull TextView tvHeaderNeedFollowNumber,
      @NonNull TextView tvHeaderNotMarkLabel, @NonNull TextView tvHeaderNotMarkNumber,
      @NonNull TextView tvHeaderTotalLabel, @NonNull TextView tvHeaderTotalNumber,
      @NonNull TextView tvRecycleList, @NonNull TextView tvSearchLabel,
      @NonNull TextView tvTotalCount, @NonNull View viewFilterAnchor) {
    // Only references are stored; no view is read or changed while the binding is built.
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.btnAddNewClient = btnAddNewClient;
    this.btnAssignClient = btnAssignClient;
    this.btnCleanRecycleList = btnCleanRecycleList;
    this.cleanWrapper = cleanWrapper;
    this.dividingLine = dividingLine;
    this.dividingLineFilter = dividingLineFilter;
    this.flClientListHeader = flClientListHeader;
    this.fragmentClientList = fragmentClientList;
    this.ivBgHeaderActiveClient = ivBgHeaderActiveClient;
    this.ivBgHeaderInvalidClient = ivBgHeaderInvalidClient;
    this.ivBgHeaderNeedFollow = ivBgHeaderNeedFollow;
    this.ivBgHeaderNotMark = ivBgHeaderNotMark;
    this.ivBgHeaderTotal = ivBgHeaderTotal;
    this.ivDoSearch = ivDoSearch;
    this.ivFilterSort = ivFilterSort;
    this.llFilter = llFilter;
    this.llHeaderActiveClient = llHeaderActiveClient;
    this.llHeaderInvalidClient = llHeaderInvalidClient;
    this.llHeaderNeedFollow = llHeaderNeedFollow;
    this.llHeaderNotMark = llHeaderNotMark;
    this.llHeaderTotal = llHeaderTotal;
    this.llRecycleList = llRecycleList;
    this.noNetworkLayout = noNetworkLayout;
    this.refresh = refresh;
    this.refreshBtn = refreshBtn;
    this.tvFilterIcon = tvFilterIcon;
    this.tvFilterLabel = tvFilterLabel;
    this.tvHeaderActiveClientLabel = tvHeaderActiveClientLabel;
    this.tvHeaderActiveClientNumber = tvHeaderActiveClientNumber;
    this.tvHeaderInvalidClientLabel = tvHeaderInvalidClientLabel;
    this.tvHeaderInvalidClientNumber = tvHeaderInvalidClientNumber;
    this.tvHeaderNeedFollowLabel = tvHeaderNeedFollowLabel;
    this.tvHeaderNeedFollowNumber = tvHeaderNeedFollowNumber;
    this.tvHeaderNotMarkLabel = tvHeaderNotMarkLabel;
    this.tvHeaderNotMarkNumber = tvHeaderNotMarkNumber;
    this.tvHeaderTotalLabel = tvHeaderTotalLabel;
    this.tvHeaderTotalNumber = tvHeaderTotalNumber;
    this.tvRecycleList = tvRecycleList;
    this.tvSearchLabel = tvSearchLabel;
    this.tvTotalCount = tvTotalCount;
    this.viewFilterAnchor = viewFilterAnchor;
  }

  /**
   * Implements ViewBinding with the narrower ConstraintLayout return type and returns the same
   * stored root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the root is left detached. The caller must put it into a hierarchy itself.
   */
  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root; when it is false, parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done separately below. Inflating with attachment true
    // would return the parent instead of the layout root, and bind needs the root both to find the
    // child views and to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_client, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent before the views are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it comes from this layout. Two failures
   * are possible: a NullPointerException for the first missing id, and a ClassCastException if a
   * view has an unexpected class or the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentClientBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // For example, if bgSearch is found but btnAddNewClient is not, id holds R.id.btnAddNewClient
    // at the break and the remaining 40 lookups never run. A second missing view further down then
    // stays unreported until the first is restored. Lookups run in field-name order, and that
    // order decides which id gets reported.
    missingId: {
      id = R.id.bgSearch;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches. The result is cast to the local's declared type, so a view of another class under
      // this id fails here with ClassCastException instead of reaching the null branch.
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.btnAddNewClient;
      ImageView btnAddNewClient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewClient == null) {
        break missingId;
      }

      id = R.id.btnAssignClient;
      ImageView btnAssignClient = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignClient == null) {
        break missingId;
      }

      id = R.id.btnCleanRecycleList;
      TextView btnCleanRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanRecycleList == null) {
        break missingId;
      }

      // The layout id is clean_wrapper, with underscores, while the field is cleanWrapper, so
      // search layouts by the underscore form.
      id = R.id.clean_wrapper;
      FrameLayout cleanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cleanWrapper == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.dividingLineFilter;
      View dividingLineFilter = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineFilter == null) {
        break missingId;
      }

      id = R.id.flClientListHeader;
      FrameLayout flClientListHeader = ViewBindings.findChildViewById(rootView, id);
      if (flClientListHeader == null) {
        break missingId;
      }

      id = R.id.fragmentClientList;
      FragmentContainerView fragmentClientList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClientList == null) {
        break missingId;
      }

      id = R.id.ivBgHeaderActiveClient;
      ImageView ivBgHeaderActiveClient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeaderActiveClient == null) {
        break missingId;
      }

      id = R.id.ivBgHeaderInvalidClient;
      ImageView ivBgHeaderInvalidClient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeaderInvalidClient == null) {
        break missingId;
      }

      id = R.id.ivBgHeaderNeedFollow;
      ImageView ivBgHeaderNeedFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeaderNeedFollow == null) {
        break missingId;
      }

      id = R.id.ivBgHeaderNotMark;
      ImageView ivBgHeaderNotMark = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeaderNotMark == null) {
        break missingId;
      }

      id = R.id.ivBgHeaderTotal;
      ImageView ivBgHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeaderTotal == null) {
        break missingId;
      }

      id = R.id.ivDoSearch;
      ImageView ivDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearch == null) {
        break missingId;
      }

      id = R.id.ivFilterSort;
      ImageView ivFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSort == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llHeaderActiveClient;
      LinearLayout llHeaderActiveClient = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderActiveClient == null) {
        break missingId;
      }

      id = R.id.llHeaderInvalidClient;
      LinearLayout llHeaderInvalidClient = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderInvalidClient == null) {
        break missingId;
      }

      id = R.id.llHeaderNeedFollow;
      LinearLayout llHeaderNeedFollow = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderNeedFollow == null) {
        break missingId;
      }

      id = R.id.llHeaderNotMark;
      LinearLayout llHeaderNotMark = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderNotMark == null) {
        break missingId;
      }

      id = R.id.llHeaderTotal;
      LinearLayout llHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderTotal == null) {
        break missingId;
      }

      id = R.id.llRecycleList;
      LinearLayout llRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (llRecycleList == null) {
        break missingId;
      }

      // Here too the id, no_network_layout, differs in form from the field name noNetworkLayout.
      id = R.id.no_network_layout;
      LinearLayout noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The id is refresh_btn while the field is refreshBtn; R.id.refresh above is a separate id,
      // used for the SmartRefreshLayout.
      id = R.id.refresh_btn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.tvFilterIcon;
      TextView tvFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterIcon == null) {
        break missingId;
      }

      id = R.id.tvFilterLabel;
      TextView tvFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderActiveClientLabel;
      TextView tvHeaderActiveClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderActiveClientLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderActiveClientNumber;
      TextView tvHeaderActiveClientNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderActiveClientNumber == null) {
        break missingId;
      }

      id = R.id.tvHeaderInvalidClientLabel;
      TextView tvHeaderInvalidClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderInvalidClientLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderInvalidClientNumber;
      TextView tvHeaderInvalidClientNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderInvalidClientNumber == null) {
        break missingId;
      }

      id = R.id.tvHeaderNeedFollowLabel;
      TextView tvHeaderNeedFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNeedFollowLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderNeedFollowNumber;
      TextView tvHeaderNeedFollowNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNeedFollowNumber == null) {
        break missingId;
      }

      id = R.id.tvHeaderNotMarkLabel;
      TextView tvHeaderNotMarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNotMarkLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderNotMarkNumber;
      TextView tvHeaderNotMarkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNotMarkNumber == null) {
        break missingId;
      }

      id = R.id.tvHeaderTotalLabel;
      TextView tvHeaderTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderTotalNumber;
      TextView tvHeaderTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalNumber == null) {
        break missingId;
      }

      id = R.id.tvRecycleList;
      TextView tvRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleList == null) {
        break missingId;
      }

      id = R.id.tvSearchLabel;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Last of the 42 lookups; getting past it means every required view was found and the
      // constructor call below can run.
      id = R.id.viewFilterAnchor;
      View viewFilterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAnchor == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups have passed, so a tree whose root is
      // not a ConstraintLayout fails with ClassCastException even when every child view is
      // present.
      return new FragmentClientBinding((ConstraintLayout) rootView, bgSearch, btnAddNewClient,
          btnAssignClient, btnCleanRecycleList, cleanWrapper, dividingLine, dividingLineFilter,
          flClientListHeader, fragmentClientList, ivBgHeaderActiveClient, ivBgHeaderInvalidClient,
          ivBgHeaderNeedFollow, ivBgHeaderNotMark, ivBgHeaderTotal, ivDoSearch, ivFilterSort,
          llFilter, llHeaderActiveClient, llHeaderInvalidClient, llHeaderNeedFollow,
          llHeaderNotMark, llHeaderTotal, llRecycleList, noNetworkLayout, refresh, refreshBtn,
          tvFilterIcon, tvFilterLabel, tvHeaderActiveClientLabel, tvHeaderActiveClientNumber,
          tvHeaderInvalidClientLabel, tvHeaderInvalidClientNumber, tvHeaderNeedFollowLabel,
          tvHeaderNeedFollowNumber, tvHeaderNotMarkLabel, tvHeaderNotMarkNumber,
          tvHeaderTotalLabel, tvHeaderTotalNumber, tvRecycleList, tvSearchLabel, tvTotalCount,
          viewFilterAnchor);
    }
    // Reached only by a break, so id holds the lookup that failed. getResourceName turns it back
    // into its package:type/entry name for the message, and throws Resources.NotFoundException
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the fixed prefix and the
    // resource name, not as a dedicated exception type, so code that handles it must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
