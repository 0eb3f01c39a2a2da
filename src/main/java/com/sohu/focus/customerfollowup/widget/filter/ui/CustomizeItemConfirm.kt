/*
 * Stores the dialog's confirmed options in shared state, dropping any whose content is null or
 * empty, then forwards that filtered list.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

internal class CustomizeItemConfirm(
    private val onConfirm: (List<OptionsField>) -> Unit,
    private val optionsList: MutableState<List<OptionsField>?>
) : (List<OptionsField>) -> Unit {
    override fun invoke(result: List<OptionsField>) {
        optionsList.value = result
            .filter { !it.fieldContent.isNullOrEmpty() }
        // Reads back the list just stored, so onConfirm gets the filtered result.
        onConfirm(optionsList.value ?: emptyList())
    }
}
