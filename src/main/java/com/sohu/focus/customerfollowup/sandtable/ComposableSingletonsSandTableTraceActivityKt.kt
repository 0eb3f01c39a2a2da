/*
 * Holds composable lambdas as vals of a single object, so each lambda instance is created once and
 * shared. The lambdas are an empty slot, two identical 1dp vertical divider lines in color_E5E5E5,
 * and a 5dp round dot in color_222222.
 */
package com.sohu.focus.customerfollowup.sandtable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/**
 * 这个文件中包含了用于 [SandTableTraceActivity] 的组合单例。
 */
object ComposableSingletonsSandTableTraceActivityKt {

    //region ComposableLambda
    internal val lambda_1: @Composable () -> Unit =
        @Composable {
        }

    // Vertical divider line as wide as the box
    internal val lambda_2: @Composable () -> Unit =
        @Composable {
            // Only the width is fixed. The height comes from the parent's constraints, and
            // drawBehind draws with the size measured at draw time.
            Box(modifier = Modifier
                .width(1.dp)
                .drawBehind {
                    // strokeWidth equals size.width, so a 1dp box gets a 1dp line running its full
                    // height, with the stroke centred on x = 0.
                    drawLine(color = color_E5E5E5,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = size.width)
                })
        }

    /**
     * Draws a 5dp filled dot.
     */
    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            // clip comes before background so the fill is round; swapping them would paint a
            // square.
            Box(modifier = Modifier
                .size(5.dp)
                .clip(CircleShape)
                .background(color_222222))
        }

    /**
     * Same divider as lambda_2, but held as a separate instance.
     */
    internal val lambda_4: @Composable () -> Unit =
        @Composable {
            Box(modifier = Modifier
                .width(1.dp)
                .drawBehind {
                    drawLine(color = color_E5E5E5,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = size.width)
                })
        }
    //endregion
}
