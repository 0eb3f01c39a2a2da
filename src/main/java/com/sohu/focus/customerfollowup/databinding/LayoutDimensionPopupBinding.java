/*
 * Holds the views of layout_dimension_popup, a FrameLayout root with one RecyclerView child. The
 * holder is built either by inflating the layout or by finding the child in an existing view, and
 * both inflate overloads end in bind.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class LayoutDimensionPopupBinding implements ViewBinding {

    /**
     * The view bound by this view binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The child view of this view binding, if any.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Construct an instance of {@link LayoutDimensionPopupBinding}.
     *
     * @param rootView the view bound to this binding.
     * @param recyclerView the child view of this binding, if any.
     */
    private LayoutDimensionPopupBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDimensionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDimensionPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root itself when asked; attachToParent set to
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_dimension_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDimensionPopupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the error path below instead of
        // returning.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a FrameLayout.
            return new LayoutDimensionPopupBinding((FrameLayout) rootView, recyclerView);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
