/*
 * Flips one tag group between expanded and collapsed, copies the new state onto the group, then
 * has the activity save the expand state.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.TagGroup

class TagGroupExpandClick(
    val tagGroup: TagGroup,
    val activity: AddClientFollowActivity,
    val expandState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandState.value = !expandState.value
        tagGroup.isExpand = expandState.value
        activity.saveTagExpandState()
    }

}
