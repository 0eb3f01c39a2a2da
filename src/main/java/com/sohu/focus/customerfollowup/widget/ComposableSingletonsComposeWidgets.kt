/*
 * Holds a stored composable lambda that emits no UI content.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.runtime.Composable

@Suppress("Unused")
internal object ComposableSingletonsComposeWidgets {
    // Composable that emits nothing
    val lambda1: @Composable () -> Unit = {
    }
}
