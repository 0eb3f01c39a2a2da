package com.sohu.focus.customerfollowup.chart

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Touch listener for a chart: a finger that drags switches highlighting off, so scrolling the
 * bars does not select them, and lifting it switches highlighting back on for the next tap.
 */
class ChartFingerTouchListener(private val listener: HighlightListener) : View.OnTouchListener {

    interface HighlightListener {
        fun enableHighlight()
        fun disableHighlight()
    }

    private var downX = 0f
    private var downY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Every touch starts enabled, so a tap after an earlier drag still highlights.
                listener.enableHighlight()
            }
            MotionEvent.ACTION_MOVE -> {
                // The touch slop keeps finger jitter during a tap from counting as a drag.
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                // This is the straight-line distance from the down point. Once past the slop,
                // highlighting stays off until the finger lifts, even if it moves back.
                if (Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > slop) {
                    listener.disableHighlight()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener.enableHighlight()
        }
        // The chart still handles the touch itself.
        return false
    }
}
