/*
 * Toggles a mark selection and swaps the intent options and the intent value to match it. Only the
 * mark "有效客户" shows validIntents; any other state, including no mark, shows invalidIntents.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.utils.EnumUtils

private class MarkSelectAction(
    private val mark: String,
    private val currentIntentList: SnapshotStateList<List<String>>,
    private val validIntents: List<String>,
    private val invalidIntents: List<String>,
    private val activity: AddClientFollowActivity,
    private val selectMark: MutableState<String>,
    private val selectIntent: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (selectMark.value == mark) {
            selectMark.value = ""
        } else {
            selectMark.value = mark
        }
        if (selectMark.value == "有效客户") {
            currentIntentList[0] = validIntents
            // When valid options are shown, an intent of "未知" is cleared.
            if (selectIntent.value == "未知") {
                selectIntent.value = ""
            }
        } else {
            currentIntentList[0] = invalidIntents
            // Under invalid options an empty intent defaults to "未知", which also happens after the
            // mark is deselected.
            if (selectIntent.value == "") {
                selectIntent.value = "未知"
            }
        }
        // Flags are set after the intent adjustment, so flag 1 reflects the possibly changed
        // intent.
        activity.viewModel.followData.mark = EnumUtils.getMark(selectMark.value)
        activity.viewModel.followCheckFlag[1] = selectIntent.value.isNotEmpty()
        activity.viewModel.followCheckFlag[0] = selectMark.value.isNotEmpty()
    }
}
