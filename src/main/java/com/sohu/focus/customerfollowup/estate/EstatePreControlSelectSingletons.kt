package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.Composable

/**
 * Holds one shared empty composable slot, reused instead of recreated.
 */
internal object EstatePreControlSelectSingletons {
    // Composable slot that renders nothing
    val lambda_1: @Composable () -> Unit = {}
}
