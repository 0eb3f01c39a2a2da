/*
 * Opens the filter bottom sheet and sets the highlight flag while it is shown; the dismiss and
 * confirm callbacks both clear the flag.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

internal class EstateFilterSheetOpener(
    private val fragment: EstateFragment,
    private val highlight: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        highlight.value = true
        // The defaults come from toMap(), a new map built from the view model's current selection,
        // so the dialog does not hold that map itself.
        EstateFilter2BottomDialog(
            filterDatas = fragment.estateVM.getVerticalFilterList(),
            defaultData = fragment.estateVM.getV_filterMap().toMap(),
            onDismiss = EstateFilterDismissAction(highlight),
            onConfirm = EstateFilterSelectAction(fragment, highlight)
        ).show(fragment.childFragmentManager, null)
    }
}
