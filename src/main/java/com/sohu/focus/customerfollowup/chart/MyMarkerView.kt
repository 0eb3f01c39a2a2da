package com.sohu.focus.customerfollowup.chart

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.BarChartData
import com.sohu.focus.customerfollowup.databinding.LayoutChartMarkerBinding
import com.sohu.focus.customerfollowup.statistics.view.model.Data

/**
 * Marker shown over the selected bar of the acquisition trend charts: the count and the date of
 * that bar.
 */
class MyMarkerView(context: Context) : MarkerView(context, R.layout.layout_chart_marker) {

    private val binding = LayoutChartMarkerBinding.bind(getChildAt(0))

    init {
        binding.root.setBackgroundResource(R.drawable.bg_marker_round)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Entries carry the item they were built from; without one only the value is known.
        val (name, showValue) = when (val data = e.data) {
            is Data -> data.name.orEmpty() to data.showValue.orEmpty()
            is BarChartData -> data.name to data.showValue
            else -> "" to ""
        }
        // Without a preformatted value the raw y is shown, truncated toward zero: 3.7 shows as
        // "3".
        binding.barCount.text = showValue.ifEmpty { e.y.toInt().toString() }
        binding.date.text = name
        // super measures and lays out the marker, so both texts are set before it; otherwise the
        // size would follow the old text.
        super.refreshContent(e, highlight)
    }

    /**
     * Uses the size from that layout. Example: a 120×60 px marker is shifted 60 px left and 60 px
     * up.
     */
    override fun getOffset(): MPPointF {
        // Centred over the bar and drawn above its top.
        return MPPointF(-(width / 2f), -height.toFloat())
    }
}
