/*
 * Holds typed references to the views of the item_valid_list layout: its ShadowLayout root and
 * three text views. Instances come only from bind, reached directly or through inflate. The
 * private constructor just stores what bind found. bind looks up each required child in a fixed
 * order and stops at the first one missing, reporting that view's resource name.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.shadowlayout.ShadowLayout;

public final class ItemValidListBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final ShadowLayout cardView;

    @NonNull
    public final TextView tvAddIcon;

    @NonNull
    public final TextView tvDeleteIcon;

    @NonNull
    public final TextView tvLatitudeName;

    private ItemValidListBinding(@NonNull ShadowLayout rootView,
                                 @NonNull ShadowLayout cardView,
                                 @NonNull TextView tvAddIcon,
                                 @NonNull TextView tvDeleteIcon,
                                 @NonNull TextView tvLatitudeName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvAddIcon = tvAddIcon;
        this.tvDeleteIcon = tvDeleteIcon;
        this.tvLatitudeName = tvLatitudeName;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemValidListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemValidListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches the view itself; attaching is done by hand afterwards, so
        // bind always runs on the returned root. Passing attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_valid_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemValidListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves its id in id and breaks out of this block, skipping the
        // constructor and falling through to the throw below.
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ShadowLayout fails with
            // ClassCastException rather than the missing-view message.
            ShadowLayout shadowLayout = (ShadowLayout) rootView;

            // The lookup order decides which view is reported. If both tvAddIcon and tvDeleteIcon
            // are absent, only tvAddIcon is named.
            id = R.id.tvAddIcon;

            TextView tvAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvAddIcon == null) {
                break missingId;
            }

            id = R.id.tvDeleteIcon;

            TextView tvDeleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteIcon == null) {
                break missingId;
            }

            id = R.id.tvLatitudeName;

            TextView tvLatitudeName = ViewBindings.findChildViewById(rootView, id);
            if (tvLatitudeName == null) {
                break missingId;
            }

            return new ItemValidListBinding((ShadowLayout) rootView, shadowLayout, tvAddIcon,
                    tvDeleteIcon, tvLatitudeName);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
