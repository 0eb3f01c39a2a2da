/*
 * Opens the customize option dialog on each invoke and routes its confirmed result through
 * CustomizeItemConfirm, which updates the shared options state and then calls onConfirm.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager

import com.sohu.focus.customerfollowup.client.list.customize.CustomizeOptionDialog
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

internal class CustomizeItemDialogAction(
    private val initialOptions: List<OptionsField>?,
    private val supportFragmentManager: FragmentManager,
    private val onConfirm: (List<OptionsField>) -> Unit,
    private val optionsList: MutableState<List<OptionsField>?>
) : () -> Unit {
    override fun invoke() {
        // Null initial options are passed as an empty list, so the dialog always gets a non-null
        // list.
        CustomizeOptionDialog(
            initialOptions.orEmpty(),
            CustomizeItemConfirm(
                onConfirm = onConfirm,
                optionsList = optionsList
            )
        ).show(supportFragmentManager, "CustomizeOptionDialog")
    }
}
