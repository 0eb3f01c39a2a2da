// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: an axis: its range, the label
// values computed for it (mEntries, mEntryCount, mDecimals), its formatter and how it is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected DashPathEffect mGridDashPathEffect;
    protected ValueFormatter mAxisValueFormatter;
    private DefaultAxisValueFormatter mDefaultFormatter;
    private int mDefaultFormatterDecimals = -1;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force, exactly count labels are spread evenly from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        mGridDashPathEffect = effect;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /** The maximum follows the data again. */
    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter;
        }
        if (mDefaultFormatter == null || mDefaultFormatterDecimals != mDecimals) {
            mDefaultFormatter = new DefaultAxisValueFormatter(mDecimals);
            mDefaultFormatterDecimals = mDecimals;
        }
        return mDefaultFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    /** Sets the axis range from the data range, keeping a custom minimum or maximum. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // When min equals max, MPAndroidChart widens both ends by 1. This stub moves only one end:
        // the maximum, unless it was set by hand. For example, data 5..5 gives 5..6 here but 4..6
        // in the library.
        if (max - min == 0f) {
            if (!mCustomAxisMax) {
                max += 1f;
            } else {
                min -= 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Fills mEntries with the label values for the range min..max: evenly spread when labels are
     * forced, otherwise every multiple of a round interval (1, 2 or 5 times a power of ten, at
     * least minInterval) that lies in the range.
     */
    public void computeAxisValues(float min, float max, float minInterval) {
        double range = Math.abs(max - min);
        // For a zero or infinite range, or a label count of zero, the library's axis renderer
        // leaves no entries at all. This stub still gives one entry at min with zero decimals.
        if (mLabelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[]{min};
            mEntryCount = 1;
            mDecimals = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntryCount = mLabelCount;
            mEntries = new float[mEntryCount];
            for (int i = 0; i < mEntryCount; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / mLabelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            interval = 10 * magnitude;
            // The library rounds the raw interval to one significant digit, so steps of 3 or 4
            // times a power of ten can occur, and only digits above 5 move to the next power. This
            // stub allows only 1, 2 or 5. For example, range 18 with 6 labels gives a raw interval
            // of 3: the library uses 3, but this loop picks 5.
            for (double step : new double[]{1, 2, 5}) {
                if (step * magnitude >= raw) {
                    interval = step * magnitude;
                    break;
                }
            }
            interval = Math.max(interval, minInterval);
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int count = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
            if (count == 0) {
                mEntries = new float[]{min};
                mEntryCount = 1;
            } else {
                mEntries = new float[count];
                mEntryCount = count;
                for (int i = 0; i < count; i++) {
                    double v = first + i * interval;
                    mEntries[i] = v == 0.0 ? 0f : (float) v;
                }
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }
}
