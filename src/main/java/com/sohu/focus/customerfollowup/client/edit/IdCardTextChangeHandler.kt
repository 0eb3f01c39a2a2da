/*
 * Handles typing in the card-number field. It keeps at most 30 characters in text and clears any
 * earlier duplicate result, so slot 5 of checkAddFlag stays true until the next focus-loss check.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

internal class IdCardTextChangeHandler(
    @JvmField val vm: ClientInfoVM,
    @JvmField val isCardNumLengthFit: MutableState<Boolean>,
    @JvmField val text: MutableState<String>,
    @JvmField val isRepeat: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        val length: Int = input.length
        // Card numbers are cut off at 30 characters
        isCardNumLengthFit.value = length <= 30
        var content: String = input
        if (content.length > 30) {
            content = content.substring(0, 30)
        }
        text.value = content
        if (text.value.length == 0 || text.value.isBlank() || text.value == "-"
        ) {
            vm.checkAddFlag[5] = true
            isRepeat.value = false
        }
        // These two lines run on every edit, whatever the result of the check above.
        vm.checkAddFlag[5] = true
        isRepeat.value = false
    }
}
