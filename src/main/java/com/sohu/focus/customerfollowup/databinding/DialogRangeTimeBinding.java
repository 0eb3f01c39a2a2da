/*
 * Binds the dialog_range_time layout: a FrameLayout root holding a CalendarView, the year and
 * month ExcludeFontPaddingTextViews, each with pre and next FrameLayouts, four time TextViews
 * inside time_layout, left, right and selected TextViews, and a further LinearLayout. Both inflate
 * overloads end in bind, which looks up sixteen children by id and builds the binding only when
 * every one is found. The root is stored twice, as the private rootView returned by getRoot and as
 * the public field root, so both refer to one FrameLayout. Any absent id stops bind with a
 * NullPointerException naming it.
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

public final class DialogRangeTimeBinding implements ViewBinding {
    /**
     * Private view returned by getRoot; the public field root holds the very same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    /**
     * Like every public field here, this is non-null once constructed, because bind throws before
     * construction if the id layout is absent.
     */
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
     * Not looked up by id: bind assigns the root itself here, so this always equals getRoot().
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView selectedText;

    /**
     * The four time_* TextViews and their container timeLayout are each required, and bind fails
     * if any one of them is absent.
     */
    @NonNull
    public final TextView timeAll;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView timeMonth;

    @NonNull
    public final TextView timeSeven;

    @NonNull
    public final TextView timeToday;

    @NonNull
    public final ExcludeFontPaddingTextView year;

    @NonNull
    public final FrameLayout yearNextLayout;

    @NonNull
    public final FrameLayout yearPreLayout;

    /**
     * Private and reached only from bind, which passes the same root, cast to FrameLayout, both as
     * the first argument and as root.
     */
    private DialogRangeTimeBinding(@NonNull FrameLayout rootView,
            @NonNull CalendarView calendarView, @NonNull LinearLayout layout,
            @NonNull TextView leftView, @NonNull ExcludeFontPaddingTextView month,
            @NonNull FrameLayout monthNextLayout, @NonNull FrameLayout monthPreLayout,
            @NonNull TextView rightView, @NonNull FrameLayout root, @NonNull TextView selectedText,
            @NonNull TextView timeAll, @NonNull LinearLayout timeLayout,
            @NonNull TextView timeMonth, @NonNull TextView timeSeven, @NonNull TextView timeToday,
            @NonNull ExcludeFontPaddingTextView year, @NonNull FrameLayout yearNextLayout,
            @NonNull FrameLayout yearPreLayout) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.layout = layout;
        this.leftView = leftView;
        this.month = month;
        this.monthNextLayout = monthNextLayout;
        this.monthPreLayout = monthPreLayout;
        this.rightView = rightView;
        this.root = root;
        this.selectedText = selectedText;
        this.timeAll = timeAll;
        this.timeLayout = timeLayout;
        this.timeMonth = timeMonth;
        this.timeSeven = timeSeven;
        this.timeToday = timeToday;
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
    public static DialogRangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRangeTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the inflated root rather than the parent.
        // It is then attached by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_range_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRangeTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is written before every lookup so that a break leaves it holding the id that
            // failed. Lookups run in this order, so if both calendarView and year are absent the
            // message names calendarView.
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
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

            // This cast sits between lookups. A root that is not a FrameLayout throws
            // ClassCastException here, after right_view has been found but before selected_text
            // and the later ids are checked, so their absence would not be what is reported.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.selected_text;
            TextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            id = R.id.time_all;
            TextView timeAll = ViewBindings.findChildViewById(rootView, id);
            if (timeAll == null) {
                break missingId;
            }

            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.time_month;
            TextView timeMonth = ViewBindings.findChildViewById(rootView, id);
            if (timeMonth == null) {
                break missingId;
            }

            id = R.id.time_seven;
            TextView timeSeven = ViewBindings.findChildViewById(rootView, id);
            if (timeSeven == null) {
                break missingId;
            }

            id = R.id.time_today;
            TextView timeToday = ViewBindings.findChildViewById(rootView, id);
            if (timeToday == null) {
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

            // Casts rootView again for the first argument; it is the same object as root, which
            // was cast above.
            return new DialogRangeTimeBinding((FrameLayout) rootView, calendarView, layout, leftView,
                    month, monthNextLayout, monthPreLayout, rightView, root, selectedText, timeAll,
                    timeLayout, timeMonth, timeSeven, timeToday, year, yearNextLayout,
                    yearPreLayout);
        }
        // Reached only by a break. getResourceName gives the readable form package:id/entry, for
        // example one ending in id/time_seven when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
