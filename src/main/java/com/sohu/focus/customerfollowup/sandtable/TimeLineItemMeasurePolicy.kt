/*
 * Lays out one timeline row with a circle marker, a content slot to its right, an optional fifth
 * slot below the content, and vertical line segments above and below the circle. Slots are read by
 * position: 0 is the upper line, 1 the circle, 2 the lower line, 3 the content and 4 the optional
 * slot. The circle and content are measured first because the line heights are derived from their
 * heights and the paddings. Each line is placed only when its flag is set.
 */
package com.sohu.focus.customerfollowup.sandtable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

private class TimeLineItemMeasurePolicy(
    private val contentStartOffset: Dp,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val drawBottomLine: Boolean,
    private val drawTopLine: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val slotCount = measurables.size
        // Only the minimum width is relaxed here, and the circle's measured width decides where
        // the content column starts.
        val circlePlaceable = measurables[1].measure(constraints.copy(minWidth = 0))
        // Content may use only what is left after the circle and the start offset; with a 300px
        // limit, a 20px circle and an 8px offset, it gets 272px.
        val contentPlaceable =
            measurables[3].measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = constraints.maxWidth - circlePlaceable.width - contentStartOffset.roundToPx()
                )
            )
        // the fifth slot is optional
        val leftPlaceable =  if (slotCount == 5){
            measurables[4].measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = constraints.maxWidth - circlePlaceable.width - contentStartOffset.roundToPx()
                )
            )
        }else{
            // Without a fifth slot, a ZeroPlaceable takes its place so that the width and height
            // sums below still have a value to read.
            SandTableTraceActivity.ZeroPlaceable()
        }

        // The main band is as tall as the taller of the content and the circle, and both are
        // centred vertically within it.
        val yAxisLineHeight = max(contentPlaceable.height, circlePlaceable.height)
        // The upper line stops 4dp above the circle. With topPadding 0, a 60px band, a 20px circle
        // and 4dp at 4px, it is 0+30-10-4 = 16px, and the circle starts at 20px.
        val firstYAxisLineHeight = max(
            0,
            topPadding.roundToPx() + yAxisLineHeight / 2 - circlePlaceable.height / 2 - 4.dp.roundToPx()
        )
        // The lower line also covers the optional slot and the bottom padding so that it reaches
        // the row's bottom edge. With the same numbers, bottomPadding 20px and no fifth slot, it
        // is 20+30-10-4 = 36px, ending at 44+36 = 80px, the row height.
        val secondYAxisLineHeight = max(
            0,
            bottomPadding.roundToPx() + yAxisLineHeight / 2 + leftPlaceable.height - circlePlaceable.height / 2 - 4.dp.roundToPx()
        )
        // The line heights are pinned exactly, so each line's own content cannot change how long
        // it is.
        val firstYAxisLinePlaceable = measurables[0].measure(
            constraints.copy(
                minWidth = 0,
                minHeight = firstYAxisLineHeight,
                maxHeight = firstYAxisLineHeight
            )
        )
        val secondYAxisLinePlaceable = measurables[2].measure(
            constraints.copy(
                minWidth = 0,
                minHeight = secondYAxisLineHeight,
                maxHeight = secondYAxisLineHeight
            )
        )
        return layout(
            circlePlaceable.width + contentStartOffset.roundToPx() + max(contentPlaceable.width, leftPlaceable.width),
            yAxisLineHeight + leftPlaceable.height + topPadding.roundToPx() + bottomPadding.roundToPx()
        ) {
            // A zIndex of 1 draws the circle above the line segments that share its column.
            val circleY = (yAxisLineHeight - circlePlaceable.height) / 2 + topPadding.roundToPx()
            circlePlaceable.placeRelative(
                x = 0,
                y = circleY,
                zIndex = 1f
            )
            contentPlaceable.placeRelative(
                x = circlePlaceable.width + contentStartOffset.roundToPx(),
                y = (yAxisLineHeight - contentPlaceable.height) / 2 + topPadding.roundToPx()
            )

            // The optional slot sits directly below the main band, aligned with the content.
            leftPlaceable.placeRelative(
                x = circlePlaceable.width + contentStartOffset.roundToPx(),
                y = yAxisLineHeight + topPadding.roundToPx(),
            )
            if (drawBottomLine) {
                secondYAxisLinePlaceable.placeRelative(
                    x = circlePlaceable.width / 2,
                    y = circleY + circlePlaceable.height + 4.dp.roundToPx()
                )
            }
            if (drawTopLine) {
                firstYAxisLinePlaceable.placeRelative(x = circlePlaceable.width / 2, y = 0)
            }
        }
    }
}
