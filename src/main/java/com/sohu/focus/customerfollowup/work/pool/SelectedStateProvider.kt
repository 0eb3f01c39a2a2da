/*
 * Exposes the third Quadruple element as the snapshot list of selected indices for a flat section.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

/**
 * 筛选选中状态提供者 —— 返回选中项集合
 */
class SelectedStateProvider(
    private val quadruple: Quadruple<String, List<Any>, StateObject, ClientPoolFilter.Type>
) : () -> SnapshotStateList<Int> {
    /**
     * Only the SnapshotStateList type is checked at run time; the Int element type is unchecked
     * because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SnapshotStateList<Int> = quadruple.third as SnapshotStateList<Int>
}
