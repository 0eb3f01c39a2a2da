// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: draws the x axis: the label values
// for the visible range (computeAxis), the labels (a label with line breaks is drawn as several lines), the grid
// lines and the axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Label values for the visible x range, at whole-number steps. */
    public void computeAxis(float min, float max) {
        // The step is fixed at 1 here; MPAndroidChart derives the interval from the label count
        // and granularity.
        mXAxis.computeAxisValues(min, max, 1f);
    }

    /** Height the labels need below (or above) the content, in pixels. */
    public float getLabelsHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        applyLabelPaint();
        int lines = 1;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            lines = Math.max(lines, mXAxis.getFormattedLabel(i).split("\n", -1).length);
        }
        return lines * Utils.lineHeight(mAxisLabelPaint) + Utils.convertDpToPixel(mXAxis.getYOffset());
    }

    protected void applyLabelPaint() {
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelPaint();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float yOffset = Utils.convertDpToPixel(mXAxis.getYOffset());
        int lines = 1;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            lines = Math.max(lines, mXAxis.getFormattedLabel(i).split("\n", -1).length);
        }
        float firstBaseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + yOffset - fm.ascent
                : mViewPortHandler.contentTop() - yOffset - lines * (fm.descent - fm.ascent) - fm.ascent;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.getPixelX(mXAxis.mEntries[i]);
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) {
                continue;
            }
            drawLabel(c, mXAxis.getFormattedLabel(i), x, firstBaseline, mAxisLabelPaint);
        }
    }

    /** Draws one label centred on x; y is the baseline of its first line. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, Paint paint) {
        float lineHeight = Utils.lineHeight(paint);
        String[] lines = formattedLabel.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            c.drawText(lines[i], x, y + i * lineHeight, paint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        // Fixed at 1dp here, unlike MPAndroidChart, which uses the grid line width set on the
        // axis.
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        Path path = new Path();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.getPixelX(mXAxis.mEntries[i]);
            if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
                continue;
            }
            path.moveTo(x, mViewPortHandler.contentTop());
            path.lineTo(x, mViewPortHandler.contentBottom());
        }
        c.drawPath(path, mGridPaint);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        // Fixed at 1dp here, unlike MPAndroidChart, which uses the axis line width set on the
        // axis.
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
