/*
 * Binds the views of the fragment_client_tab layout to typed final fields, so callers can reach
 * each child without looking it up again. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves twenty-seven children by ID in a fixed order and hands them to
 * the private constructor, then casts the root to ConstraintLayout. A built instance only holds
 * these references. getRoot returns the root, which the caller places on screen.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.focus.customerfollowup.R;

/**
 * Instances exist only through bind, so every field of a returned binding points at a view that
 * was found under the same root.
 */
public final class FragmentClientTabBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. The child views below are public fields instead.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public child is assigned once in the constructor and never reassigned. It is non-null
     * because bind reaches the constructor only after every lookup succeeded.
     */
    @NonNull
    public final LinearLayout LLGroup;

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

    @NonNull
    public final View dividingLine;

    @NonNull
    public final View dividingLineFilter;

    @NonNull
    public final FrameLayout flClientListHeader;

    /**
     * Only the container view is held here. This class adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fragmentClientList;

    /**
     * A ComposeView shows nothing until its content is set with setContent. This class sets none.
     */
    @NonNull
    public final ComposeView headerCompose;

    @NonNull
    public final ImageView ivDoSearch;

    @NonNull
    public final ImageView ivFilterSort;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llRecycleList;

    @NonNull
    public final LinearLayout noNetworkLayout;

    /**
     * SmartRefreshLayout comes from the scwang refresh library rather than AndroidX, so its
     * refresh callbacks follow that library's API.
     */
    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final TextView refreshBtn;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final TextView tvFilterIcon;

    @NonNull
    public final TextView tvFilterLabel;

    @NonNull
    public final TextView tvGroupIcon;

    @NonNull
    public final TextView tvGroupLabel;

    @NonNull
    public final TextView tvRecycleList;

    @NonNull
    public final TextView tvSearchLabel;

    @NonNull
    public final TextView tvTotalCount;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewFilterAnchor;

    /**
     * Many parameters share a type: eleven are TextView and five are ImageView. Swapping two
     * same-typed arguments at the call in bind would still compile but would bind the wrong views.
     */
    private FragmentClientTabBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout LLGroup,
            @NonNull CardView bgSearch, @NonNull ImageView btnAddNewClient,
            @NonNull ImageView btnAssignClient, @NonNull TextView btnCleanRecycleList,
            @NonNull FrameLayout cleanWrapper, @NonNull View dividingLine,
            @NonNull View dividingLineFilter, @NonNull FrameLayout flClientListHeader,
            @NonNull FragmentContainerView fragmentClientList, @NonNull ComposeView headerCompose,
            @NonNull ImageView ivDoSearch, @NonNull ImageView ivFilterSort,
            @NonNull LinearLayout llFilter, @NonNull LinearLayout llRecycleList,
            @NonNull LinearLayout noNetworkLayout, @NonNull SmartRefreshLayout refresh,
            @NonNull TextView refreshBtn, @NonNull ImageView topBg, @NonNull TextView tvFilterIcon,
            @NonNull TextView tvFilterLabel, @NonNull TextView tvGroupIcon,
            @NonNull TextView tvGroupLabel, @NonNull TextView tvRecycleList,
            @NonNull TextView tvSearchLabel, @NonNull TextView tvTotalCount,
            @NonNull View viewFilterAnchor) {
        this.rootView = rootView;
        this.LLGroup = LLGroup;
        this.bgSearch = bgSearch;
        this.btnAddNewClient = btnAddNewClient;
        this.btnAssignClient = btnAssignClient;
        this.btnCleanRecycleList = btnCleanRecycleList;
        this.cleanWrapper = cleanWrapper;
        this.dividingLine = dividingLine;
        this.dividingLineFilter = dividingLineFilter;
        this.flClientListHeader = flClientListHeader;
        this.fragmentClientList = fragmentClientList;
        this.headerCompose = headerCompose;
        this.ivDoSearch = ivDoSearch;
        this.ivFilterSort = ivFilterSort;
        this.llFilter = llFilter;
        this.llRecycleList = llRecycleList;
        this.noNetworkLayout = noNetworkLayout;
        this.refresh = refresh;
        this.refreshBtn = refreshBtn;
        this.topBg = topBg;
        this.tvFilterIcon = tvFilterIcon;
        this.tvFilterLabel = tvFilterLabel;
        this.tvGroupIcon = tvGroupIcon;
        this.tvGroupLabel = tvGroupLabel;
        this.tvRecycleList = tvRecycleList;
        this.tvSearchLabel = tvSearchLabel;
        this.tvTotalCount = tvTotalCount;
        this.viewFilterAnchor = viewFilterAnchor;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the concrete root type
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This shorthand passes a null parent and no attaching. With no parent, the inflater ignores
     * the layout_ attributes on the XML root.
     */
    @NonNull
    public static FragmentClientTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClientTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. The parent is still passed so the root gets layout params generated for it.
        View root = inflater.inflate(R.layout.fragment_client_tab, parent, false);
        // Attaching is done by hand after inflation. attachToParent set to true requires a
        // non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The ID lookups run on the freshly inflated root. Any parent attachment has already
        // happened by this point.
        return bind(root);
    }

    @NonNull
    public static FragmentClientTabBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one ends in an
        // exception naming its resource ID.
        int id;
        // The labeled block lets any failed lookup jump straight past the return with id still
        // holding the failing ID. Code after the block therefore runs only on failure. For
        // example, if clean_wrapper were absent, the first five lookups would pass, id would be
        // left at clean_wrapper, and the exception would name that ID.
        missingId: {
            id = R.id.LLGroup;
            // findChildViewById searches the descendants of rootView and yields null when no view
            // has the ID. Its result is cast to the local variable's type at assignment. A view
            // with the right ID but the wrong class would therefore throw ClassCastException here
            // instead of taking the missing-ID path.
            LinearLayout LLGroup = ViewBindings.findChildViewById(rootView, id);
            if (LLGroup == null) {
                break missingId;
            }

            id = R.id.bgSearch;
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

            // The resource ID is clean_wrapper, while the field is cleanWrapper. A text search for
            // one name will not find the other.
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

            // Here too the ID, header_compose, differs in spelling from the field headerCompose.
            id = R.id.header_compose;
            ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
            if (headerCompose == null) {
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

            id = R.id.llRecycleList;
            LinearLayout llRecycleList = ViewBindings.findChildViewById(rootView, id);
            if (llRecycleList == null) {
                break missingId;
            }

            // The ID is no_network_layout, while the field is noNetworkLayout.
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

            // refresh_btn is the ID of this TextView. It is distinct from refresh, the ID of the
            // SmartRefreshLayout looked up just above.
            id = R.id.refresh_btn;
            TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshBtn == null) {
                break missingId;
            }

            // The ID top_bg maps to the field topBg.
            id = R.id.top_bg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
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

            id = R.id.tvGroupIcon;
            TextView tvGroupIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIcon == null) {
                break missingId;
            }

            id = R.id.tvGroupLabel;
            TextView tvGroupLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupLabel == null) {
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

            // viewFilterAnchor is the last lookup. Reaching the return below means all
            // twenty-seven IDs were found.
            id = R.id.viewFilterAnchor;
            View viewFilterAnchor = ViewBindings.findChildViewById(rootView, id);
            if (viewFilterAnchor == null) {
                break missingId;
            }

            // The root's class is checked only by this cast. A root of another type throws
            // ClassCastException after all children were found. The argument order must match the
            // constructor's parameter order exactly.
            return new FragmentClientTabBinding((ConstraintLayout) rootView, LLGroup, bgSearch,
                    btnAddNewClient, btnAssignClient, btnCleanRecycleList, cleanWrapper,
                    dividingLine, dividingLineFilter, flClientListHeader, fragmentClientList,
                    headerCompose, ivDoSearch, ivFilterSort, llFilter, llRecycleList,
                    noNetworkLayout, refresh, refreshBtn, topBg, tvFilterIcon, tvFilterLabel,
                    tvGroupIcon, tvGroupLabel, tvRecycleList, tvSearchLabel, tvTotalCount,
                    viewFilterAnchor);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message shows
        // the ID name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown type is NullPointerException with a fixed prefix. Callers that catch it can
        // tell it apart from a ClassCastException raised by a mistyped view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
