/*
 * Renders the cells of a month grid used to choose a date range, extending the calendar library's
 * RangeMonthView, which owns the cell geometry, the text baseline and the shared paints and calls
 * the draw hooks for every cell. onPreviewHook prepares the tag, range-fill and range-text paints
 * and sets the scheme paint to stroke, and the draw hooks depend on these fields being set first.
 * onDrawSelected lays down the background, onDrawScheme circles marked days, and onDrawText writes
 * the day number or the today label, adding a start or end tag under selected cells.
 */
package com.sohu.focus.customerfollowup.calendar.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

public class FocusRangeMonthView extends RangeMonthView {
    /**
     * Circle radius for marked days. Integer division truncates before doubling, so a 100 px side
     * gives 100/5*2 = 40, while a 12 px side gives 4.
     */
    private int mRadius;

    /**
     * Centered white 9sp paint used only to write the start and end tags beneath the day number.
     */
    private Paint mSelectedTagPaint;

    /**
     * Fill paint drawn over the full cell rectangle.
     */
    private Paint mInRangeTPaint;

    /**
     * Built as a copy of the current-month text paint and recolored, so it inherits that paint's
     * size and alignment.
     */
    private Paint mInRangeTextPaint;

    public FocusRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        mSelectedTagPaint = new Paint();
        mSelectedTagPaint.setAntiAlias(true);
        mSelectedTagPaint.setTextSize(sp2px(getContext(), 9));
        mSelectedTagPaint.setColor(0xFFFFFFFF);
        mSelectedTagPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedTagPaint.setStyle(Paint.Style.FILL);

        mInRangeTPaint = new Paint();
        mInRangeTPaint.setAntiAlias(true);
        mInRangeTPaint.setColor(Color.parseColor("#19134AED"));
        mInRangeTPaint.setStyle(Paint.Style.FILL);

        mInRangeTextPaint =  new Paint(mCurMonthTextPaint);
        mInRangeTextPaint.setColor(Color.parseColor("#222222"));

        // With stroke style, the circle in onDrawScheme is an outline, not a solid disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isInRange) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Both flags true draws only the flat range fill. Any other case also draws a 2dp-cornered
        // rounded rectangle in the library's selected paint on top, and the range fill goes
        // underneath when one of the two flags is true.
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
        // Always reports false, whatever was drawn.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected, boolean isInRange, boolean isRangeEnd) {
        // Text baseline for this row from the base view, moved up by 1dp.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;

        // inRange is derived again from the calendar, independent of the isInRange argument.
        // isEnable turns false for days the interceptor rejects, and those days fall to the
        // other-month paint.
        boolean inRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);

        String text = String.valueOf(calendar.getDay());
        // The current day shows a fixed label rather than its number. The paint is still picked by
        // the branches below.
        if(calendar.isCurrentDay()){
            text = "今天";
        }
        // A selected cell uses the range text paint only when both range checks pass and
        // isRangeEnd is true. Otherwise it uses the library's selected text paint.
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
        // Selected cells get one tag at most: the end-date label for isInRange true with
        // isRangeEnd false, the start-date label for isInRange false, and none when both are true.
        if(isSelected){
            if(isInRange){
                if(!isRangeEnd) {
                    // The tag baseline is the cell bottom minus font.bottom minus 2dp. With y 0,
                    // height 150, bottom 7 and 2dp = 6, it lands at 137, keeping descenders inside
                    // the cell.
                    Paint.FontMetrics font = mSelectedTagPaint.getFontMetrics();
                    canvas.drawText("结束日期", cx,
                            y + mItemHeight - font.bottom - dipToPx(getContext(), 2),
                            mSelectedTagPaint);
                }
            }else{
                Paint.FontMetrics font = mSelectedTagPaint.getFontMetrics();
                canvas.drawText("开始日期", cx,
                        y + mItemHeight - font.bottom - dipToPx(getContext(), 2),
                        mSelectedTagPaint);
            }
        }
    }

    /**
     * Rounds dp to the nearest whole pixel by adding 0.5 before the int cast: 2dp at density 1.5
     * gives 3.0 + 0.5 = 3.5, which becomes 3.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Multiplies sp by scaledDensity and adds 0.5 without truncating, so 9sp at scaled density 2
     * returns 18.5.
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale + 0.5f;
    }

}
