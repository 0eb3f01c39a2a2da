/*
 * Builds the bottom dialog's body inside a BoxWithConstraints: a white box whose height is capped
 * by maxHeight, with the dialog's bottom button and a lazy list stacked in it. The list's items
 * come from ListContent, built from the dialog and the bottomHeight state. The box's placement
 * goes to a callback made by position from maxHeight and listContent.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp

import com.sohu.focus.kernel.utils.ScreenUtil

import kotlin.jvm.functions.Function3

internal class ContentBoxLambda(
    private val maxHeight: Double,
    private val listContent: MutableState<Int>,
    private val dialog: CalculateBottomDialog,
    private val bottomHeight: State<Int>,
) : Function3<BoxWithConstraintsScope, Composer, Int, kotlin.Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // Skips only when the composer is skipping and the masked bits equal 16. For example,
        // changed = 16 gives 16 and 81 = 16 and skips, while changed = 17 gives 17 and is redrawn.
        if ((changed and 81 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1415901676,
                    changed,
                    -1,
                    "com.sohu.focus.customerfollowup.plan.CalculateBottomDialog.Content.<anonymous> (CalculateBottomDialog.kt:286)"
                )
            }
            // maxHeight goes through ScreenUtil.getPx2dp before it becomes the Dp cap. The
            // callback is remembered under listContent and maxHeight, so a new one is built only
            // when either key changes.
            val modifier = Modifier.background(Color.White).heightIn(
                max = Dp(ScreenUtil.getPx2dp(maxHeight))
            ).onGloballyPositioned(remember(listContent, maxHeight) { position(maxHeight, listContent) })
            Box(modifier) {
                // The button sits at the bottom; the list keeps 74dp of bottom padding for it.
                Box(Modifier.fillMaxWidth().align(Alignment.BottomStart)) {
                    dialog.BottomButton()
                }
                // It is declared after the button's box, so the list draws over it. It has 15dp
                // side padding and 20dp top padding.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                        .padding(Dp(15f), Dp(20f), Dp(15f), Dp(74f)),
                    content = ListContent(dialog, bottomHeight)
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
