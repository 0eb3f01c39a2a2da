// Stand-in for haibin CalendarView (com.haibin.calendarview, with the fork-only API the app uses), which is not served here:
// a month calendar used in layouts. It shows one month (moved by scrollToCalendar, scrollToCurrent or a swipe) and
// selects days by tap: a single day, or, once an OnCalendarRangeSelectListener is set, a range (the first tap sets the
// start, the next the end; a tap before the start, or after a finished range, starts again). Days outside 1971-2055
// are out of range, and a day the intercept listener blocks cannot be selected.
//
// The layout may name the month view class with the attribute month_view (a RangeMonthView subclass with a
// (Context) constructor); without it the days are drawn plainly.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends FrameLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(Calendar calendar);

        void onCalendarClickOutOfRange(Calendar calendar);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * The bounds are fixed in this stub, unlike haibin CalendarView, where the min_year and
     * max_year attributes or setRange change them.
     */
    private static final Calendar MIN_DATE = Calendar.of(1971, 1, 1);
    private static final Calendar MAX_DATE = Calendar.of(2055, 12, 31);

    private final RangeMonthView mMonthView;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private OnCalendarClickListener mClickListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarRangeSelectListener mRangeListener;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonthView = createMonthView(context, attrs);
        mMonthView.setup(this);
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        java.util.Calendar now = java.util.Calendar.getInstance();
        mShowYear = now.get(java.util.Calendar.YEAR);
        mShowMonth = now.get(java.util.Calendar.MONTH) + 1;
    }

    private static RangeMonthView createMonthView(Context context, AttributeSet attrs) {
        String className = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    className = attrs.getAttributeValue(i);
                }
            }
        }
        if (className != null && !className.isEmpty()) {
            try {
                return (RangeMonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className + " is not a RangeMonthView", e);
            }
        }
        return new PlainMonthView(context);
    }

    static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    // ---- listeners

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mClickListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        mMonthView.invalidate();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    private boolean isRangeMode() {
        // Range mode follows only from a range listener being set in this stub, unlike haibin
        // CalendarView, where the select mode attribute or setSelectRangeMode chooses it.
        return mRangeListener != null;
    }

    // ---- state read by the month view

    int getShowYear() {
        return mShowYear;
    }

    int getShowMonth() {
        return mShowMonth;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(MIN_DATE) >= 0 && calendar.compareTo(MAX_DATE) <= 0;
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        if (isRangeMode()) {
            if (mRangeStart == null) {
                return false;
            }
            Calendar end = mRangeEnd == null ? mRangeStart : mRangeEnd;
            return calendar.compareTo(mRangeStart) >= 0 && calendar.compareTo(end) <= 0;
        }
        return calendar.equals(mSelected);
    }

    // ---- taps

    void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (mClickListener != null) {
                mClickListener.onCalendarClickOutOfRange(day);
            }
            if (isRangeMode()) {
                mRangeListener.onCalendarSelectOutOfRange(day);
            } else if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (isIntercepted(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (mClickListener != null) {
            mClickListener.onCalendarClick(day);
        }
        if (isRangeMode()) {
            // This stub has no minimum or maximum range length, so onSelectOutOfRange is never
            // called, unlike haibin CalendarView, which calls it when a chosen range is shorter or
            // longer than the limits set with setSelectRange.
            if (mRangeStart == null || mRangeEnd != null || day.compareTo(mRangeStart) < 0) {
                mRangeStart = day;
                mRangeEnd = null;
                mMonthView.invalidate();
                mRangeListener.onCalendarRangeSelect(day, false);
            } else {
                mRangeEnd = day;
                mMonthView.invalidate();
                mRangeListener.onCalendarRangeSelect(day, true);
            }
        } else {
            mSelected = day;
            mMonthView.invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(day, true);
            }
        }
    }

    // ---- selection

    /** Starts a new range at the day. */
    public void setSelectStartCalendar(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        mRangeStart = Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mRangeEnd = null;
        mMonthView.invalidate();
        if (mRangeListener != null) {
            mRangeListener.onCalendarRangeSelect(mRangeStart, false);
        }
    }

    /** Ends the range at the day; ignored without a start or before it. */
    public void setSelectEndCalendar(Calendar calendar) {
        if (calendar == null || mRangeStart == null || calendar.compareTo(mRangeStart) < 0) {
            return;
        }
        mRangeEnd = Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mMonthView.invalidate();
        if (mRangeListener != null) {
            mRangeListener.onCalendarRangeSelect(mRangeEnd, true);
        }
    }

    public void clearSelectRange() {
        mRangeStart = null;
        mRangeEnd = null;
        mMonthView.invalidate();
    }

    public void clearSingleSelect() {
        mSelected = null;
        mMonthView.invalidate();
    }

    /** The selected day, or a Calendar with year 0 when none is selected. */
    public Calendar getSelectedCalendar() {
        return mSelected == null ? new Calendar() : mSelected;
    }

    public void setSelectedCalendar(Calendar calendar) {
        mSelected = calendar == null ? null : Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mMonthView.invalidate();
        if (mSelected != null && mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    /** Every day from the range start to its end; only the start while no end is chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (mRangeStart == null) {
            return days;
        }
        Calendar end = mRangeEnd == null ? mRangeStart : mRangeEnd;
        for (Calendar d = mRangeStart; d.compareTo(end) <= 0; d = d.addDays(1)) {
            days.add(d);
        }
        return days;
    }

    // ---- months

    /** Shows the month of the given day. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
    }

    /** Shows today's month. */
    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
    }

    void scrollByMonths(int months) {
        Calendar target = Calendar.of(mShowYear, mShowMonth, 1).plusMonths(months);
        showMonth(target.getYear(), target.getMonth());
    }

    private void showMonth(int year, int month) {
        if (year == mShowYear && month == mShowMonth) {
            return;
        }
        mShowYear = year;
        mShowMonth = month;
        mMonthView.invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** The first day of the month shown. */
    public Calendar getCurrentMonthCalendar() {
        Calendar c = Calendar.of(mShowYear, mShowMonth, 1);
        c.setCurrentMonth(true);
        return c;
    }

    /** Today. */
    public Calendar getCurCalendar() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar c = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        c.setCurrentMonth(mShowYear == c.getYear() && mShowMonth == c.getMonth());
        return c;
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month (1-12). */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Plain day drawing: the selection filled, days that cannot be chosen greyed. */
    private static final class PlainMonthView extends RangeMonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                boolean isSelectedPre, boolean isSelectedNext) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                boolean isSelected, boolean isSelectedPre, boolean isSelectedNext) {
            boolean enabled = isInRange(calendar) && !onCalendarIntercept(calendar);
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : enabled ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
