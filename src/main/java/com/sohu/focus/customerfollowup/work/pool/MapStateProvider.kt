/*
 * Exposes the third Quadruple element as the map from group id to that group's selected indices.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple

/**
 * 筛选映射状态提供者 —— 返回分组到选中项集合的映射
 */
class MapStateProvider(
    private val quadruple: Quadruple<String, List<Any>, StateObject, ClientPoolFilter.Type>
) : () -> SnapshotStateMap<Int, SnapshotStateList<Int>> {
    /**
     * A StateObject that is not a SnapshotStateMap throws ClassCastException here; the key and
     * value types are not checked at this point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): SnapshotStateMap<Int, SnapshotStateList<Int>> =
        quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
}
