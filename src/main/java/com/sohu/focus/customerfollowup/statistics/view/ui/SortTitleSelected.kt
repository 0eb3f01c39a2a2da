package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

/**
 * Callback that writes the chosen sort title into shared state, so readers of it recompose.
 */
internal class SortTitleSelected(
    private val sortTitle: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        sortTitle.value = it
    }
}
