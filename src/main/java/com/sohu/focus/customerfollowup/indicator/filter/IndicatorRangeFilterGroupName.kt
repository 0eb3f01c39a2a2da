/*
 * Copies a FilterPersonTagGroup's groupName into the given view, and can be passed wherever a
 * function from that view to Unit is expected.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class IndicatorRangeFilterGroupName(
    private val tagGroup: FilterPersonTagGroup,
) : Function1<ExcludeFontPaddingTextView,Unit> {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = tagGroup.groupName
    }
}
