/*
 * Name-field change listener: blank input becomes empty and longer input is cut to 20 characters.
 * The result goes to the text state, the view model's client name and the name validity flag.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 姓名变化的监听
 */
internal class NameChangeHandler(
    private val vm: ClientInfoVM,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        val newName = if (it.isBlank()) {
            ""
        } else it
        val max = 20
        AddClientInfoActivity.setNameText(
            state = textState,
            name = if (newName.length > max) {
                newName.substring(0, max)
            } else {
                newName
            }
        )
        (vm.clientInfo.value!!).name = AddClientInfoActivity.getNameText(textState)
        // Slot 0 of checkFlag marks a non-empty name; for example "   " becomes "" and gives
        // false.
        checkFlag[0] = AddClientInfoActivity.getNameText(textState).isNotEmpty()
    }
}
