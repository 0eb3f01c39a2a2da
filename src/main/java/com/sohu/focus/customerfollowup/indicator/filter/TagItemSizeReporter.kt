/*
 * Converts one tag item's measured size into the size of the whole tag grid.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.ui.unit.IntSize
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.math.roundToInt

private class TagItemSizeReporter(
    val onSizeChange: (IntSize) -> Unit,
    val tags: () -> List<FilterTag>
) : (IntSize) -> Unit {

    /**
     * Width passes through unchanged; height is item height times rows of three plus 40dp in
     * pixels, e.g. 7 tags, 30px items: 3 rows → 90px + 40dp.
     */
    override fun invoke(size: IntSize) {
        this.onSizeChange(
            IntSize(
                width = size.width,
                height = size.height * tags().chunked(3).size + ScreenUtil.getDp2px(40)
                    .roundToInt()
            )
        )
    }
}
