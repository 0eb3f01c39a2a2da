/*
 * Refreshes the data of an existing pie chart when the dimension data changes. It rebuilds the
 * entries and colors in the same way as CreatePieChart, so the two must be changed together.
 * Styling and the entry animation come from creation and are not repeated here.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.graphics.Color
import androidx.compose.runtime.State
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class UpdatePieChart(
    private val dimensionData: State<DimensionData?>
) : Function1<PieChart, Unit> {
    override fun invoke(pieChart: PieChart) {

        // 判断饼图是否有其他数据
        val pieEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // The sum is null when there is no data list, and zero when all values are 0.
        val totalNumber = dimensionData.value?.ringChart?.data?.sumOf {
            it.value
        }

        // Any of these cases shows the single grey "无数据" slice instead of real slices.
        if (
            dimensionData.value?.ringChart?.data == null ||
            dimensionData.value?.ringChart?.data?.isEmpty() == true ||
            totalNumber == 0
        ) {

            pieEntries.add(PieEntry(1f, "无数据"))
            colors.add(Color.parseColor("#EEEEEE"))
        } else {


            dimensionData.value?.ringChart?.data?.forEach { pie: Chart ->

                pieEntries.add(PieEntry(pie.value.toString().toFloat(), pie.name))
                colors.add(Color.parseColor(pie.color))
            }


        }

        val pieDataSet = PieDataSet(pieEntries, "").apply {

            sliceSpace = 0.5f
            this.colors = colors
            setDrawValues(false)
            valueTextSize = 0f
            isHighlightEnabled = true

        }

        val pieData = PieData(pieDataSet).apply {

            setDrawValues(false)
        }

        // Replacing the data object drops the previous entries entirely. invalidate then redraws
        // the chart with the new data.
        pieChart.data = pieData

        pieChart.invalidate()


    }
}
