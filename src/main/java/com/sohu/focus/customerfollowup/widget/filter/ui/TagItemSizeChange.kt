/*
 * Multiplies one measured tag item's height by the row count, with three tags per row, and reports
 * the result.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.math.roundToInt

/**
 * 标签项大小变化
 *
 * @property onSizeChange 大小变化
 * @property tagProvider 标签提供者
 */
class TagItemSizeChange(
    private val onSizeChange: (IntSize) -> Unit,
    private val tagProvider: () -> List<FilterTag>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Example: 7 tags form 3 rows, so a 50px item reports 150px plus 40dp in pixels, with the
        // width unchanged.
        onSizeChange(
            IntSize(
                width = size.width,
                height = size.height * tagProvider().chunked(3).size + ScreenUtil.getDp2px(40)
                    .roundToInt()
            )
        )
    }
}
