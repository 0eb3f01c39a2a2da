/*
 * Looks up each x value in the map the updater fills with item names by index. A position without
 * a name gets an empty label.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.HashMap

class MonthLabelFormatter(val valuesMap: HashMap<Float, String>) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return valuesMap[value] ?: ""
    }
}
