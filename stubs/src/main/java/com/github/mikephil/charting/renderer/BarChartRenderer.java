// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: draws bars, their value texts and the
// highlighted bars. Each bar goes through drawBar, which subclasses override to change the bar's shape.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /**
     * Bar shadows and borders are never drawn here, and only phaseY of the animator is applied,
     * unlike MPAndroidChart.
     */
    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Always the left axis here; MPAndroidChart takes the transformer of each set's own axis
        // dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            if (!barRect(trans, dataSet.getEntryForIndex(j))) {
                continue;
            }
            mRenderPaint.setColor(dataSet.getColor(j));
            drawBar(c, mBarRect, mRenderPaint);
        }
    }

    /** Puts the pixel rectangle of the entry's bar in mBarRect; false when it lies outside the content. */
    protected boolean barRect(Transformer trans, BarEntry e) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        float y = e.getY() * mAnimator.getPhaseY();
        mBarRect.set(e.getX() - half, Math.max(y, 0f), e.getX() + half, Math.min(y, 0f));
        trans.rectValueToPixel(mBarRect);
        return mBarRect.right >= mViewPortHandler.contentLeft() && mBarRect.left <= mViewPortHandler.contentRight();
    }

    /** Draws one bar in pixels. */
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float gap = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            float textHeight = Utils.lineHeight(mValuePaint);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!barRect(trans, e)) {
                    continue;
                }
                boolean positive = e.getY() >= 0;
                float y;
                if (mChart.isDrawValueAboveBarEnabled()) {
                    y = positive ? mBarRect.top - gap : mBarRect.bottom + gap + textHeight;
                } else {
                    y = positive ? mBarRect.top + gap + textHeight : mBarRect.bottom - gap;
                }
                mValuePaint.setColor(set.getValueTextColor(j));
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), mBarRect.centerX(), y, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) {
            return;
        }
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX());
            if (e == null || !barRect(trans, e)) {
                continue;
            }
            int color = set.getHighLightColor();
            // Alpha is fixed at 120 here; MPAndroidChart takes the data set's highlight alpha,
            // whose default is 120.
            mHighlightPaint.setColor(Color.argb(120, Color.red(color), Color.green(color), Color.blue(color)));
            drawBar(c, mBarRect, mHighlightPaint);
            h.setDraw(mBarRect.centerX(), mBarRect.top);
        }
    }
}
