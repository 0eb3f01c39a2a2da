package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import androidx.compose.ui.graphics.toArgb
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.sohu.focus.customerfollowup.widget.theme.Color_666666

private object StatisticPieChartFactory : (Context) -> PieChart {
    override fun invoke(context: Context): PieChart {
        // Builds a PieChart styled as a donut with small grey center text and no description,
        // slice labels or built-in legend.
        return PieChart(context).apply {
            // holeRadius is a percent of the pie radius, so the ring is 32 percent of it thick.
            holeRadius = 68F
            description.isEnabled = false
            setDrawEntryLabels(false)
            // Slice values stay raw instead of being converted to percentages.
            setUsePercentValues(false)
            setCenterTextSize(11F)
            setCenterTextColor(Color_666666.toArgb())
            // Alpha 0 hides the translucent ring drawn around the hole.
            setTransparentCircleAlpha(0)
            // The legend is disabled, so the alignment and wrapping settings below only matter if
            // it is turned back on.
            legend.isEnabled = false
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            legend.isWordWrapEnabled = true
            legend.maxSizePercent = 1.0F
        }
    }
}
