/*
 * Touch handler that decides whether a view or its parent handles a scroll gesture. On a down
 * event the view claims the gesture. On later events it keeps the gesture only while vertical
 * movement exceeds horizontal movement.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.view.MotionEvent
import android.view.View

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData

internal class SmallScreenTouchListener(private val dataList: List<HSTableData>, private val view: View) : Function1<MotionEvent, Unit> {
    /**
     * Pixel coordinates of the last down event, truncated to Int; later moves and ups are measured
     * against them.
     */
    private var startX = 0
    private var startY = 0

    override fun invoke(motionEvent: MotionEvent) {
        // With five or fewer rows, no request is sent, so the parent's interception state stays as
        // it was.
        if (dataList.size <= 5) {
            return
        }
        val x: Int
        when (motionEvent.getAction()) {
            // MotionEvent.ACTION_DOWN
            0 -> {
                startX = motionEvent.getX().toInt()
                startY = motionEvent.getY().toInt() // 同样，更新起始Y坐标
                view.getParent().requestDisallowInterceptTouchEvent(true)
            } // 阻止父视图滚动
            // MotionEvent.ACTION_MOVE and MotionEvent.ACTION_UP
            1, 2 -> {
                x = motionEvent.getX().toInt()
                val y = motionEvent.getY().toInt()
                val deltaX = Math.abs(x - startX)
                val deltaY = Math.abs(y - startY)
                // For example, with a start of (100, 100), a point at (110, 140) gives deltaY 40 >
                // deltaX 10, so the parent stays blocked. A point at (150, 110) lets it intercept
                // again, and ties also go to the parent.
                if (deltaY > deltaX) {
                    view.getParent().requestDisallowInterceptTouchEvent(true) // 阻止父视图滚动
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
}
