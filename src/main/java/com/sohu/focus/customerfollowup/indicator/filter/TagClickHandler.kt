/*
 * Adapts a tag click into a no-argument lambda, passing the current selection list with the tag's
 * code and name.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

private class TagClickHandler(
    val onTagClick: (SnapshotStateList<Int>, Int, String) -> Unit,
    val selectedProvider: () -> SnapshotStateList<Int>,
    val tag: FilterTag
) : () -> Unit {
    /**
     * The selection list is fetched at click time.
     */
    override fun invoke() {
        onTagClick(
            selectedProvider(),
            tag.code,
            tag.name
        )
    }
}
