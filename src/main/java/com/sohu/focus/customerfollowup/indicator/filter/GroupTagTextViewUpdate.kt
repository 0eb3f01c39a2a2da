/*
 * An update callback that copies the group's name into the view every time it runs, replacing any
 * earlier text.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

internal class GroupTagTextViewUpdate(
    private val tagGroup: FilterTagGroup,
): (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = tagGroup.groupName
    }
}
