package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/**
 * Places a tag group inside a box that reports its size changes.
 */
@Composable
fun LazyListScope.itemWrapper(
    title: String,
    tagGroupProvider: () -> List<FilterTagGroup>,
    selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit,
    onSizeChange: (IntSize) -> Unit = {}
) {
    // The Box is the node whose measured size is reported, so GroupTagItem's size reaches callers
    // through this wrapper; TopStart keeps the group anchored at the corner.
    Box(
        Modifier
            .onSizeChanged {
                // onSizeChanged fires after the first layout and on each later size change, not on
                // every recomposition.
                onSizeChange.invoke(it)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Providers are passed through uncalled, so reading tags and selection state stays inside
        // GroupTagItem.
        GroupTagItem(
            title,
            tagGroupProvider,
            selectedStateProvider,
            onGroupTagClick
        )
    }
}
