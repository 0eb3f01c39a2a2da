package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

/**
 * 获取选中状态
 **/
@Suppress("LocalVariableName", "UNCHECKED_CAST")
private fun SelectedMapSupplier(quadruple: Quadruple<String, List<Any>, StateObject, Type>): () -> SnapshotStateMap<Int, SnapshotStateList<Int>> = {
    quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>
}
