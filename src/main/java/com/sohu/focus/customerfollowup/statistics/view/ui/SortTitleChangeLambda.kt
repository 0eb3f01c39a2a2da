/*
 * Stores each title string it receives in the shared MutableState, so readers of that state see
 * the new sort title.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class SortTitleChangeLambda(
    private val sortTitleDelegate: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        sortTitle = it
    }

    private var sortTitle: String by sortTitleDelegate
}
