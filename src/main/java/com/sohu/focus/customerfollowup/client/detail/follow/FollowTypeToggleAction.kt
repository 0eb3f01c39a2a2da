/*
 * Toggles a follow type selection, then reloads tags and custom fields for the resulting process
 * and follow type. Tapping the already selected type clears it, resets followType to 0 and lowers
 * check flag 6. Tapping any other type selects it, sets followType from EnumUtils and raises the
 * flag.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils

private class FollowTypeToggleAction(
    private val type: String,
    private val activity: AddClientFollowActivity,
    private val selectFollowName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (selectFollowName.value == type) {
            selectFollowName.value = ""
            activity.viewModel.followData.followType = 0
            activity.viewModel.followCheckFlag[6] = false
        } else {
            selectFollowName.value = type
            activity.viewModel.followData.followType = EnumUtils.getFollowType(selectFollowName.value)
            activity.viewModel.followCheckFlag[6] = true
        }
        // Both loads run after followType is updated, so they see the new value; a null client id
        // is passed on as null.
        val clientDetail = activity.viewModel.clientInfo.value
        activity.viewModel.allTagsByProject(
            clientDetail?.id,
            3,
            activity.viewModel.followData.process,
            activity.viewModel.followData.followType
        ) { ToastUtils.show(it) }
        activity.viewModel.getCustomFieldList(
            activity.viewModel.clientInfo.value?.id?.toLong(), 3,
            activity.viewModel.followData.process,
            activity.viewModel.followData.followType
        ) { ToastUtils.show(it) }
    }
}
