/*
 * Places measured children in a grid, reading each child's position from row and column coordinate
 * tables that measurement has already filled in.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * FlowLayout 分配好 block 坐标后的 placement 动作，按行列把每个子项放到对应坐标。
 */
class FlowLayoutMeasureAction(
    private val placeables: List<Placeable>,
    private val columns: Ref.IntRef,
    private val blockX: Ref.ObjectRef<Array<IntArray>>,
    private val blockY: Ref.ObjectRef<Array<IntArray>>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, p ->
            val row = index / columns.element
            val col = index % columns.element
            with(layout) { p.place(blockX.element[row][col], blockY.element[row][col]) }
        }
    }
}
