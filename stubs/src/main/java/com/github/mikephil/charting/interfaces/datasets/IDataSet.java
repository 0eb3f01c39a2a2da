// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: what charts and renderers read from a
// data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to the given x, or null when the set is empty. */
    T getEntryForXValue(float xValue);

    int getEntryIndex(T e);

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    int getColor(int index);

    int getValueTextColor(int index);

    float getValueTextSize();

    ValueFormatter getValueFormatter();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    boolean isVisible();
}
