/*
 * Turns an x value, counted in days since the first entry, back into an "MM.dd" axis label. It
 * does this by adding value.toInt() days to the start name, read as "yyyy.MM.dd", through
 * DateUtils. The start holder is read on every call, and a missing or empty start yields an empty
 * label.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.utils.DateUtils
import kotlin.jvm.internal.Ref

class AcquisitionTrendsDateFormatter(val start: Ref.ObjectRef<Data>): ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {

        return if (start.element == null || start.element?.name.isNullOrEmpty()) {
            ""
        } else {
            val name = DateUtils.getDay(start.element?.name!!, format = "yyyy.MM.dd", value.toInt())
            DateUtils.format("MM.dd", name)
        }
    }
}
