/*
 * Turns an x value, which is a count of days, into an MM.dd label. It adds that many days to the
 * first item's name, read as yyyy.MM.dd. The Ref is read when each label is drawn, so the label
 * follows the latest update; with no first name it returns an empty string.
 */
package com.sohu.focus.customerfollowup.work

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.utils.DateUtils
import kotlin.jvm.internal.Ref

internal class FirstDateAxisFormatter(
    private val first: Ref.ObjectRef<Data?>,
) : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        if (first.element?.name.orEmpty().isNotEmpty()) {
            return DateUtils.format(
                "MM.dd",
                DateUtils.getDay(
                    first.element!!.name!!,
                    "yyyy.MM.dd",
                    value.toInt(),
                ),
            )
        }
        return ""
    }
}
