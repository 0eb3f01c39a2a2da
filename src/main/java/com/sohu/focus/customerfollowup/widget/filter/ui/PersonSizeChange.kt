package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

import com.sohu.focus.kernel.utils.ScreenUtil

import kotlin.math.roundToInt

/**
 * Derives the full person panel height from one measured row.
 */
private class PersonSizeChange(
    private val onSizeChange: (IntSize) -> Unit,
    private val tagProvider: () -> List<FilterPersonTag>
) : (IntSize) -> Unit {
    // Height is one item row per three tags, plus 40dp of extra space.
    override fun invoke(size: IntSize) {
        // Rows hold three tags each: 7 tags give 3 rows, so a 50px row yields 150px plus 40dp.
        // With no tags only the 40dp remains.
        val tagRows = tagProvider().chunked(3).size
        onSizeChange(
            IntSize(
                width = size.width,
                height = size.height * tagRows + ScreenUtil.getDp2px(40).roundToInt()
            )
        )
    }
}
