package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

/**
 * 获取标签组列表
 **/
@Suppress("LocalVariableName", "UNCHECKED_CAST")
private fun TagGroupListSupplier(quadruple: Quadruple<String, List<Any>, StateObject, Type>): () -> List<FilterTagGroup> = {
    quadruple.second as List<FilterTagGroup>
}
