/*
 * Binds a tag group to a text view by setting the view's text to the group's name on each call.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

private class GroupTagNameBinder(private val tagGroup: FilterTagGroup) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = tagGroup.groupName
    }
}
