/*
 * Two Compose drawing modifiers. coloredShadow draws a tinted, blurred rounded rectangle behind
 * the content using the platform Paint shadow layer. angledGradientBackground fills the area with
 * a linear gradient whose direction is given in degrees and whose ends reach the bounds.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * 自定义阴影
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = composed {
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparent = color.copy(alpha = 0f).toArgb()

    // The draw lambda is remembered on all six inputs, which is why the modifier is built inside
    // composed. It is rebuilt only when one of those inputs changes.
    drawBehind(
        remember<DrawScope.() -> Unit>(transparent, shadowRadius, offsetX, offsetY, shadowColor, borderRadius) {
            {
                drawIntoCanvas { canvas ->
                    val paint = Paint()

                    val frameworkPaint = paint.asFrameworkPaint()
                    // The fill is fully transparent, so only the shadow cast by the rectangle
                    // shows, not the rectangle itself.
                    frameworkPaint.color = transparent
                    frameworkPaint.setShadowLayer(
                        shadowRadius.toPx(),
                        offsetX.toPx(),
                        offsetY.toPx(),
                        shadowColor
                    )
                    canvas.drawRoundRect(
                        0f,
                        0f,
                        size.width,
                        size.height,
                        borderRadius.toPx(),
                        borderRadius.toPx(),
                        paint
                    )
                }
            }
        }
    )
}

/**
 * 任意角度渐变色
 */
fun Modifier.angledGradientBackground(colors: List<Color>, degrees: Float) = this.then(
    Modifier.drawBehind {
        val width = size.width
        val height = size.height

        // Angle of the diagonal; nothing is drawn when the area has no width or no height
        val diagonalAngle = atan2(height, width)
        if (diagonalAngle != 0f && diagonalAngle != (PI / 2).toFloat()) {
            // This brings any angle into the range 0 up to 360, so -90 becomes 270 and the range
            // checks below cover every direction.
            val normalizedDegrees = (degrees % 360).let { if (it < 0) it + 360 else it }
            val rad = (normalizedDegrees * PI / 180).toFloat()

            // Length of the gradient line from edge to edge through the center
            val length = when {
                // This picks the edge the gradient line leaves through. For a 200 by 100 area the
                // diagonal angle is about 0.46 rad, and 90 degrees is 1.57 rad, which falls in the
                // second range, so length is 100 / sin = 100.
                rad in 0f..diagonalAngle ||
                        rad.toDouble() in (2 * PI - diagonalAngle)..(2 * PI) -> width / cos(rad)
                rad in diagonalAngle..(PI - diagonalAngle).toFloat() -> height / sin(rad)
                rad.toDouble() in (PI - diagonalAngle)..(PI + diagonalAngle) -> width / -cos(rad)
                rad.toDouble() in (PI + diagonalAngle)..(2 * PI - diagonalAngle) -> height / -sin(rad)
                else -> hypot(width, height)
            }

            // Half the length along the angle places the two ends around the center. In the
            // example offsetX is about 0 and offsetY is 50, so the gradient runs from center.y -
            // 50 to center.y + 50, top to bottom because y grows downward.
            val offsetX = cos(rad) * length / 2
            val offsetY = sin(rad) * length / 2

            drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset(center.x - offsetX, center.y - offsetY),
                    end = Offset(center.x + offsetX, center.y + offsetY)
                ),
                size = size
            )
        }
    }
)
