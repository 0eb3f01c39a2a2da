/*
 * Advances the process selection on a tab tap, maps it to a followData process value and reloads
 * tags and custom fields for that process.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.utils.ToastUtils

private class ProcessSelectAction(
    private val index: Int,
    private val currentProcess: Int,
    private val activity: AddClientFollowActivity,
    private val selectProcess: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Tapping the tab at currentProcess - 1 jumps to currentProcess; any other index adds one
        // to the current value.
        selectProcess.value = if (index == currentProcess - 1) currentProcess else selectProcess.value + 1
        // Tab 3 maps to process 6; later tabs shift down by one.
        when (selectProcess.value) {
            1, 2 -> activity.viewModel.followData.process = selectProcess.value
            3 -> activity.viewModel.followData.process = 6
            else -> activity.viewModel.followData.process = selectProcess.value - 1
        }
        // Both reloads read followData.process, so they must run after the mapping above.
        activity.viewModel.allTagsByProject(
            activity.viewModel.clientInfo.value?.id, 3,
            activity.viewModel.followData.process,
            activity.viewModel.followData.followType
        ) { ToastUtils.show(it) }
        activity.viewModel.getCustomFieldList(
            activity.viewModel.clientInfo.value?.id?.toLong(),
            3, activity.viewModel.followData.process,
            activity.viewModel.followData.followType
        ) { ToastUtils.show(it) }
    }
}
