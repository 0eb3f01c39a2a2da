/*
 * Gives typed access to the floor text view of a row rooted in a LinearLayout. inflate creates the
 * row and passes it to bind, which requires the floor child to be present before the binding is
 * constructed.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemFloorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView floor;

    private ItemFloorBinding(@NonNull LinearLayout rootView, @NonNull TextView floor) {
        this.rootView = rootView;
        this.floor = floor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the row's own root, and it is added
        // to parent afterwards only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.item_floor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloorBinding bind(@NonNull View rootView) {
        int id;
        // A missing floor view exits the labeled block to the shared path, which throws a
        // NullPointerException carrying the id's resource name. A root that is not a LinearLayout
        // fails the cast with ClassCastException.
        missingId: {
            id = R.id.floor;
            TextView floor = ViewBindings.findChildViewById(rootView, id);
            if (floor == null) {
                break missingId;
            }

            return new ItemFloorBinding((LinearLayout) rootView, floor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
