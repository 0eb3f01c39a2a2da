// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: draws a y axis: labels beside the
// content, grid lines, the zero line and the axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean drawsLabels() {
        return mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled();
    }

    /** Width the labels need beside the content, in pixels. */
    public float getLabelsWidth() {
        if (!drawsLabels()) {
            return 0f;
        }
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mYAxis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return width + Utils.convertDpToPixel(mYAxis.getXOffset());
    }

    public void renderAxisLabels(Canvas c) {
        if (!drawsLabels()) {
            return;
        }
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mYAxis.getTextSize()));
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        // Labels always sit outside the content here, and the axis label position is never read,
        // unlike MPAndroidChart, which can also draw them inside the chart.
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float offset = Utils.convertDpToPixel(mYAxis.getXOffset());
        float x = left ? mViewPortHandler.contentLeft() - offset : mViewPortHandler.contentRight() + offset;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = mTrans.getPixelY(mYAxis.mEntries[i]) - (fm.ascent + fm.descent) / 2f;
            c.drawText(mYAxis.getFormattedLabel(i), x, y, mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        // Grid, zero and axis lines are always stroked 1 dp wide in this stub, unlike
        // MPAndroidChart, which takes each width from the axis (getGridLineWidth,
        // getZeroLineWidth, getAxisLineWidth).
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mYAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mYAxis.getGridColor());
            mLinePaint.setPathEffect(mYAxis.getGridDashPathEffect());
            Path path = new Path();
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                float y = mTrans.getPixelY(mYAxis.mEntries[i]);
                path.moveTo(mViewPortHandler.contentLeft(), y);
                path.lineTo(mViewPortHandler.contentRight(), y);
            }
            c.drawPath(path, mLinePaint);
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            mLinePaint.setColor(mYAxis.getZeroLineColor());
            mLinePaint.setPathEffect(null);
            float y = mTrans.getPixelY(0f);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mLinePaint.setColor(mYAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setPathEffect(null);
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }
}
