/*
 * Builds a MotionEvent callback that reports the start and end of a touch on a list. It keeps the
 * down position in file-level variables.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * These are shared by every handler this file returns, so a newer touch overwrites the earlier
 * start point.
 */
internal var startX = 0
internal var startY = 0

internal fun touchListHandler(
    onTouchListStart: () -> Unit,
    onTouchListEnd: () -> Unit,
    view: View
): (MotionEvent) -> Unit = { event ->
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX = event.x.toInt()
            startY = event.y.toInt()
            onTouchListStart()
        }
        MotionEvent.ACTION_UP -> {
            val endX = event.x.toInt()
            val endY = event.y.toInt()
            abs(endX - startX)
            abs(endY - startY)
            onTouchListEnd()
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
    }
}
