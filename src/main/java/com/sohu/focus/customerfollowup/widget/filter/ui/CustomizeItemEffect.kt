/*
 * Sets the shared options state back to the initial options, possibly null, whenever invoked in a
 * coroutine, replacing any list stored earlier by a confirm.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

import kotlinx.coroutines.CoroutineScope

internal class CustomizeItemEffect(
    private val initialOptions: List<OptionsField>?,
    private val optionsList: MutableState<List<OptionsField>?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        optionsList.value = initialOptions
    }
}
