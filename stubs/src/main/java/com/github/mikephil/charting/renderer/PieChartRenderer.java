// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: draws the slices of a pie, the
// selected slice pushed out by the data set's selection shift, the hole with its translucent ring, the centre text,
// and slice values and labels when they are on.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    /** Slices start at the top. */
    public static final float START_ANGLE = 270f;

    protected final PieChart mChart;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawSlice(Canvas c, float startAngle, float sweep, float radius, float sliceSpaceDp, int color) {
        MPPointF center = mChart.getCenterCircleBox();
        mOval.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        // The gap is cut from the arc's angle here, unlike MPAndroidChart, which builds each slice
        // as a path; for example 2dp at 2x density on a 200px radius trims about 1.15 degrees.
        float gap = radius > 0f ? (float) Math.toDegrees(Utils.convertDpToPixel(sliceSpaceDp) / radius) : 0f;
        float drawSweep = sweep > gap ? sweep - gap : sweep;
        mRenderPaint.setColor(color);
        c.drawArc(mOval, startAngle + (sweep - drawSweep) / 2f, drawSweep, true, mRenderPaint);
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isVisible()) {
            return;
        }
        float[] angles = mChart.getDrawAngles();
        // Fixed start here; MPAndroidChart starts at the chart's rotation angle (default 270) and
        // scales the angles by the animator's phases.
        float angle = START_ANGLE;
        // Counts entries, while MPAndroidChart drops the gap only when at most one slice has a
        // non-zero value.
        boolean single = set.getEntryCount() <= 1;
        for (int i = 0; i < angles.length; i++) {
            drawSlice(c, angle, angles[i], mChart.getRadius(), single ? 0f : set.getSliceSpace(), set.getColor(i));
            angle += angles[i];
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isHighlightEnabled() || indices == null) {
            return;
        }
        float[] angles = mChart.getDrawAngles();
        for (Highlight h : indices) {
            int index = (int) h.getX();
            if (index < 0 || index >= angles.length) {
                continue;
            }
            float start = START_ANGLE;
            for (int i = 0; i < index; i++) {
                start += angles[i];
            }
            // The shift is in dp here and converted; MPAndroidChart's setSelectionShift already
            // stores pixels.
            float radius = mChart.getRadius() + Utils.convertDpToPixel(set.getSelectionShift());
            drawSlice(c, start, angles[index], radius, set.getEntryCount() <= 1 ? 0f : set.getSliceSpace(),
                    set.getColor(index));
            MPPointF center = mChart.getCenterCircleBox();
            double mid = Math.toRadians(start + angles[index] / 2f);
            h.setDraw(center.x + (float) (radius * Math.cos(mid)), center.y + (float) (radius * Math.sin(mid)));
        }
    }

    /** The hole, its translucent ring, and the centre text. */
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = radius * mChart.getHoleRadius() / 100f;
        if (mChart.isDrawHoleEnabled() && holeRadius > 0f) {
            int alpha = mChart.getTransparentCircleAlpha();
            if (alpha > 0) {
                mHolePaint.setColor(Color.argb(alpha, 255, 255, 255));
                // The ring is fixed at 1.1 times the hole, matching the library defaults of 55 and
                // 50 percent, but MPAndroidChart reads the chart's transparent circle radius.
                c.drawCircle(center.x, center.y, Math.min(radius, holeRadius * 1.1f), mHolePaint);
            }
            mHolePaint.setColor(Color.WHITE);
            c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterText() && text != null && text.length() > 0) {
            mCenterTextPaint.setColor(mChart.getCenterTextColor());
            mCenterTextPaint.setTextSize(Utils.convertDpToPixel(mChart.getCenterTextSize()));
            Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
            c.drawText(text.toString(), center.x, center.y - (fm.ascent + fm.descent) / 2f, mCenterTextPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || !set.isVisible()) {
            return;
        }
        boolean values = set.isDrawValuesEnabled();
        boolean labels = mChart.isDrawEntryLabelsEnabled();
        if (!values && !labels) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float textRadius = (radius + holeRadius) / 2f;
        float sum = data.getYValueSum();
        float[] angles = mChart.getDrawAngles();
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        float lineHeight = Utils.lineHeight(mValuePaint);
        float angle = START_ANGLE;
        for (int i = 0; i < angles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + angles[i] / 2f);
            float x = center.x + (float) (textRadius * Math.cos(mid));
            float y = center.y + (float) (textRadius * Math.sin(mid));
            mValuePaint.setColor(set.getValueTextColor(i));
            if (values) {
                float v = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getValue() / sum * 100f : e.getValue();
                c.drawText(set.getValueFormatter().getFormattedValue(v), x, y, mValuePaint);
            }
            if (labels && e.getLabel() != null) {
                c.drawText(e.getLabel(), x, values ? y + lineHeight : y, mValuePaint);
            }
            angle += angles[i];
        }
    }
}
