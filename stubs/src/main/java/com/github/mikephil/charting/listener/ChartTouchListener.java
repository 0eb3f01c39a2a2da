// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: the kinds of gesture a chart
// reports to its OnChartGestureListener.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {
    private ChartTouchListener() {
    }

    public enum ChartGesture {
        /**
         * The library also has zoom, rotate, fling, long-press and double-tap gestures.
         */
        NONE, DRAG, SINGLE_TAP
    }
}
