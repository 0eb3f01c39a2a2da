/*
 * Renders the option row at a given index in a lazy list by handing that option and its callbacks
 * to OptionsItem. Content edits and edit interception pass through unchanged, tag edits report
 * only the index, and removal goes to the view model.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sohu.focus.customerfollowup.client.list.customize.CustomizeViewModel
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

class ItemsIndexedItem(
    val items: List<OptionsField>,
    val onEditTag: (Int) -> Unit,
    val onEditContent: (Int, OptionsField) -> Unit,
    val onInterceptEdit: (OptionsField) -> Unit,
    val viewModel: CustomizeViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // The tag lambda is remembered with onEditTag and index as keys, so the same lambda is
        // reused across recompositions until either key changes.
        OptionsItem(
            index,
            item,
            remember(onEditTag, index) {
                { _: OptionsField ->
                    onEditTag.invoke(index)
                }
            },
            onEditContent,
            {
                viewModel.removeOption(it)
            },
            onInterceptEdit
        )
    }
}
