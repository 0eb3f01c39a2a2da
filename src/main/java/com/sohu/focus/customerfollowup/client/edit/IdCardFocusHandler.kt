/*
 * Tracks focus on the card number field and acts when focus is lost. The text is copied into
 * clientInfo. Real text is sent to the view model's check, with IdCardRepeatClearAction as the
 * success callback and IdCardCheckFailureHandler as the failure callback. Empty, blank or "-" text
 * instead sets checkEditFlag[5] and clears the repeat mark.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Ref

class IdCardFocusHandler(
    private val lastFocus: Ref.BooleanRef,
    private val vm: ClientInfoVM,
    private val text: MutableState<String>,
    private val isRepeat: MutableState<Boolean>,
    private val failMessage: MutableState<String>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // lastFocus makes each gain or loss act once, so repeated events with the same focus state
        // do nothing.
        if (!lastFocus.element && state.isFocused) {
            lastFocus.element = true
        } else if (lastFocus.element && !state.isFocused) {
            lastFocus.element = false
            vm.clientInfo.value!!.allCardNum = text.value
            if (text.value.isNotEmpty() && !text.value.isBlank() && text.value != "-") {
                vm.checkCardNum(
                    vm.clientInfo.value?.id,
                    null,
                    text.value,
                    IdCardRepeatClearAction(vm, isRepeat),
                    IdCardCheckFailureHandler(vm, isRepeat, failMessage)
                )
            } else {
                vm.checkEditFlag[5] = true
                isRepeat.value = false
            }
        }
    }
}
