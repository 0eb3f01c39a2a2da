/*
 * Builds the bar chart that shows the acquisition trend, before any data is loaded. Only the left
 * axis is kept, starting at 0, and there is no legend, description or zoom. The rounded-bar
 * renderer set here is required, because AcquisitionChartUpdater casts the chart's renderer to
 * CustomBarChartRender and changes its radius on every update.
 */
package com.sohu.focus.customerfollowup.work

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.sohu.focus.customerfollowup.chart.CustomBarChartRender
import com.sohu.focus.customerfollowup.chart.MyMarkerView
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

internal object AcquisitionChartFactory : (Context) -> BarChart {
    override fun invoke(ctx: Context): BarChart {
        return BarChart(ctx).apply {
            description.isEnabled = false
            // The extra bottom and left offsets leave room around the 12sp axis labels.
            extraBottomOffset = 30f
            extraLeftOffset = 12f
            setScaleEnabled(false)
            // The radius of 25 is only a starting value; each update resets it to 24 or 8,
            // depending on the bar count.
            renderer = CustomBarChartRender(this, this.animator, this.viewPortHandler).apply { setRadius(25) }
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textSize = 12f
            xAxis.textColor = color_999999.toArgb()
            xAxis.axisLineColor = color_E5E5E5.toArgb()
            axisRight.isEnabled = false
            axisLeft.setDrawGridLines(false)
            axisLeft.setDrawZeroLine(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.axisMinimum = 0F
            axisLeft.textSize = 12f
            axisLeft.textColor = color_999999.toArgb()
            // The marker needs a reference back to this chart so it can draw the popup for the
            // highlighted bar.
            marker = MyMarkerView(ctx).also { it.chartView = this }
            legend.isEnabled = false
            // Nested scrolling is turned on so the chart still works inside a scrolling parent.
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
    }
}
