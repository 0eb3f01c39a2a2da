/*
 * Failure callback for the card number check: marks the number as repeated, shows the returned
 * message and clears checkEditFlag[5].
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

class IdCardCheckFailureHandler(
    private val vm: ClientInfoVM,
    private val isRepeat: MutableState<Boolean>,
    private val failMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(content: String) {
        isRepeat.value = true
        failMessage.value = content
        vm.checkEditFlag[5] = false
    }
}
