/*
 * Runs the card-number duplicate check when the field loses focus. lastFoucs holds the previous
 * focus state, so only a change from focused to unfocused acts, and repeated events with the same
 * state do nothing. On that change the text is saved into the client detail. It is then either
 * checked through vm.checkCardNum, whose outcome arrives through IdCardClearRepeatAction or
 * IdCardCheckFailedHandler, or treated as passing if it is empty, blank or "-".
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import com.sohu.focus.customerfollowup.data.ClientDetail

import kotlin.jvm.internal.Ref

internal class IdCardFocusChangeHandler(
    @JvmField val lastFoucs: Ref.BooleanRef,
    @JvmField val vm: ClientInfoVM,
    @JvmField val text: MutableState<String>,
    @JvmField val isRepeat: MutableState<Boolean>,
    @JvmField val failMessage: MutableState<String>
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        if (!lastFoucs.element && focusState.isFocused) {
            lastFoucs.element = true
        } else if (lastFoucs.element && !focusState.isFocused) {
            lastFoucs.element = false
            val clientDetail: ClientDetail? = vm.clientInfo
                .value
            // clientInfo must already hold a ClientDetail here, otherwise the !! throws.
            clientDetail!!.cardNum = text.value
            if (text.value.isNotEmpty()
                && !text.value.isBlank()
                && text.value != "-"
            ) {
                vm.checkCardNum(
                    null, null, text.value,
                    IdCardClearRepeatAction(vm, isRepeat),
                    IdCardCheckFailedHandler(vm, isRepeat, failMessage)
                )
            } else {
                vm.checkAddFlag[5] = true
                isRepeat.value = false
            }
        }
    }
}
