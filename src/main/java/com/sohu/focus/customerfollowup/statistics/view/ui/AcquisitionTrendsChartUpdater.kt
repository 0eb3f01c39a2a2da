/*
 * Fills the factory's chart with the loaded trend data each time it is invoked. It returns early
 * unless the loaded NewClient's timeType equals the currently selected timeType, so data for
 * another period is never drawn. In the six-month view the x positions are list indices labelled
 * through MonthLabelFormatter. Otherwise x is the number of days since the first entry, and
 * AcquisitionTrendsDateFormatter turns it back into a date from the shared start holder.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.sohu.focus.customerfollowup.chart.CustomBarChartRender
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.statistics.view.model.NewClient
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.widget.theme.COLOR_12C2C1
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

internal class AcquisitionTrendsChartUpdater(val trendData: State<NewClient?>, val timeType: MutableState<RankTimeType>, val viewModel: ClientAnalysisVM) : (BarChart) -> Unit {
    override fun invoke(chart: BarChart) {
        if (trendData.value?.timeType != timeType.value) return
        // The guard above only passes when trendData.value is non-null, because a null value
        // yields a null timeType.
        val data = trendData.value!!.data!!
        // A mutable holder for the first data item, handed to the date formatter so its labels
        // count days from that item.
        val start = Ref.ObjectRef<Data?>()
        val values = ArrayList<BarEntry>()
        // A bar count decides the corner radius: seven bars get 24 and thirty bars get 8.
        if (data.size < 10) {
            (chart.renderer as CustomBarChartRender).setRadius(24)
        } else {
            (chart.renderer as CustomBarChartRender).setRadius(8)
        }

        // When every value is null or zero, the axis is fixed at 0 to 1 with exactly six labels.
        // Otherwise the library picks the maximum again from the data.
        if (data.sumOf { it.value ?: 0 } == 0) {
            chart.axisLeft.setLabelCount(6, true)
            chart.axisLeft.axisMaximum = 1f
        } else {
            chart.axisLeft.setLabelCount(6, false)
            chart.axisLeft.resetAxisMaximum()
        }
        val map = HashMap<Float, String>()
        if (viewModel.trendTimeType.value == RankTimeType.TIME_SIX_MONTH) {
            // Items with no name are skipped but still use up their index, which leaves an empty
            // slot at that x.
            for ((i, d) in data.withIndex()) {
                if (d.name.isNullOrEmpty()) continue
                val f = i.toFloat()
                // The map keeps the name before the leading zero is stripped, so "05" labels x as
                // "05". The Data held by the entry becomes "5".
                map[f] = d.name!!
                val entry = BarEntry(f, d.value?.toFloat() ?: 0f , d)
                d.name = if (d.name!!.startsWith("0")) {
                    d.name!!.substring(1)
                } else d.name
                values.add(entry)
            }
            chart.xAxis.valueFormatter = MonthLabelFormatter(map)
        } else {
            for ((i, d) in data.withIndex()) {
                // Only the item at index 0 becomes the start, even if its name is empty. In that
                // case every item is skipped.
                if (i == 0) {
                    start.element = d
                }
                if (start.element?.name.isNullOrEmpty() || d.name.isNullOrEmpty()) continue
                // For example, an item three days after the first gets x = 3.
                values.add(BarEntry(DateUtils.getDaysBetween(start.element?.name!!, d.name!!), d.value?.toFloat() ?: 0f, d))
            }
            chart.xAxis.valueFormatter = AcquisitionTrendsDateFormatter(start as Ref.ObjectRef<Data>)
        }
        chart.axisLeft.valueFormatter = LeftAxisValueFormatter(chart)
        // Reuses the existing dataset by swapping its values. The highlight is cleared so the
        // marker cannot point at an entry that was replaced.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.highLightColor = COLOR_12C2C1.toArgb()
            set1.values = values
            chart.data.notifyDataChanged()
            chart.highlightValue(null)
            chart.animateY(500)
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a label
            val set1 = BarDataSet(values, "Data Set")
            set1.highLightColor = COLOR_12C2C1.toArgb()
            set1.color = color_134AED.toArgb()
            set1.setDrawValues(false)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1) // add the data sets
            // create a data object with the data sets
            val data = BarData(dataSets)
            // The width is in x-axis units, so with one unit per slot each bar fills 30% of it.
            data.barWidth = 0.3f
            // set data
            chart.animateY(500)
            chart.data = data
            chart.setFitBars(false)
        }
        // Redraws the chart in both branches.
        chart.invalidate() // refresh
    }
}
