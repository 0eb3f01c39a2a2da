/*
 * Holds typed references to the views of the dialog_live_city layout: a FrameLayout root
 * containing a ConstraintLayout, a LinearLayout, two PickerView wheels, two TextViews and a plain
 * View. Callers either inflate the layout through one of the inflate overloads, both of which end
 * in bind, or call bind directly on a root that is already inflated. bind looks up all seven
 * children by id and builds the object only once every one is found, so each public field is
 * non-null for the life of the binding. An absent id stops bind with a NullPointerException that
 * names it.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.pickerview.PickerView;

public final class DialogLiveCityBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands
     * out the root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final PickerView pickerCity;

    @NonNull
    public final PickerView pickerProvince;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final View vLine;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private DialogLiveCityBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull LinearLayout llTitle, @NonNull PickerView pickerCity, @NonNull PickerView pickerProvince,
            @NonNull TextView textView, @NonNull TextView tvConfirm, @NonNull View vLine) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.llTitle = llTitle;
        this.pickerCity = pickerCity;
        this.pickerProvince = pickerProvince;
        this.textView = textView;
        this.tvConfirm = tvConfirm;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the inflated root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always left false here and done by hand below, because inflating with attach set to true
        // would return the parent rather than the inflated root that bind needs.
        View root = inflater.inflate(R.layout.dialog_live_city, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with a null parent this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveCityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is written before each lookup so that, when a break leaves the block, it still
            // holds the id that was not found. When several views are absent, the first one in
            // this order is reported.
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.pickerCity;
            PickerView pickerCity = ViewBindings.findChildViewById(rootView, id);
            if (pickerCity == null) {
                break missingId;
            }

            id = R.id.pickerProvince;
            PickerView pickerProvince = ViewBindings.findChildViewById(rootView, id);
            if (pickerProvince == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded, so a root that is not a
            // FrameLayout throws ClassCastException here rather than earlier.
            return new DialogLiveCityBinding((FrameLayout) rootView, clContent, llTitle, pickerCity,
                    pickerProvince, textView, tvConfirm, vLine);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:id/entry, for example one ending in id/pickerCity when that picker
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
