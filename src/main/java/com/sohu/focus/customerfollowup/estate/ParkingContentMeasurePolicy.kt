/*
 * Arranges children in a centered grid of equal cells. The first child's measured size fixes the
 * column count, the row count and the left margin. Every child's offset is stored during
 * measurement in two row-by-column tables, which placement then reads back. The layout takes the
 * full maximum width, and its height is all rows plus the gaps between them, clamped to the
 * constraints.
 */
package com.sohu.focus.customerfollowup.estate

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
        var rowHeightPx = 0
        var columnGap = ScreenUtil.getDp2px(5).roundToInt()
        var rowGap = columnGap
        var columns = 0
        var rows = 0
        var marginLeft = 0
        var xxx: Array<IntArray> = emptyArray()
        var yyy: Array<IntArray> = emptyArray()
        val placeables = ArrayList<Placeable>(measurables.size)
        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(constraints)
            if (columns <= 0) {
                //屏幕剩余长度 （最后一项的右侧置白美容）
                var maxWidth = constraints.maxWidth
                //固定宽度,主要是获取长度
                val fixedWidth = placeable.width
                rowHeightPx = placeable.height
                // Counts how many cells of the first child's width fit with a gap between them.
                // For example, with maxWidth 300, width 60 and gap 10, the remainder goes 230,
                // 160, 90, 20, giving 4 columns. Since 20 plus 10 is under 60, no fifth column is
                // added.
                while (maxWidth > fixedWidth) {
                    maxWidth -= fixedWidth + columnGap
                    ++columns
                }
                if (maxWidth + columnGap > fixedWidth){
                    ++columns
                }
                // Ceiling division, so 10 children in 4 columns take 3 rows.
                rows = (measurables.size + columns - 1) / columns
                //剩余多少左侧的展示
                val gap= (constraints.maxWidth  - (columns * fixedWidth) - (columnGap * (columns-1))) / 2
                // Half of the width left after the cells and inner gaps; with the numbers above,
                // (300 - 240 - 30) / 2 = 15 px.
                marginLeft = gap
                xxx = Array(rows) { IntArray(columns) }
                yyy = Array(rows) {  IntArray(columns) }
            }
            val i = index / columns
            val j = index % columns
            xxx[i][j] = marginLeft  + (placeable.width + columnGap) * j
            yyy[i][j] = (placeable.height + rowGap) * i//第0行以外，每隔1行，就垂直间距加rowGap
            placeables.add(placeable)
        }
        //控件的总高度
        val height =
            (rowHeightPx * rows + rowGap * (rows - 1)).coerceIn(
                constraints.minHeight,
                constraints.maxHeight
            )

        // Placement uses the same index-to-row/column mapping as measurement, so each child lands
        // at the offset computed for it there.
        return layout(constraints.maxWidth, height) {
            placeables.forEachIndexed { index, placeable ->
                val i = index / columns
                val j = index % columns
                placeable.place(xxx[i][j], yyy[i][j])
            }
        }
    }
}
