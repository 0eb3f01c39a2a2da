/*
 * Stores the trimmed search input and shows results only when some text remains.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState

class SearchTextChange(
    private val inputText: MutableState<String>,
    private val showSearchResult: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        inputText.value = it.trim()
        // This reads the value already trimmed, so input of only spaces hides the results.
        showSearchResult.value = inputText.value.isNotEmpty()
    }
}
