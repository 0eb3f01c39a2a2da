package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

/**
 * 获取选中状态
 **/
@Suppress("LocalVariableName", "UNCHECKED_CAST")
private fun SelectedListSupplier(quadruple: Quadruple<String, List<Any>, StateObject, Type>): () -> SnapshotStateList<Int> = {
    quadruple.third as SnapshotStateList<Int>
}
