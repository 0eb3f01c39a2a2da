/*
 * Formats left-axis labels using the axis's current decimal count, except for the top label entry,
 * which is shown with no decimals. The top value is rounded so that it still reads above the label
 * below it.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class LeftAxisValueFormatter(val chart: BarChart) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val defAxis = DefaultAxisValueFormatter(chart.axisLeft.mDecimals)
        val customAxis = DefaultAxisValueFormatter(0)
        // With six entries, drawing the top label gives index 6, so entry 5 is used; otherwise
        // entry 4 is used. Indices are clamped to 0 when there are few entries.
        val lastLabelIndex = if (chart.axisLeft.isDrawTopYLabelEntryEnabled) chart.axisLeft.mEntryCount else chart.axisLeft.mEntryCount - 1
        val lastLabelEntry = chart.axisLeft.mEntries[if (lastLabelIndex > 0) lastLabelIndex - 1 else 0]
        val secondLastLabelEntry = chart.axisLeft.mEntries[if (lastLabelIndex > 1) lastLabelIndex - 2 else 0]
        return if (value == lastLabelEntry) {
            // For a top of 2.5 above 2.0, truncating 3.0 gives 3, which shows "3". For a top of
            // 0.2 above 0.0, the truncation gives 0, which is not larger, so roundToInt(0.7) shows
            // "1".
            val axisNum = (value + 0.5).toInt()
            customAxis.getFormattedValue(if (axisNum > secondLastLabelEntry) axisNum.toFloat() else (value + 0.5).roundToInt().toFloat())
        } else {
            defAxis.getFormattedValue(value)
        }
    }
}
