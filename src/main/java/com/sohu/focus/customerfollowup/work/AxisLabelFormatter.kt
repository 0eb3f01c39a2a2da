/*
 * Formats the left axis labels. The topmost label, which the chart chooses from the flag for
 * drawing the top label, is shown as a whole number; every other value uses the axis's own decimal
 * count. The entry just below the top label serves as a floor for the rounding.
 */
package com.sohu.focus.customerfollowup.work

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

internal class AxisLabelFormatter(
    private val chart: BarChart,
) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val defaultFormat = DefaultAxisValueFormatter(chart.axisLeft.mDecimals)
        val defaultIntFormat = DefaultAxisValueFormatter(0)
        // coerceAtLeast(0) keeps the index valid when the axis has only one or two entries.
        val label = chart.axisLeft.mEntries[
            if (chart.axisLeft.isDrawTopYLabelEntryEnabled) {
                (chart.axisLeft.mEntryCount) - 1
            } else {
                (chart.axisLeft.mEntryCount) - 2
            }.coerceAtLeast(0)
        ]
        val yBottom = chart.axisLeft.mEntries[
            if (chart.axisLeft.isDrawTopYLabelEntryEnabled) {
                (chart.axisLeft.mEntryCount) - 2
            } else {
                (chart.axisLeft.mEntryCount) - 3
            }.coerceAtLeast(0)
        ]
        // The topmost label is shown as a whole number
        if (value == label) {
            // For positive values, adding 0.5 and truncating rounds half up. If that result is not
            // above the entry below, roundToInt on the shifted value is used instead. For example,
            // top 0.2 and below 0.1 gives 0.7, which truncates to 0; that is not above 0.1, so
            // roundToInt(0.7) gives "1".
            val shifted = value + 0.5
            var baseVal = shifted.toInt()
            if (!(baseVal > yBottom)) {
                baseVal = shifted.roundToInt()
            }
            return defaultIntFormat.getFormattedValue(baseVal.toFloat())
        }
        return defaultFormat.getFormattedValue(value)
    }
}
