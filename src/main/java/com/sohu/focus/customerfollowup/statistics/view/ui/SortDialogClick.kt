/*
 * Click handler that opens a sort dialog preset to the current sort index. It wires the dialog's
 * index callback to the view model and the selection flag, and its title callback to the shared
 * title state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.dialog.SortByDialog

internal class SortDialogClick(
    private val fragmentManager: FragmentManager,
    private val indexLabel: MutableState<Int>,
    private val viewModel: HouseSourceVM,
    private val hasSelected: MutableState<Boolean>,
    private val sortTitle: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Each click builds a new dialog with fresh callbacks and shows it with no tag.
        SortByDialog(
            sortIndex = indexLabel.value,
            selected = SortIndexSelected(viewModel, indexLabel, hasSelected),
            select = SortTitleSelected(sortTitle)
        ).show(fragmentManager, null)
    }
}
