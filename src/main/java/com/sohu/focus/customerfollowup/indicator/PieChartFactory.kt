/*
 * Creates the embedded ring chart and fills it from the shared dimension data. The chart is set up
 * as a non-interactive donut with no labels, legend or description, and starts a 500 ms vertical
 * animation before its data is set. PieChartUpdate repeats the same data step for later refreshes,
 * so the two must change together.
 */
package com.sohu.focus.customerfollowup.indicator

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionData

private class PieChartFactory(
    private val dimensionData: MutableState<DimensionData?>
) : Function1<Context, PieChart> {
    override fun invoke(context: Context): PieChart {
        return PieChart(context).apply {
            // 设置触摸是否开启
            isTouchEnabled = false
            // 是否可以旋转
            isRotationEnabled = false
            // 设置饼状图是否是空心
            isDrawHoleEnabled = true
            // 设置空心半径
            holeRadius = 58.67f

            // 设置饼状图上是否显示标签
            setDrawEntryLabels(false)

            // 设置饼状图上是否显示文字
            description.isEnabled = false

            // 设置中间文字
            isDrawCenterText = false
            // These only take effect if center text drawing is turned on.
            centerTextSize = 11f
            centerTextColor = Color.parseColor("#666666")

            // 设置比例图的各个标签显示
            legend.isEnabled = false

            // 设置动画
            animateY(500, Easing.EaseInOutQuad)
        }.also {
            // 设置数据
            val yVals1 = ArrayList<PieEntry>()
            val colors = ArrayList<Int>()

            // Entry values are summed as Ints so that a list whose values are all zero can be
            // treated like an empty one.
            var count = 0
            dimensionData.value?.ringChart?.data?.forEach {
                count += it.value
            }
            // Example: a null ring chart, no entries, or values 0 and 0 all end here with a single
            // weight-1 grey slice labelled as no data, so a full ring is still drawn.
            if (dimensionData.value?.ringChart?.data.isNullOrEmpty() || count == 0) {
                yVals1.add(PieEntry(1f, "无数据"))
                colors.add(Color.parseColor("#EEEEEE"))
            } else {
                dimensionData.value?.ringChart?.data?.forEach {
                    // Each slice's size is its share of the total, so values 3 and 1 give 75% and
                    // 25%; an unparseable color string makes parseColor throw.
                    yVals1.add(PieEntry(it.value.toString().toFloat(), it.name))
                    colors.add(Color.parseColor(it.color))
                }
            }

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

            it.data = PieData(dataSet).apply {
                setDrawValues(false)
            }

            // 更新
            it.invalidate()
        }
    }
}
