/*
 * Exposes the second Quadruple element as filter tag groups for a grouped filter section.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.StateObject
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

/**
 * 筛选标签分组数据提供者 —— 返回 FilterTagGroup 列表
 */
class FilterTagGroupsProvider(
    private val quadruple: Quadruple<String, List<Any>, StateObject, ClientPoolFilter.Type>
) : () -> List<FilterTagGroup> {
    /**
     * Generics are erased, so a list with the wrong element type passes this cast and fails only
     * when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<FilterTagGroup> = quadruple.second as List<FilterTagGroup>
}
