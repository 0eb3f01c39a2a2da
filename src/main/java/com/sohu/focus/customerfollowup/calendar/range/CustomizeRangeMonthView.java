/*
 * Draws each day cell of a month grid for picking a date range, on top of the calendar library's
 * RangeMonthView, which supplies the cell size, the text baseline and the shared paints. The
 * library calls the three draw hooks once per cell. onPreviewHook builds the extra paints, and it
 * must run before those hooks, which read them. onDrawSelected paints the cell background,
 * onDrawScheme draws a ring on marked days, and onDrawText writes the day number or the today
 * label, plus a start or end tag under selected cells.
 */
package com.sohu.focus.customerfollowup.calendar.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

public class CustomizeRangeMonthView extends RangeMonthView {
    /**
     * Ring radius for marked days, set to two fifths of the smaller cell side. The integer
     * division runs first, so a 12 px side gives 12/5*2 = 4, not 4.8.
     */
    private int mRadius;

    /**
     * Small white paint, 9sp and centered, used only for the start and end tags below the day
     * number.
     */
    private Paint mTextPaint;

    /**
     * Flat fill that covers the whole cell rectangle.
     */
    private Paint mInRangeTPaint;

    /**
     * Copy of the current-month text paint with only its color changed, so it keeps that paint's
     * size and alignment.
     */
    private Paint mInRangeTextPaint;

    public CustomizeRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(sp2px(getContext(), 9));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);

        mInRangeTPaint = new Paint();
        mInRangeTPaint.setAntiAlias(true);
        mInRangeTPaint.setColor(Color.parseColor("#19134AED"));
        mInRangeTPaint.setStyle(Paint.Style.FILL);

        mInRangeTextPaint =  new Paint(mCurMonthTextPaint);
        mInRangeTextPaint.setColor(Color.parseColor("#222222"));

        // Switching the shared scheme paint to stroke makes onDrawScheme draw a ring rather than a
        // filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isInRange) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // With both flags true, only the flat range fill is drawn. Otherwise a rounded rectangle
        // with 2dp corners, in the library's selected paint, goes on top, with the range fill
        // beneath it when either flag is true.
        if(isSelected){
            if(isInRange){
                canvas.drawRect(x, y, x + mItemWidth, y +mItemHeight, mInRangeTPaint);

            }else {
                canvas.drawRect(x, y, x + mItemWidth, y +mItemHeight, mInRangeTPaint);
                canvas.drawRoundRect(x, y, x + mItemWidth, y + mItemHeight,
                        1.0f * dipToPx(getContext(), 2), 1.0f * dipToPx(getContext(), 2), mSelectedPaint);
            }
        }else{
            if(isInRange){
                canvas.drawRect(x, y, x + mItemWidth, y +mItemHeight, mInRangeTPaint);
            }
            canvas.drawRoundRect(x, y, x + mItemWidth, y + mItemHeight,
                    1.0f * dipToPx(getContext(), 2), 1.0f * dipToPx(getContext(), 2), mSelectedPaint);
        }
        // Returns false on every path, whichever branch drew.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected, boolean isInRange, boolean isRangeEnd) {
        // Uses the library's text baseline for this cell row, raised by 1dp.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;

        // inRange is recomputed from the calendar and is separate from the isInRange flag passed
        // in. isEnable is false for days the interceptor blocks, and those days take the
        // other-month paint.
        boolean inRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);

        String text = String.valueOf(calendar.getDay());
        // Today's cell shows a fixed label instead of its day number, in whichever paint the
        // branches below choose.
        if(calendar.isCurrentDay()){
            text = "今天";
        }
        if (isSelected) {
            canvas.drawText(text, cx, baselineY,
                    inRange && isInRange && isRangeEnd ? mInRangeTextPaint : mSelectTextPaint);
        }else if (hasScheme) {
            canvas.drawText(text, cx, baselineY,
                    calendar.isCurrentMonth() && inRange && isEnable  ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(text, cx, baselineY,
                    calendar.isCurrentMonth() && inRange && isEnable ? mCurMonthTextPaint: mOtherMonthTextPaint);
        }
        // Tag under a selected cell: the end-date label when isInRange is true and isRangeEnd is
        // false, the start-date label when isInRange is false, and nothing when both are true.
        if(isSelected){
            if(isInRange){
                if(!isRangeEnd) {
                    // The baseline sits font.bottom plus 2dp above the cell bottom, so the tag's
                    // descent stays inside the cell. For example, y 0, height 150, bottom 7 and
                    // 2dp = 6 give a baseline of 137.
                    Paint.FontMetrics font = mTextPaint.getFontMetrics();
                    canvas.drawText("结束日期", cx,
                            y + mItemHeight - font.bottom - dipToPx(getContext(), 2),
                            mTextPaint);
                }
            }else{
                Paint.FontMetrics font = mTextPaint.getFontMetrics();
                canvas.drawText("开始日期", cx,
                        y + mItemHeight - font.bottom - dipToPx(getContext(), 2),
                        mTextPaint);
            }
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: 2dp at density 2.75 is 5.5 + 0.5 =
     * 6.0, truncated to 6.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Scales sp by the font-scaled density and adds 0.5 but keeps the float, so 9sp at scaled
     * density 3 returns 27.5.
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale + 0.5f;
    }

}
