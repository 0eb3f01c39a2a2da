/*
 * Gives typed access to an empty-state view made of a container, an icon and a message text, all
 * under a LinearLayout root. inflate builds the layout and hands it to bind, which looks up the
 * three children in a fixed order and fails on the first one that is absent.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final TextView tvEmpty;

    private ItemEmptyViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyContainer, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout llEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the LinearLayout root itself, then adds it to
        // parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked in the order empty_container, ivEmpty, tvEmpty. id always holds the
        // one tried last, so the exception names the first child that was not found.
        missingId: {
            id = R.id.empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            // llEmpty is the root itself, so it needs no lookup and can never be missing; llEmpty
            // and rootView refer to the same view.
            LinearLayout llEmpty = (LinearLayout) rootView;

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new ItemEmptyViewBinding((LinearLayout) rootView, emptyContainer, ivEmpty,
                    llEmpty, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
