/*
 * Wraps the layout_badge layout, whose root view is itself the UIBadgeView, so badge and getRoot
 * return the same object. inflate always inflates detached, attaches by hand if asked, and then
 * calls bind. bind does no child lookups: it only rejects null and casts the root.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.badge.UIBadgeView;

public final class LayoutBadgeBinding implements ViewBinding {
    @NonNull
    private final UIBadgeView rootView;

    @NonNull
    public final UIBadgeView badge;

    private LayoutBadgeBinding(@NonNull UIBadgeView rootView, @NonNull UIBadgeView badge) {
        this.rootView = rootView;
        this.badge = badge;
    }

    @Override
    @NonNull
    public UIBadgeView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately after inflating; passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeBinding bind(@NonNull View rootView) {
        // This check gives an explicit NullPointerException with the message "rootView" for a null
        // argument despite the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a UIBadgeView throws ClassCastException here.
        UIBadgeView badge = (UIBadgeView) rootView;

        return new LayoutBadgeBinding((UIBadgeView) rootView, badge);
    }
}
