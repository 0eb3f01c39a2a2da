/*
 * Binds the dialog_single_time layout: a FrameLayout root with a CalendarView, year and month
 * ExcludeFontPaddingTextViews each paired with pre and next FrameLayouts, left, center, right and
 * selected TextViews, and a LinearLayout. The two inflate overloads and a direct call all end in
 * bind, which requires twelve children by id and builds the object only when every one is present.
 * As in DialogRangeTimeBinding, the root is held both privately for getRoot and publicly as root,
 * and an absent id ends bind with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView;

public final class DialogSingleTimeBinding implements ViewBinding {
    /**
     * Private view returned by getRoot; the public root field refers to the same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    /**
     * centerView, found by center_view, sets this binding apart from DialogRangeTimeBinding, which
     * has the four time_* views instead.
     */
    @NonNull
    public final TextView centerView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView leftView;

    @NonNull
    public final ExcludeFontPaddingTextView month;

    @NonNull
    public final FrameLayout monthNextLayout;

    @NonNull
    public final FrameLayout monthPreLayout;

    @NonNull
    public final TextView rightView;

    /**
     * Not looked up by id: bind stores the root view itself here, so it always equals getRoot().
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView selectedText;

    @NonNull
    public final ExcludeFontPaddingTextView year;

    @NonNull
    public final FrameLayout yearNextLayout;

    @NonNull
    public final FrameLayout yearPreLayout;

    /**
     * Private and called only from bind, after every lookup has succeeded, with the cast root
     * passed both first and as root.
     */
    private DialogSingleTimeBinding(@NonNull FrameLayout rootView,
            @NonNull CalendarView calendarView, @NonNull TextView centerView,
            @NonNull LinearLayout layout, @NonNull TextView leftView,
            @NonNull ExcludeFontPaddingTextView month, @NonNull FrameLayout monthNextLayout,
            @NonNull FrameLayout monthPreLayout, @NonNull TextView rightView,
            @NonNull FrameLayout root, @NonNull TextView selectedText,
            @NonNull ExcludeFontPaddingTextView year, @NonNull FrameLayout yearNextLayout,
            @NonNull FrameLayout yearPreLayout) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.centerView = centerView;
        this.layout = layout;
        this.leftView = leftView;
        this.month = month;
        this.monthNextLayout = monthNextLayout;
        this.monthPreLayout = monthPreLayout;
        this.rightView = rightView;
        this.root = root;
        this.selectedText = selectedText;
        this.year = year;
        this.yearNextLayout = yearNextLayout;
        this.yearPreLayout = yearPreLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSingleTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the inflated root for bind. Attaching is done
        // by hand below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_single_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingleTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves the failing id in it for the
            // message after the block. The first absent view in this order is the one reported.
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            // center_view is checked second, so its absence is reported ahead of every id checked
            // below it.
            id = R.id.center_view;
            TextView centerView = ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.left_view;
            TextView leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.month;
            ExcludeFontPaddingTextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.month_next_layout;
            FrameLayout monthNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthNextLayout == null) {
                break missingId;
            }

            id = R.id.month_pre_layout;
            FrameLayout monthPreLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthPreLayout == null) {
                break missingId;
            }

            id = R.id.right_view;
            TextView rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            // The cast happens mid-way. A root that is not a FrameLayout throws ClassCastException
            // here, after right_view has been found and before selected_text, year and the year
            // layouts are checked.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.selected_text;
            TextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            id = R.id.year;
            ExcludeFontPaddingTextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            id = R.id.year_next_layout;
            FrameLayout yearNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearNextLayout == null) {
                break missingId;
            }

            id = R.id.year_pre_layout;
            FrameLayout yearPreLayout = ViewBindings.findChildViewById(rootView, id);
            if (yearPreLayout == null) {
                break missingId;
            }

            // The first argument is rootView cast again, the same object already stored in root.
            return new DialogSingleTimeBinding((FrameLayout) rootView, calendarView, centerView,
                    layout, leftView, month, monthNextLayout, monthPreLayout, rightView, root,
                    selectedText, year, yearNextLayout, yearPreLayout);
        }
        // Reached only through a break. getResourceName yields package:id/entry, for example
        // ending in id/center_view when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
