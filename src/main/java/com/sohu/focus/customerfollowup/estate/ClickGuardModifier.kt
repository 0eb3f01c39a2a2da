/*
 * Wraps a modifier in a ripple-free clickable that calls onDismiss only if debounceDuration ms
 * have passed since the last accepted click. The time lives in the passed Ref.LongRef, so
 * instances sharing one ref throttle each other.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Ref

internal class ClickGuardModifier(
    private val lastClickTime: Ref.LongRef,
    private val debounceDuration: Long = 800L,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            val currentTime = System.currentTimeMillis()
            // With last 1000 and duration 800, a click at 1700 is ignored and one at 1800 fires.
            if (currentTime - debounceDuration >= lastClickTime.element) {
                onDismiss()
                // Updated only on accepted clicks, so ignored taps don't extend the wait.
                lastClickTime.element = currentTime
            }
        }
    }
}
