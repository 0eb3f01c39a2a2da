/*
 * Fills the bar chart with the current trend data. It decides how the x axis is built, attaches
 * matching axis formatters, and then either updates the existing data set or creates the first
 * one. The Ref named first is shared with FirstDateAxisFormatter, which reads it later, when the
 * axis labels are drawn.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.sohu.focus.customerfollowup.chart.CustomBarChartRender
import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.theme.COLOR_12C2C1
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.work.model.BrokerClientTrend
import kotlin.jvm.internal.Ref

internal class AcquisitionChartUpdater(
    private val trendData: State<BrokerClientTrend?>,
    private val timeType: MutableState<EnumUtils.RankTimeType>,
    private val activity: StatisticActivity,
) : (BarChart) -> Unit {

    override fun invoke(chart: BarChart) {
        // Runs only when the loaded data matches the selected time type. A null trend also fails
        // this check, so stale or missing data leaves the chart untouched.
        if (trendData.value?.timeType != timeType.value) return
        val data = trendData.value!!.data!!
        val first = Ref.ObjectRef<Data?>()
        val xValues = ArrayList<BarEntry>()
        // Fewer than 10 bars draw with a radius of 24; 10 or more use 8, so narrow bars keep their
        // shape.
        if (data.size < 10) {
            (chart.renderer as CustomBarChartRender).setRadius(24)
        } else {
            (chart.renderer as CustomBarChartRender).setRadius(8)
        }
        val dataCount = data.sumOf { it.value ?: 0 }
        // When every value is null or zero, the axis is fixed to 0..1 with 6 forced labels so that
        // an empty chart still shows a scale. Otherwise the library works out the maximum itself.
        if (dataCount == 0) {
            chart.axisLeft.setLabelCount(6, true)
            chart.axisLeft.axisMaximum = 1f
        } else {
            chart.axisLeft.setLabelCount(6, false)
            chart.axisLeft.resetAxisMaximum()
        }
        val valuesMap = HashMap<Float, String>()
        // This branch is chosen by the view model's trendTimeType, not by the timeType field. Here
        // x is the item's index, and items with an empty name are skipped, which leaves gaps.
        if (activity.vm.trendTimeType.value == EnumUtils.RankTimeType.TIME_SIX_MONTH) {
            data.forEachIndexed { idx, item ->
                if (!item.name.isNullOrEmpty()) {
                    valuesMap[idx.toFloat()] = item.name!!
                    xValues.add(BarEntry(idx.toFloat(), item.value?.toFloat() ?: 0f, item))
                    item.name = if (item.name!!.startsWith("0")) item.name!!.substring(1) else item.name
                }
            }
            chart.xAxis.valueFormatter = ValuesMapAxisFormatter(valuesMap)
        } else {
            data.forEachIndexed { idx, item ->
                if (idx == 0) {
                    first.element = item
                }
                // Here x is the number of days from the first item's name to this item's name. For
                // example, 3 means three days after the first item, and the first item itself sits
                // at 0.
                if (first.element?.name.orEmpty().isNotEmpty() && item.name.orEmpty().isNotEmpty()) {
                    xValues.add(
                        BarEntry(
                            DateUtils.getDaysBetween(
                                first.element!!.name!!,
                                item.name!!,
                            ).toFloat(),
                            item.value?.toFloat() ?: 0f,
                            item,
                        ),
                    )
                }
            }
            chart.xAxis.valueFormatter = FirstDateAxisFormatter(first)
        }
        chart.axisLeft.valueFormatter = AxisLabelFormatter(chart)
        // If the chart already has a data set, its values are replaced in place. The old highlight
        // is cleared and both the data and the chart are told that something changed.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set = chart.data.getDataSetByIndex(0) as BarDataSet
            set.highLightColor = COLOR_12C2C1.toArgb()
            set.values = xValues
            chart.data.notifyDataChanged()
            chart.highlightValue(null)
            chart.animateY(500)
            chart.notifyDataSetChanged()
        } else {
            val set = BarDataSet(xValues, "Data Set").apply {
                highLightColor = COLOR_12C2C1.toArgb()
                color = color_134AED.toArgb()
                setDrawValues(false)
            }
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val newData = BarData(dataSets)
            // A bar width of 0.3 applies only to newly created data; reused data keeps whatever
            // width it already has.
            newData.barWidth = 0.3f
            chart.animateY(500)
            chart.data = newData
            chart.setFitBars(false)
        }
        chart.invalidate()
    }
}
