/*
 * Draws one full-width colon as grey text at 14sp with a 21sp line height, as a single shared
 * composable object that skips drawing when Compose reports no change.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import kotlin.Unit
import kotlin.jvm.functions.Function2

internal object CalculateBottomDialogLambda1 : @Composable (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Draws when the masked bits differ from 2 or the composer is not skipping. For example,
        // changed = 2 while skipping jumps to skipToGroupEnd, but changed = 3 gives 3 and 11 = 3,
        // so the text is drawn.
        if ((changed and 11 != 2) || !composer.skipping) {
                // Start and end tracing use the same check, so the two calls pair up only while a
                // trace is running.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1924311320,
                        changed,
                        -1,
                        "com.sohu.focus.customerfollowup.plan.ComposableSingletons\$CalculateBottomDialogKt.lambda-1.<anonymous> (CalculateBottomDialog.kt:382)"
                    )
                }

                TextView(
                    text = "：",
                    color = color_666666,
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
