/*
 * Rounds selected corners of a view by installing an outline provider and enabling outline
 * clipping. For a partial corner type, the rounded rectangle is pushed past one or more view edges
 * by the radius. The corners on those edges then fall outside the view bounds and show as square.
 * ViewUtil only forwards to the extension function.
 */
package com.sohu.focus.kernel.utils

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

/**
 * [android.view.View]类扩展方法：设置圆角
 * @param [type] [CornerType]，圆角类型
 * @param [radius] [Number]，圆角半径，单位：dp
 */
fun View.setCorners(type: CornerType, radius: Number) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width = view.width
            val height = view.height
            // The radius is converted from dp to pixels each time the outline is queried, e.g. 8
            // dp at density 2 gives 16 px.
            val radiusF = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                radius.toFloat(),
                view.resources.displayMetrics
            )
            when (type) {
                // Extending the rectangle left and down by the radius pushes the other three
                // corners outside the view, so only the top-right corner stays rounded.
                CornerType.TOP_RIGHT -> outline.setRoundRect(
                    0 - radiusF.toInt(),
                    0,
                    width,
                    height + radiusF.toInt(),
                    radiusF
                )
                CornerType.TOP_LEFT -> outline.setRoundRect(
                    0,
                    0,
                    width + radiusF.toInt(),
                    height + radiusF.toInt(),
                    radiusF
                )
                CornerType.BOTTOM_RIGHT -> outline.setRoundRect(
                    0 - radiusF.toInt(),
                    0 - radiusF.toInt(),
                    width,
                    height,
                    radiusF
                )
                CornerType.BOTTOM_LEFT -> outline.setRoundRect(
                    0,
                    0 - radiusF.toInt(),
                    width + radiusF.toInt(),
                    height,
                    radiusF
                )
                // Only the bottom edge is pushed out, so both top corners stay rounded.
                CornerType.TOP -> outline.setRoundRect(0, 0, width, height + radiusF.toInt(), radiusF)
                CornerType.BOTTOM -> outline.setRoundRect(
                    0,
                    0 - radiusF.toInt(),
                    width,
                    height,
                    radiusF
                )
                CornerType.LEFT -> outline.setRoundRect(0, 0, width + radiusF.toInt(), height, radiusF)
                CornerType.RIGHT -> outline.setRoundRect(
                    0 - radiusF.toInt(),
                    0,
                    width,
                    height,
                    radiusF
                )
                CornerType.ALL -> outline.setRoundRect(0, 0, width, height, radiusF)
            }
        }
    }
    // Without clipping, the outline shapes only the shadow, not the drawn content.
    clipToOutline = true
}

/**
 * [setCorners] for callers that pass the view as the first argument.
 */
object ViewUtil {
    fun setCorners(view: View, type: CornerType, radius: Number) = view.setCorners(type, radius)
}
