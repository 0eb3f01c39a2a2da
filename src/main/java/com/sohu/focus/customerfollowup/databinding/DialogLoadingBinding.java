/*
 * Gives typed access to the dialog_loading layout: a LinearLayout root that holds a ProgressBar
 * and a TextView. Both inflate overloads end in bind, which fills in the two children by id. It
 * builds the object only when both are found and otherwise throws a NullPointerException naming
 * the first absent id.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class DialogLoadingBinding implements ViewBinding {
    /**
     * Same object as dialogLoadingView, because bind passes the one root view for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dialogLoadingView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTip;

    private DialogLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dialogLoadingView, @NonNull ProgressBar progressBar,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.dialogLoadingView = dialogLoadingView;
        this.progressBar = progressBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating so that bind receives the inflated root, not
        // the parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root itself serves as dialogLoadingView and is cast to LinearLayout before any lookup. A
     * root of another type therefore fails with ClassCastException before any absent child could
     * be reported.
     */
    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        LinearLayout dialogLoadingView = (LinearLayout) rootView;
        int id;
        missingId: {
            // progressBar is checked before tvTip, so if both are absent the message names
            // progressBar.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new DialogLoadingBinding((LinearLayout) rootView, dialogLoadingView, progressBar,
                    tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
