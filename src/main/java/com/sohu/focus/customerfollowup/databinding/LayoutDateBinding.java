/*
 * Looks up the date picker layout's views once and holds them as typed fields. The views are a
 * CalendarView, year and month labels each with a previous and a next tap area, and a
 * selected-date text. inflate builds the layout and hands its root to bind, which finds each child
 * by id. If a child is missing, bind throws a NullPointerException naming the first id it could
 * not find. getRoot returns the root LinearLayout.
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

public final class LayoutDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ExcludeFontPaddingTextView month;

  @NonNull
  public final FrameLayout monthNextLayout;

  @NonNull
  public final FrameLayout monthPreLayout;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final ExcludeFontPaddingTextView year;

  @NonNull
  public final FrameLayout yearNextLayout;

  @NonNull
  public final FrameLayout yearPreLayout;

  private LayoutDateBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ExcludeFontPaddingTextView month, @NonNull FrameLayout monthNextLayout,
      @NonNull FrameLayout monthPreLayout, @NonNull TextView selectedText,
      @NonNull ExcludeFontPaddingTextView year, @NonNull FrameLayout yearNextLayout,
      @NonNull FrameLayout yearPreLayout) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.month = month;
    this.monthNextLayout = monthNextLayout;
    this.monthPreLayout = monthPreLayout;
    this.selectedText = selectedText;
    this.year = year;
    this.yearNextLayout = yearNextLayout;
    this.yearPreLayout = yearPreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params, and
    // attaching is done by the explicit addView. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    // Any break skips the constructor call and falls through to the throw; the return is reached
    // only when all eight lookups succeed.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDateBinding((LinearLayout) rootView, calendarView, month, monthNextLayout,
          monthPreLayout, selectedText, year, yearNextLayout, yearPreLayout);
    }
    // For example, if the month label is missing, the message ends with the resource name of
    // R.id.month in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
