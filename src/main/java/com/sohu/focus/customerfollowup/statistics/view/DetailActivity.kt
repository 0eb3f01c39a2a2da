/*
 * Shows one full-width, 240dp-tall bar chart of random sample values by hosting an MPAndroidChart
 * BarChart inside Compose through AndroidView. The factory lambda builds and styles the chart
 * once: it installs the custom renderer, fills data through setData, configures axes, marker and
 * legend, then calls invalidate to request a redraw. setData either swaps new entries into the
 * chart's first data set or, for a chart without data, creates that set and fixes the x-axis
 * bounds and visible window.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.chart.CustomBarChartRender
import com.sohu.focus.customerfollowup.chart.MyMarkerView
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

class DetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                factory = { context ->
                    BarChart(context).apply {
                        description.isEnabled = false
                        setExtraBottomOffset(10f)

                        // Dragging matters because setData shows only 10 x-units of the 60 bars at
                        // a time, so the rest is reached by scrolling.
                        isDragEnabled = true
                        setTouchEnabled(true)

                        val render = CustomBarChartRender(this, animator, viewPortHandler)
                        render.setRadius(25)
                        renderer = render
                        setData(this, 60, 100)

                        xAxis.position = XAxis.XAxisPosition.BOTTOM
                        xAxis.setDrawGridLines(false)
                        xAxis.textSize = 13f
                        xAxis.textColor = color_999999.toArgb()
                        xAxis.axisLineColor = color_E5E5E5.toArgb()

                        axisRight.isEnabled = false

                        axisLeft.setDrawGridLines(false)
                        axisLeft.setDrawZeroLine(false)
                        axisLeft.setDrawAxisLine(false)
                        axisLeft.textSize = 13f
                        axisLeft.textColor = color_999999.toArgb()

                        val mv = MyMarkerView(context)
                        mv.chartView = this
                        marker = mv

                        legend.isEnabled = false
                        invalidate()
                    }
                }
            )
        }
    }

    // Fills the chart with random sample bars
    fun setData(chart: BarChart, count: Int, range: Int) {
        val values = ArrayList<BarEntry>()
        // Entries sit at x = 0..count-1, with heights uniform in [mult/3, mult + mult/3); range
        // 100 gives mult 101 and heights from about 33.7 to under 134.7.
        for (i in 0 until count) {
            val mult = (range + 1).toFloat()
            val  random = (Math.random() * mult).toFloat() + mult / 3
            values.add(BarEntry(i.toFloat(), random))
        }

        val set1: BarDataSet
        // A chart that already has data keeps its first set and styling and only gets new entries;
        // both notify calls make data and chart recompute ranges. The factory's new chart has no
        // data, so it takes the else branch.
        if (chart.data != null && chart.data!!.dataSetCount > 0) {
            set1 = chart.data!!.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            chart.data!!.notifyDataChanged()
            chart.notifyDataSetChanged()
      } else {
            set1 = BarDataSet(values, "Data Set")
            set1.color = color_134AED.toArgb()
            set1.setDrawValues(false)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            // Despite the name, 0.3 is the bar width in x-units, leaving 0.7 of empty space
            // between neighbouring bars.
            val groupSpace = 0.3f
            data.barWidth = groupSpace
            chart.setData(data)
            chart.setFitBars(false)
            // Bounds reach one unit past both ends, -1 to 60 for 60 entries at x 0..59, and are
            // set by hand, so fit-bars is off.
            chart.xAxis.axisMinimum = -1f
            chart.xAxis.axisMaximum = values.size.toFloat()
            // Caps the visible span at 10 x-units.
            chart.setVisibleXRange(0f, 10f)
        }
    }
}
