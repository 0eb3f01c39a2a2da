// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: the touch gestures a chart
// reports (start and end of a touch, a tap, and each drag step with its distance in pixels).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * The library's interface also has long-press, double-tap, fling and scale callbacks.
 */
public interface OnChartGestureListener {
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartSingleTapped(MotionEvent me);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
