// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: a y axis (left or right) with its
// zero line and the room (10 % at each free end) it keeps above and below the data.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine;
    private final int mZeroLineColor = Color.GRAY;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    /** The top label is always drawn. */
    public boolean isDrawTopYLabelEntryEnabled() {
        return true;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - range * 0.1f;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + range * 0.1f;
        super.calculate(min, max);
        computeAxisValues(mAxisMinimum, mAxisMaximum, 0f);
    }
}
