/*
 * Labels the x axis by exact lookup of its float position. Any position missing from the map gets
 * an empty label.
 */
package com.sohu.focus.customerfollowup.work

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

internal class ValuesMapAxisFormatter(
    private val valuesMap: HashMap<Float, String>,
) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String = valuesMap[value].orEmpty()
}
