/*
 * Reacts to pie slice selection by showing that slice's legend as the chart's center text and
 * storing its index in shared state, where -1 means nothing is selected.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class PieValueSelectedListener(
    private val chart: PieChart,
    private val legends: List<String>,
    private val pieHighlightIndex: MutableState<Int>
) : OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        // Each entry's data payload must be an Int legend index; a null entry or payload falls
        // back to 0.
        val pos: Int = (entry?.data ?: 0) as Int
        chart.centerText = legends[pos]
        pieHighlightIndex.value = pos
    }

    override fun onNothingSelected() {
        pieHighlightIndex.value = -1
    }

}
