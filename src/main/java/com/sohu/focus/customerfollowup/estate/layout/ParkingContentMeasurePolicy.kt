/*
 * Arranges child composables in a centered grid of cells separated by a fixed gap. The first
 * child's measured size decides how many columns fit in the maximum width, and how far to shift
 * the rows so the used width is centered. Each child then gets a row and column from its index,
 * and its x and y go into two row-by-column tables that the placement block reads back. The layout
 * takes the full maximum width and a height built from the first child's height, clamped to the
 * constraints.
 */
package com.sohu.focus.customerfollowup.estate.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.math.roundToInt

internal object ParkingContentMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        var horizontalCount = 0
        // Gap between cells on both axes, from ScreenUtil.getDp2px(5) rounded to whole pixels.
        val spacerWidth = ScreenUtil.getDp2px(5).roundToInt()
        var horizontalStartArray = arrayOf<IntArray>()
        var horizontalTopArray = arrayOf<IntArray>()

        var placeables: MutableList<Placeable> = mutableListOf()

        var verticalCount = 0
        var measured = false
        var centerPadding = 0
        var oneViewHeight = 0
        measurables.forEachIndexed { i, measurable ->
            // Measure child to obtain its width and height.
            val placeable = measurable.measure(constraints)
            // The column count, centering offset and tables are worked out once, from the first
            // child only, and later children reuse them.
            if (!measured) {
                var widthDimens = constraints.maxWidth
                oneViewHeight = placeable.height
                val oneViewWidth = placeable.width
                var unallocatedWidth = widthDimens
                // Each pass takes one cell plus its trailing gap; with maxWidth 300, cell 67 and
                // gap 5 the remainder goes 300, 228, 156, 84, 12, giving 4 columns.
                while (unallocatedWidth > oneViewWidth) {
                    unallocatedWidth -= (oneViewWidth + spacerWidth)
                    horizontalCount++
                }
                // The last cell needs no trailing gap, so one more column fits when the remainder
                // plus a gap still holds a cell: with maxWidth 139, one pass leaves 67, and 67 + 5
                // > 67 gives 2 columns.
                val isHorizontalCountRight =
                    unallocatedWidth + spacerWidth > oneViewWidth//当前剩余空间，仍然可以容下一个item，所以我们居中时，要加上spacerWidth
                if (isHorizontalCountRight) {
                    horizontalCount++
                }
                //最终算出来的纵向数量
                verticalCount = (measurables.size + horizontalCount - 1) / horizontalCount
                val realUsedWidth =
                    horizontalCount * oneViewWidth + (horizontalCount - 1) * spacerWidth
                // For 4 columns of 67 with gaps of 5 in a width of 300, the used width is 283 and
                // the start offset is 8.
                centerPadding = (constraints.maxWidth - realUsedWidth) / 2

                horizontalStartArray =
                    Array(verticalCount) {
                        IntArray(horizontalCount) { 0 }
                    }
                horizontalTopArray =
                    Array(verticalCount) {
                        IntArray(horizontalCount) { 0 }
                    }
                measured = true
            }
            val verticalNumber = i / horizontalCount
            val horizontalNumber = i % horizontalCount
            // Offsets use this child's own width and height, while the layout height below uses
            // the first child's height.
            horizontalStartArray[verticalNumber][horizontalNumber] =
                (placeable.width + spacerWidth) * horizontalNumber + centerPadding
            horizontalTopArray[verticalNumber][horizontalNumber] =
                verticalNumber * (placeable.height + spacerWidth)
            placeables.add(placeable)
        }

        val layoutHeight =
            oneViewHeight * verticalCount + spacerWidth * (verticalCount - 1)
        val maxHeight = constraints.maxHeight
        val minHeight = constraints.minHeight
        // With no children the height works out to minus one gap and is clamped up to minHeight.
        return layout(constraints.maxWidth, layoutHeight.coerceIn(minHeight, maxHeight)) {
            // Place children in the parent layout
            placeables.forEachIndexed { i, placeable ->
                val verticalNumber = i / horizontalCount
                val horizontalNumber = i % horizontalCount
                // Position item on the screen
                placeable.place(
                    x = horizontalStartArray[verticalNumber][horizontalNumber],
                    y = horizontalTopArray[verticalNumber][horizontalNumber]
                )
            }
        }
    }
}
