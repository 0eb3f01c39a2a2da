/*
 * Stores the trimmed search text and shows results only when it is non-empty, so whitespace-only
 * input hides them.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.MutableState

internal class SearchTextChanged(
    private val inputText: MutableState<String>,
    private val showSearchResult: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        inputText.value = text.trim()
        showSearchResult.value = inputText.value.isNotEmpty()
    }
}
