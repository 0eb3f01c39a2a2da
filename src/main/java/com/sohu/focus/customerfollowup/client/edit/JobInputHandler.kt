/*
 * Handles job field edits by storing the text, capped at 10 characters, in both the field state
 * and clientInfo.job.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

class JobInputHandler(
    private val vm: ClientInfoVM,
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(content: String) {
        // Whitespace-only input becomes empty.
        val normalized = if (content.isBlank()) "" else content
        val limited = if (normalized.length > 10) normalized.substring(0, 10) else normalized
        text.value = limited
        vm.clientInfo.value!!.job = text.value
    }
}
