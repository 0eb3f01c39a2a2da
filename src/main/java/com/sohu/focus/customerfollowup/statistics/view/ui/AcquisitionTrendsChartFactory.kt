/*
 * Builds the bar chart view for the acquisition trend, with no data yet;
 * AcquisitionTrendsChartUpdater fills it later. It installs a CustomBarChartRender, and the
 * updater casts the chart's renderer back to that class to resize bar corners, so the renderer
 * must stay that type. Axes, marker, legend and scrolling are configured once here.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.sohu.focus.customerfollowup.chart.CustomBarChartRender
import com.sohu.focus.customerfollowup.chart.MyMarkerView
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

internal object AcquisitionTrendsChartFactory : (Context) -> BarChart {

    override fun invoke(context: Context): BarChart {

        val chart = BarChart(context).apply {
            description.isEnabled = false
            extraBottomOffset = 30f
            extraLeftOffset = 12f
            setScaleEnabled(false)
            // Replaces the default renderer. The radius of 25 lasts only until the updater sets 24
            // or 8 for the current data size.
            val chartRender = CustomBarChartRender(this, animator, viewPortHandler)
            chartRender.setRadius(25)
            renderer = chartRender
        }
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            this@apply.textSize = 12f
            this@apply.textColor = color_999999.toArgb()
            this@apply.axisLineColor = color_E5E5E5.toArgb()
        }
        chart.axisRight.isEnabled = false
        chart.axisLeft.apply {
            setDrawGridLines(false)
            setDrawZeroLine(false)
            setDrawAxisLine(false)
            // Pinning the minimum at 0 keeps bars growing from the baseline even when all values
            // are small.
            axisMinimum = 0f
            this@apply.textSize = 12f
            this@apply.textColor = color_999999.toArgb()
        }
        // The marker shows details for a highlighted bar; the updater clears any highlight on each
        // data change.
        chart.marker = MyMarkerView(context).apply {
            // set the marker to the chart
            chartView = chart
        }

        // 将图例关闭
        chart.legend.isEnabled = false
        // Lets the chart view take part in nested scrolling with its parent.
        ViewCompat.setNestedScrollingEnabled(chart, true)

        return chart
    }
}
