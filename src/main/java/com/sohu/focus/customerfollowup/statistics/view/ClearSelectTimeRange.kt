/*
 * Clears the shared list of picked date strings when invoked, leaving the dialog's Compose state
 * with no selection.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ClearSelectTimeRange(
    private val selectTimeRange: SnapshotStateList<String>
) : () -> Unit {
    override fun invoke() = selectTimeRange.clear()
}
