/*
 * Gives typed access to the valid_label text view of a dimension title row rooted in a
 * FrameLayout. inflate creates the row and hands it to bind, and bind confirms that valid_label
 * exists before constructing the binding.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemDimensionTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView validLabel;

    private ItemDimensionTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView validLabel) {
        this.rootView = rootView;
        this.validLabel = validLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDimensionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDimensionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attach as false so that the returned view is the row itself, which bind needs as
        // its root. Adding the row to parent is done separately, and only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_dimension_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDimensionTitleBinding bind(@NonNull View rootView) {
        int id;
        // If valid_label is absent, control leaves the labeled block and the id's resource name is
        // reported in a NullPointerException. A root that is not a FrameLayout fails the cast with
        // ClassCastException.
        missingId: {
            id = R.id.valid_label;
            TextView validLabel = ViewBindings.findChildViewById(rootView, id);
            if (validLabel == null) {
                break missingId;
            }

            return new ItemDimensionTitleBinding((FrameLayout) rootView, validLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
