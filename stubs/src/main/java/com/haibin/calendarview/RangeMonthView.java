// Stand-in for haibin CalendarView (com.haibin.calendarview, with the fork-only API the app uses), which is not served here:
// the month grid (a bar of week days, then six rows of seven days from Sunday; only the shown month's days are drawn).
// Subclasses draw each day through onDrawSelected, onDrawScheme and onDrawText with the protected paints and sizes,
// set up in onPreviewHook once the cell size is known. A tap on a day is handed to the CalendarView; a horizontal
// swipe moves a month.
//
// For a selected day (single selection, or a day of the selected range) the two flags after hasScheme are
// isSelectedPre (the day before is selected too) and isSelectedNext (the day after is selected too). onDrawText gets
// isSelected first, then the same two flags.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public abstract class RangeMonthView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    private final Paint mWeekPaint = new Paint();
    private final int mWeekBarHeight;
    private CalendarView mDelegate;
    private float mDownX;
    private float mDownY;

    public RangeMonthView(Context context) {
        super(context);
        mWeekBarHeight = (int) dp(36);
        textPaint(mCurMonthTextPaint, 0xFF222222, 15);
        textPaint(mOtherMonthTextPaint, 0xFFCCCCCC, 15);
        textPaint(mSchemeTextPaint, 0xFF222222, 15);
        textPaint(mSelectTextPaint, Color.WHITE, 15);
        textPaint(mWeekPaint, 0xFF999999, 12);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF134AED);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF134AED);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void textPaint(Paint p, int color, float sp) {
        p.setAntiAlias(true);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    void setup(CalendarView delegate) {
        mDelegate = delegate;
    }

    /** Called once the cell size is known, before drawing. */
    protected void onPreviewHook() {
    }

    /** True when the day lies within the calendar's date range. */
    protected boolean isInRange(Calendar calendar) {
        return mDelegate == null || mDelegate.isInRange(calendar);
    }

    /** True when the calendar's intercept listener blocks the day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate != null && mDelegate.isIntercepted(calendar);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected, boolean isSelectedPre, boolean isSelectedNext);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = mWeekBarHeight + 6 * (int) dp(56);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = Math.max(0, (h - mWeekBarHeight) / 6);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
    }

    private int firstCellOffset() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mDelegate.getShowYear(), mDelegate.getShowMonth() - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private Calendar dayAt(int day) {
        Calendar c = Calendar.of(mDelegate.getShowYear(), mDelegate.getShowMonth(), day);
        c.setCurrentMonth(true);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDelegate == null || mItemWidth == 0 || mItemHeight == 0) {
            return;
        }
        Paint.FontMetrics wf = mWeekPaint.getFontMetrics();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], i * mItemWidth + mItemWidth / 2f, mWeekBarHeight / 2f - (wf.ascent + wf.descent) / 2f,
                    mWeekPaint);
        }
        int offset = firstCellOffset();
        int days = CalendarView.daysInMonth(mDelegate.getShowYear(), mDelegate.getShowMonth());
        // Only the shown month is drawn; haibin's default mode also fills the grid with days from
        // the neighbouring months.
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            int x = (cell % 7) * mItemWidth;
            int y = mWeekBarHeight + (cell / 7) * mItemHeight;
            Calendar calendar = dayAt(d);
            boolean selected = mDelegate.isSelected(calendar);
            boolean pre = selected && mDelegate.isSelected(calendar.addDays(-1));
            boolean next = selected && mDelegate.isSelected(calendar.addDays(1));
            if (selected) {
                // hasScheme is always false and onDrawScheme never runs here; haibin's view calls
                // it for days with a scheme, and passes true for hasScheme.
                onDrawSelected(canvas, calendar, x, y, false, pre, next);
            }
            onDrawText(canvas, calendar, x, y, false, selected, pre, next);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDelegate == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                // A swipe past a quarter of the width jumps at once; haibin's calendar pages
                // months with a ViewPager.
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mDelegate.scrollByMonths(dx < 0 ? 1 : -1);
                    return true;
                }
                Calendar day = dayAtPoint(event.getX(), event.getY());
                if (day != null) {
                    mDelegate.onDayClick(day);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAtPoint(float px, float py) {
        if (mItemWidth == 0 || mItemHeight == 0 || py < mWeekBarHeight) {
            return null;
        }
        int col = Math.min(6, (int) (px / mItemWidth));
        int row = (int) ((py - mWeekBarHeight) / mItemHeight);
        int d = row * 7 + col - firstCellOffset() + 1;
        if (d < 1 || d > CalendarView.daysInMonth(mDelegate.getShowYear(), mDelegate.getShowMonth())) {
            return null;
        }
        return dayAt(d);
    }
}
