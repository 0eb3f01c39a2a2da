package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.Type

/**
 * 获取标签列表
 **/
@Suppress("LocalVariableName", "UNCHECKED_CAST")
private fun PersonTagListSupplier(quadruple: Quadruple<String, List<Any>, StateObject, Type>): () -> List<FilterPersonTag> = {
    quadruple.second as List<FilterPersonTag>
}
