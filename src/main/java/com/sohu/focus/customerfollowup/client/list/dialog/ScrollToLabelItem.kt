/*
 * Suspending helper that jumps a lazy list to the index stored for the label pair's first value.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.foundation.lazy.LazyListState
import kotlin.Pair

suspend fun scrollToLabelItem(
    listState: LazyListState,
    dialog: ClientFilterDialog,
    labelPair: Pair<String, String>
) {
    // Labels missing from the map fall back to index 0.
    val index = dialog.labelIndexMap[labelPair.first] ?: 0
    listState.scrollToItem(index)
}
