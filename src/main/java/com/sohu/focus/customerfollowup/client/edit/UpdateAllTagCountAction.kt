/*
 * Sets allCount to the sum of all per-group counts in countMap; an empty map gives 0.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.jvm.internal.Ref

/**
 * 更新全部标签数量
 */
internal class UpdateAllTagCountAction(
    private val countMap: Ref.ObjectRef<SnapshotStateMap<Int, Int>>,
    private val allCount: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // For example, {1: 2, 5: 3} gives 5.
        allCount.value = countMap.element.values.toList().sum()
    }
}
