/*
 * Holds a stored composable lambda that draws the default tab row divider.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.runtime.Composable

@Suppress("Unused")
internal object ComposableSingletonsCustomTabRow {
    val lambda1: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
