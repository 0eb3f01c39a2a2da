/*
 * Rebuilds the ring chart's data from the current dimension data and leaves its view settings
 * untouched. It uses the same rules as PieChartFactory: missing entries or entries summing to zero
 * give one grey placeholder slice; otherwise each entry becomes a slice colored by its own color
 * string.
 */
package com.sohu.focus.customerfollowup.indicator

import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionData

private class PieChartUpdate(
    private val dimensionData: MutableState<DimensionData?>
) : Function1<PieChart, Unit> {
    override fun invoke(chart: PieChart) {
        val yVals1 = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        var count = 0
        dimensionData.value?.ringChart?.data?.forEach {
            count += it.value
        }
        if (dimensionData.value?.ringChart?.data.isNullOrEmpty() || count == 0) {
            yVals1.add(PieEntry(1f, "无数据"))
            colors.add(Color.parseColor("#EEEEEE"))
        } else {
            dimensionData.value?.ringChart?.data?.forEach {
                yVals1.add(PieEntry(it.value.toString().toFloat(), it.name))
                colors.add(Color.parseColor(it.color))
            }
        }

        // A new data set is built on every call, so the number of slices can change between
        // updates.
        val dataSet = PieDataSet(yVals1, "").apply {
            // 每块之间的间隔
            sliceSpace = 0.5f

            // 设置饼块的颜色
            setColors(colors)

            // 不显示数值
            setDrawValues(false)
            valueTextSize = 0f

            // 点击后高亮显示
            isHighlightEnabled = true
        }

        chart.data = PieData(dataSet).apply {
            setDrawValues(false)
        }

        // 更新
        chart.invalidate()
    }
}
