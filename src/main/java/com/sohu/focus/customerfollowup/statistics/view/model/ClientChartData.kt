/*
 * Holds one chart as parallel lists read together by position: legend text, numeric values,
 * display text for each value, percentage text and colors. Fixed subclasses and the shared Empty
 * instance supply preset contents, copy derives variants, and isEmpty decides whether the values
 * amount to anything.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import androidx.compose.ui.graphics.Color

open class ClientChartData(
    var legends: List<String>,
    var values: List<Float>,
    var valuesFormat: List<String>,
    var percents: List<String>,
    var colors: List<Color>,
) {

    class Empty internal constructor() :
        ClientChartData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    /**
     * True when there are no values or their float sum truncates to zero, e.g. 0.3f + 0.4f = 0.7f,
     * which becomes 0, so true.
     */
    fun isEmpty() = if (values.isEmpty()) true else values.sum().toInt() == 0

    /**
     * component1 to component5 let callers destructure in constructor order.
     */
    operator fun component1() = legends

    operator fun component2() = values

    operator fun component3() = valuesFormat

    operator fun component4() = percents

    operator fun component5() = colors

    // Arguments left null keep the current value.
    fun copy(
        legends: List<String>? = null,
        values: List<Float>? = null,
        valuesFormat: List<String>? = null,
        percents: List<String>? = null,
        colors: List<Color>? = null,
    ): ClientChartData {
        // The new instance holds the same list references as this one, not copies.
        val data = ClientChartData(this.legends, this.values, this.valuesFormat, this.percents, this.colors)
        if (legends != null) {
            data.legends = legends
        }
        if (values != null) {
            data.values = values
        }
        if (valuesFormat != null) {
            data.valuesFormat = valuesFormat
        }
        if (percents != null) {
            data.percents = percents
        }
        if (colors != null) {
            data.colors = colors
        }
        return data
    }

    companion object {
        val Empty: Empty = Empty()
    }
}
