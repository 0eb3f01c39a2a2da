// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: told when a tap (or a call to
// highlightValue with a listener) selects an entry or clears the selection.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
