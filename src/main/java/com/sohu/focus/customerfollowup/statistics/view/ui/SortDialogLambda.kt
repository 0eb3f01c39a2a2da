/*
 * Opens a new SortByDialog on each call, seeded with the current sort index from shared state. The
 * callbacks wrap the same MutableState objects held here, so choices made in the dialog write back
 * into the caller's state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.dialog.SortByDialog

internal class SortDialogLambda(
    private val fragmentManager: FragmentManager,
    private val sortIndexDelegate: MutableState<Int>,
    private val viewModel: HouseSourceVM,
    private val hasSelectedDelegate: MutableState<Boolean>,
    private val sortTitleDelegate: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // sortIndex is read when the dialog is built, so a later change does not reach this
        // instance.
        val sortByDialog = SortByDialog(
                sortIndex,
                SortIndexChangeLambda(
                    viewModel,
                    sortIndexDelegate,
                    hasSelectedDelegate
                ),
                SortTitleChangeLambda(sortTitleDelegate)
            )
        // A null tag registers the dialog without a name to look it up by.
        sortByDialog.show(fragmentManager, null)
    }

    private var sortIndex: Int by sortIndexDelegate
}
