/*
 * Text-change handler for the remark field. It caps the input at 500 characters, updates the text
 * and length states, and copies the text into the view model.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

internal class RemarkTextHandler(
    private val vm: ClientInfoVM,
    private val textState: MutableState<String>,
    private val lengthState: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // For example, a pasted 520-character string keeps only its first 500 characters, and
        // lengthState becomes 500.
        val content = if (it.length > 500) {
            it.substring(0, 500)
        } else {
            it
        }
        textState.value = content
        lengthState.value = textState.value.length
        // Throws NullPointerException if the view model's clientInfo has not been loaded yet.
        vm.clientInfo.value!!.remark = textState.value
    }
}
