/*
 * Records the chosen index in selectedType, then asks the view model to switch to label with
 * refresh = true. The index and label it captures must describe the same option.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils.ClientDistribute

internal class DistributeTypeSelectAction(val selectedType: MutableState<Int>, val index: Int, val viewModel: ClientAnalysisVM, val label: ClientDistribute) : () -> Unit {
    override fun invoke() {
        selectedType.value = index
        viewModel.changeDistributedType(label, refresh = true)
    }
}
