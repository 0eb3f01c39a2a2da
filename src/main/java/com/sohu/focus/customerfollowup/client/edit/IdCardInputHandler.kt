/*
 * Handles each edit of the card number field. It keeps at most 30 characters, records whether the
 * raw input fit, and on every edit clears the repeat mark and sets checkEditFlag[5].
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

class IdCardInputHandler(
    private val vm: ClientInfoVM,
    private val isCardNumLengthFit: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val isRepeat: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(content: String) {
        // A 31-character paste sets this to false and keeps only the first 30 characters.
        isCardNumLengthFit.value = content.length <= 30
        val limited = if (content.length > 30) content.substring(0, 30) else content
        text.value = limited
        if (text.value.isEmpty() || text.value.isBlank() || text.value == "-") {
            vm.checkEditFlag[5] = true
            isRepeat.value = false
        }
        vm.checkEditFlag[5] = true
        isRepeat.value = false
    }
}
