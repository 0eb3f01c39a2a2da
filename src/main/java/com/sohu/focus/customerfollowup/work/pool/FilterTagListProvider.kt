/*
 * Exposes the second Quadruple element as a flat list of filter tags for a section.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

/**
 * 筛选标签列表数据提供者 —— 返回标签列表
 */
class FilterTagListProvider(
    private val quadruple: Quadruple<String, List<Any>, StateObject, ClientPoolFilter.Type>
) : () -> List<FilterTag> {
    /**
     * The cast checks only that the value is a List; a wrong element type surfaces later, on
     * element access.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<FilterTag> = quadruple.second as List<FilterTag>
}
