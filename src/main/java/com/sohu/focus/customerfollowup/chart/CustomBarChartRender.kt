package com.sohu.focus.customerfollowup.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer that rounds the top corners of each bar; the bottom stays square on the axis.
 */
class CustomBarChartRender(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /** Corner radius in pixels. */
    private var radius = 0f

    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
    }

    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        // A radius larger than half the bar would bend the sides, so it is capped there.
        val r = minOf(radius, bar.width() / 2f, bar.height())
        // A bar of zero width or height, or a radius of 0, is drawn as a plain rectangle.
        if (r <= 0f) {
            c.drawRect(bar, paint)
            return
        }
        // Example: radius 20 on a bar 30 wide and 12 tall gives r = 12. The bottom strip, r tall,
        // then covers the two lower rounded corners.
        c.drawRoundRect(bar, r, r, paint)
        // Squares off the bottom corners again.
        c.drawRect(bar.left, bar.bottom - r, bar.right, bar.bottom, paint)
    }
}
