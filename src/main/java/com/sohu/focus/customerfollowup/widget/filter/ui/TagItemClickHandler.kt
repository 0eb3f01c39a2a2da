package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 标签项点击处理器
 *
 * @property onInterceptClick 拦截点击
 * @property title 标题
 * @property tag 标签
 * @property onTagClick 标签点击
 * @property selectedStateProvider 选中状态提供者
 */
class TagItemClickHandler(
    private val onInterceptClick: (String, Int) -> Boolean,
    private val title: String,
    private val tag: FilterTag,
    private val onTagClick: (SnapshotStateList<Int>, Int) -> Unit,
    private val selectedStateProvider: () -> SnapshotStateList<Int>,
) : () -> Unit {
    /**
     * A true result from the interceptor swallows the click entirely.
     */
    override fun invoke() {
        // 标签项拦截器
        if (onInterceptClick.invoke(title, tag.code)) return

        // Reached only when the interceptor returns false; the current selection list is fetched
        // at click time, not at construction.
        onTagClick(selectedStateProvider(), tag.code)
    }
}
