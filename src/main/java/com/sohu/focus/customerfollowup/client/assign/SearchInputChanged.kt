/*
 * Text-change handler that stores the trimmed input and shows search results only when some text
 * is left after trimming.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function1
import kotlin.text.trim

private class SearchInputChanged(
    private val inputText: MutableState<String>,
    private val showSearchResult: MutableState<Boolean>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // For example, "  ab " is stored as "ab" and shows results; all-whitespace input stores ""
        // and hides them.
        inputText.value = it.trim()
        showSearchResult.value = inputText.value.isNotEmpty()
    }

}
