// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: a data set of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        // The highlight stays orange; the library's BarDataSet sets it to black.
        super(values, label);
    }
}
