/*
 * Binds the views of the activity_search_deposit layout to typed fields so callers avoid repeated
 * id lookups. The two inflate overloads build the view tree and hand its root to bind. bind looks
 * up every required child by id and then calls the private constructor, or throws a
 * NullPointerException naming the first id it could not find. The title child is wrapped in its
 * own LayoutTitleBarBinding, so the title bar's views are reached through title rather than
 * directly.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListView;

public final class ActivitySearchDepositBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, typed as ConstraintLayout because bind casts the
     * layout root to that class before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView bgSearch;

    @NonNull
    public final CardView bgSearchLabelPanel;

    /**
     * DepositListView is a custom view from the statistics.deposit package; bind finds it under
     * the id deposit_view.
     */
    @NonNull
    public final DepositListView depositView;

    @NonNull
    public final EditText etSearch;

    /**
     * A ConstraintLayout Group has no drawing of its own: setting its visibility applies to every
     * view it references in the layout.
     */
    @NonNull
    public final Group groupSearchLabelPanel;

    @NonNull
    public final FrameLayout iconWrapper;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final View placeholder;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final LinearLayout searchWrappper;

    /**
     * Holds a nested binding, not a raw view; its fields are filled by LayoutTitleBarBinding.bind
     * during this class's bind.
     */
    @NonNull
    public final LayoutTitleBarBinding title;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPanelClientInfo;

    @NonNull
    public final TextView tvPanelPhoneNumber;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvSearchLabel;

    @NonNull
    public final TextView tvSearchLabelMore;

    @NonNull
    public final TextView tvTotalCount;

    private ActivitySearchDepositBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgSearch,
            @NonNull CardView bgSearchLabelPanel, @NonNull DepositListView depositView,
            @NonNull EditText etSearch, @NonNull Group groupSearchLabelPanel,
            @NonNull FrameLayout iconWrapper, @NonNull ImageView ivClear, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout llEmpty, @NonNull LinearLayout llError, @NonNull View placeholder,
            @NonNull TextView searchTv, @NonNull LinearLayout searchWrappper,
            @NonNull LayoutTitleBarBinding title, @NonNull TextView tvCancel, @NonNull TextView tvEmpty,
            @NonNull TextView tvPanelClientInfo, @NonNull TextView tvPanelPhoneNumber,
            @NonNull TextView tvRetry, @NonNull TextView tvSearchLabel, @NonNull TextView tvSearchLabelMore,
            @NonNull TextView tvTotalCount) {
        this.rootView = rootView;
        this.bgSearch = bgSearch;
        this.bgSearchLabelPanel = bgSearchLabelPanel;
        this.depositView = depositView;
        this.etSearch = etSearch;
        this.groupSearchLabelPanel = groupSearchLabelPanel;
        this.iconWrapper = iconWrapper;
        this.ivClear = ivClear;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.llError = llError;
        this.placeholder = placeholder;
        this.searchTv = searchTv;
        this.searchWrappper = searchWrappper;
        this.title = title;
        this.tvCancel = tvCancel;
        this.tvEmpty = tvEmpty;
        this.tvPanelClientInfo = tvPanelClientInfo;
        this.tvPanelPhoneNumber = tvPanelPhoneNumber;
        this.tvRetry = tvRetry;
        this.tvSearchLabel = tvSearchLabel;
        this.tvSearchLabelMore = tvSearchLabelMore;
        this.tvTotalCount = tvTotalCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root every time; this is the view an activity passes to setContentView.
        return rootView;
    }

    @NonNull
    public static ActivitySearchDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree is inflated detached, and the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent while
        // still returning the layout's own root; passing true would return parent instead, which
        // bind could not use as the root.
        View root = inflater.inflate(R.layout.activity_search_deposit, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchDepositBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A labeled block: every failed check breaks to the throw below and skips the constructor,
        // while success returns from inside, so the code after the block runs only on failure.
        // Because lookups run in field order, only the first missing view is reported when several
        // are absent.
        missingId: {
            id = R.id.bgSearch;
            // findChildViewById searches rootView's descendants; the generic result is cast to
            // CardView on assignment, so a view of another type with this id raises
            // ClassCastException here.
            CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
            if (bgSearch == null) {
                break missingId;
            }

            id = R.id.bgSearchLabelPanel;
            CardView bgSearchLabelPanel = ViewBindings.findChildViewById(rootView, id);
            if (bgSearchLabelPanel == null) {
                break missingId;
            }

            id = R.id.deposit_view;
            DepositListView depositView = ViewBindings.findChildViewById(rootView, id);
            if (depositView == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.groupSearchLabelPanel;
            Group groupSearchLabelPanel = ViewBindings.findChildViewById(rootView, id);
            if (groupSearchLabelPanel == null) {
                break missingId;
            }

            id = R.id.icon_wrapper;
            FrameLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
            if (iconWrapper == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.llError;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.search_tv;
            TextView searchTv = ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.searchWrappper;
            LinearLayout searchWrappper = ViewBindings.findChildViewById(rootView, id);
            if (searchWrappper == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The nested bind checks the title bar's own children and throws its own exception for
            // a missing one; id is not updated for those, so that message comes from
            // LayoutTitleBarBinding.
            LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvPanelClientInfo;
            TextView tvPanelClientInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPanelClientInfo == null) {
                break missingId;
            }

            id = R.id.tvPanelPhoneNumber;
            TextView tvPanelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPanelPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tvSearchLabel;
            TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchLabel == null) {
                break missingId;
            }

            id = R.id.tvSearchLabelMore;
            TextView tvSearchLabelMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchLabelMore == null) {
                break missingId;
            }

            id = R.id.tvTotalCount;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException rather than the missing-view error.
            return new ActivitySearchDepositBinding((ConstraintLayout) rootView, bgSearch,
                    bgSearchLabelPanel, depositView, etSearch, groupSearchLabelPanel, iconWrapper,
                    ivClear, ivEmpty, llEmpty, llError, placeholder, searchTv, searchWrappper,
                    binding_title, tvCancel, tvEmpty, tvPanelClientInfo, tvPanelPhoneNumber,
                    tvRetry, tvSearchLabel, tvSearchLabelMore, tvTotalCount);
        }
        // id still holds the lookup that failed. For example, if etSearch is absent, id equals
        // R.id.etSearch and getResourceName gives its full package:id/etSearch name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
