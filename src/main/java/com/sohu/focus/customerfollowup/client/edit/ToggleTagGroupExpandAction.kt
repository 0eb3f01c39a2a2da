/*
 * Flips the group's expand state in the UI and on the TagGroup, then has the activity save it.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.data.TagGroup

/**
 * 点击二级标签展开和收起, 并记录状态
 */
internal class ToggleTagGroupExpandAction(
    private val tagGroup: TagGroup,
    private val activity: EditClientInfoActivity,
    private val expand: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expand.value = !expand.value
        // The value is copied rather than negated, so the TagGroup follows the UI state.
        tagGroup.expand = expand.value
        activity.saveTagExpandState()
    }
}
