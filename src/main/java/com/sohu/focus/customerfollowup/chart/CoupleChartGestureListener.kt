package com.sohu.focus.customerfollowup.chart

import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Watches drags on a chart and reports when one ends with the view at the left edge of the
 * loaded data, where older data can be loaded in front of it.
 */
class CoupleChartGestureListener(
    private val chart: BarLineChartBase<*>,
    private val edgeListener: OnEdgeListener
) : OnChartGestureListener {

    interface OnEdgeListener {
        /** x is the lowest visible x; left is true for the left (oldest) edge. */
        fun edgeLoad(x: Float, left: Boolean)
    }

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // Only drags count, so flings and zooms that end at the edge load nothing.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.DRAG) return
        // A chart with no data has no edge to load against.
        val data = chart.data ?: return
        val lowest = chart.lowestVisibleX
        // Bars are centred on whole x values, so half a bar before the first one is the edge.
        if (lowest <= data.xMin + 0.5f) {
            // This fires on every drag that ends near the edge, so the listener must tolerate
            // repeated calls for the same edge.
            edgeListener.edgeLoad(lowest, true)
        }
    }

    override fun onChartSingleTapped(me: MotionEvent) {
    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
    }
}
