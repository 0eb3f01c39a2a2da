// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: a chart with x and y axes. It shows
// a window of the x range (all of it unless setVisibleXRange narrows it), which moveViewToX and a drag move.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    /**
     * Only stored: this stub has no pinch or double-tap zoom, while MPAndroidChart uses the flag
     * to allow scaling.
     */
    protected boolean mScaleEnabled = true;
    protected boolean mDragEnabled = true;
    /**
     * Only stored: a drag here never highlights entries, while MPAndroidChart can highlight the
     * entry under the finger during a drag when this is on.
     */
    protected boolean mHighlightPerDragEnabled = true;
    private float mVisibleXRangeMin;
    private float mVisibleXRangeMax = Float.MAX_VALUE;
    /** Left edge of the visible x window, in x units. */
    private float mViewLeft = -Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public XAxisRenderer getXAxisRenderer() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Padding added on each side of the data's x range. */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        float pad = getXPadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        // Both y axes get the minimum and maximum of all the data, while MPAndroidChart works out
        // each axis only from the data sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Width of the visible x window in x units. */
    public float getVisibleXRange() {
        float range = mXAxis.mAxisRange;
        float visible = Math.min(range, mVisibleXRangeMax);
        visible = Math.max(visible, mVisibleXRangeMin);
        return visible > 0f ? visible : 1f;
    }

    /** Shows at least minXRange and at most maxXRange x units at once. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMin = minXRange;
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    private float clampedViewLeft() {
        float max = Math.max(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - getVisibleXRange());
        return Math.max(mXAxis.mAxisMinimum, Math.min(mViewLeft, max));
    }

    /** Moves the visible window so that its left edge is at xValue (kept inside the axis range). */
    public void moveViewToX(float xValue) {
        mViewLeft = xValue;
        mViewLeft = clampedViewLeft();
        invalidate();
    }

    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum, clampedViewLeft());
    }

    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum, clampedViewLeft() + getVisibleXRange());
    }

    @Override
    protected boolean onDrag(MotionEvent me, float dx, float dy) {
        // Only mostly horizontal drags move this stub's chart. MPAndroidChart's drag can also pan
        // in y.
        if (!mDragEnabled || getVisibleXRange() >= mXAxis.mAxisRange || Math.abs(dx) < Math.abs(dy)) {
            return false;
        }
        float scale = mLeftAxisTransformer.getScaleX();
        if (scale <= 0f) {
            return false;
        }
        mViewLeft = clampedViewLeft() - dx / scale;
        mViewLeft = clampedViewLeft();
        invalidate();
        return true;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
            return null;
        }
        float xValue = mLeftAxisTransformer.getValueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue);
            if (e != null && Math.abs(e.getX() - xValue) < bestDistance) {
                bestDistance = Math.abs(e.getX() - xValue);
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        // This stub accepts an entry only within max(0.5, padding) x units of the tap, so a tap at
        // x 2.7 with entries at 2 and 3 picks 3, 0.3 away. MPAndroidChart takes the closest entry
        // in pixels, up to its max highlight distance of 500dp by default.
        return bestDistance <= Math.max(0.5f, getXPadding()) ? best : null;
    }

    protected void calculateOffsets() {
        float left = Utils.convertDpToPixel(mExtraLeftOffset) + mAxisRendererLeft.getLabelsWidth();
        float right = Utils.convertDpToPixel(mExtraRightOffset) + mAxisRendererRight.getLabelsWidth();
        float top = Utils.convertDpToPixel(mExtraTopOffset);
        float bottom = Utils.convertDpToPixel(mExtraBottomOffset);
        float labels = mXAxisRenderer.getLabelsHeight();
        // In this stub, any position other than BOTTOM adds the label height to the top.
        // MPAndroidChart adds it to both sides for BOTH_SIDED and to neither side for the inside
        // positions.
        if (mXAxis.getPosition() == com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM) {
            bottom += labels;
        } else {
            top += labels;
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right),
                Math.max(min, bottom));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        float low = getLowestVisibleX();
        float visible = getVisibleXRange();
        mXAxisRenderer.computeAxis(low, low + visible);
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrix(low, visible, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrix(low, visible, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);

        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clip);

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
    }
}
