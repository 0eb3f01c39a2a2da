// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: a pie (or ring) chart. Slices start
// at the top and go clockwise; a tap on a slice highlights it (the highlight's x is the slice index) and tells the
// listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private int mTransparentCircleAlpha = 100;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private boolean mDrawCenterText = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * The real PieChart computes its slice angles in this method. This stub leaves it empty and
     * works the angles out on every call to getDrawAngles instead.
     */
    @Override
    protected void calcMinMax() {
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public float getCenterTextSize() {
        return mCenterTextSize;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public int getCenterTextColor() {
        return mCenterTextColor;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public boolean isDrawCenterText() {
        return mDrawCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Room kept around the pie for a selected slice to stand out, in pixels. */
    private float getSelectionShiftPx() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        return set == null ? 0f : Utils.convertDpToPixel(set.getSelectionShift());
    }

    public MPPointF getCenterCircleBox() {
        return mViewPortHandler.getContentCenter();
    }

    public float getRadius() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.max(0f, Math.min(c.width(), c.height()) / 2f - getSelectionShiftPx());
    }

    /** Sweep of each slice in degrees, scaled by the animation phase. */
    public float[] getDrawAngles() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return new float[0];
        }
        float sum = mData.getYValueSum();
        float[] angles = new float[set.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            // The library keeps its draw angles free of the animation phase and applies phaseY in
            // the renderer, and it sums absolute entry values. This stub multiplies each sweep by
            // phaseY and uses the raw value, so touches during an animation map to the shrunken
            // slices.
            angles[i] = sum == 0f ? 0f : set.getEntryForIndex(i).getValue() / sum * 360f * mAnimator.getPhaseY();
        }
        return angles;
    }

    @Override
    protected Entry entryFor(float x, int dataSetIndex) {
        PieDataSet set = mData.getDataSetByIndex(dataSetIndex);
        return set == null ? null : set.getEntryForIndex((int) x);
    }

    @Override
    protected Highlight highlightFor(float x, int dataSetIndex, Entry e) {
        return new Highlight((int) x, e.getY(), dataSetIndex);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointF center = getCenterCircleBox();
        float dx = x - center.x;
        float dy = y - center.y;
        if (Math.hypot(dx, dy) > getRadius() || mData.getDataSet() == null) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // The library also subtracts the chart's current rotation angle, which dragging can
        // change. This stub measures only from the fixed START_ANGLE, and the stored rotation flag
        // plays no part in this lookup.
        angle = (angle - PieChartRenderer.START_ANGLE + 720f) % 360f;
        float[] angles = getDrawAngles();
        float start = 0f;
        for (int i = 0; i < angles.length; i++) {
            if (angle >= start && angle < start + angles[i]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
            start += angles[i];
        }
        return null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(min + Utils.convertDpToPixel(mExtraLeftOffset),
                min + Utils.convertDpToPixel(mExtraTopOffset), min + Utils.convertDpToPixel(mExtraRightOffset),
                min + Utils.convertDpToPixel(mExtraBottomOffset));
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        ((PieChartRenderer) mRenderer).drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }
}
