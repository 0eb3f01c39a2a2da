/*
 * Builds a styled MPAndroidChart ring chart from the current dimension data when the Compose view
 * is first created. The chart has a hole and no touch, rotation, labels, legend or description,
 * and animates in on the Y axis. When there is no usable data, a single grey placeholder slice is
 * drawn so the ring still shows.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.State
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class CreatePieChart(
    private val dimensionData: State<DimensionData?>
) : Function1<Context, PieChart> {
    override fun invoke(context: Context): PieChart {

        // All appearance settings live only here. UpdatePieChart swaps the data and does not
        // restyle the chart.
        val pieChart = PieChart(context).apply {

            // 设置手势控制
            setTouchEnabled(false) // 手指控制

            isRotationEnabled = false // 禁用旋转

            // 设置饼图的空心
            isDrawHoleEnabled = true

            // 设置饼图空心的半径
            holeRadius = 58.67f

            // 禁用扇区标签
            setDrawEntryLabels(false)

            // 禁用描述（饼图下面的英文）
            description.isEnabled = false

            // 不绘制图表中央的文本
            setDrawCenterText(false)

            // 设置中央文本大小
            setCenterTextSize(11f)
            setCenterTextColor(Color.parseColor("#666666"))

            // 禁用图例
            legend.isEnabled = false


            // 设置动画
            animateY(500, Easing.EaseInOutQuad)

        }


        // 判断饼图是否有其他数据
        val pieEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()


        // This is null when there is no list, and 0 when every value is zero; either way no slice
        // proportions can be shown.
        val totalNumber = dimensionData.value?.ringChart?.data?.sumOf { it.value }


        // Null, empty or all-zero data gives one slice of weight 1. It fills the whole ring in
        // #EEEEEE.
        if (dimensionData.value?.ringChart?.data == null || dimensionData.value?.ringChart?.data?.isEmpty() == true || totalNumber == 0) {

            pieEntries.add(PieEntry(1f, "无数据"))
            colors.add(Color.parseColor("#EEEEEE"))

        } else {


            // Entries and colors are added in step, so the color at index i belongs to slice i.
            // Each color string must be something Color.parseColor accepts, such as "#RRGGBB", or
            // it throws.
            dimensionData.value?.ringChart?.data?.forEach { pie: Chart ->

                pieEntries.add(PieEntry(pie.value.toString().toFloat(), pie.name))
                colors.add(Color.parseColor(pie.color))

            }


        }


        // The empty label does not show, because the legend is disabled.
        val pieDataSet = PieDataSet(pieEntries, "").apply {

            sliceSpace = 0.5f

            this.colors = colors // 设置颜色

            setDrawValues(false) // 禁用饼上的文字标签

            valueTextSize = 0f // 设置文字大小

            isHighlightEnabled = true // 高亮显示选中的部分

        }


        val pieData = PieData(pieDataSet).apply {


            setDrawValues(false)


        }


        // Data is set after styling, and invalidate forces a redraw with it.
        pieChart.data = pieData


        pieChart.invalidate()


        return pieChart


    }
}
