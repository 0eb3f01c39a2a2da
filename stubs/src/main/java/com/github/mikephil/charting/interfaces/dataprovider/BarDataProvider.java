// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: what a bar renderer reads from its
// chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
