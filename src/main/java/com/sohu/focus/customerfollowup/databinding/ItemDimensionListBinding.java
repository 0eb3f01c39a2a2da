/*
 * Gives typed access to the single name text view of a dimension list row whose root is a
 * FrameLayout. inflate builds the row and passes it to bind, which confirms that the name view is
 * present before constructing the binding.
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

public final class ItemDimensionListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView name;

    private ItemDimensionListBinding(@NonNull FrameLayout rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDimensionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDimensionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that bind receives the row's own root rather than
        // the parent. The row is added to parent only afterwards, when attachToParent is set; a
        // given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_dimension_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDimensionListBinding bind(@NonNull View rootView) {
        int id;
        // A missing name view breaks out of this labeled block to the shared error path, which
        // reports the id's resource name in a NullPointerException. The root is cast to
        // FrameLayout, so a root of another type fails with ClassCastException.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new ItemDimensionListBinding((FrameLayout) rootView, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
