package com.sohu.focus.customerfollowup.homepage

import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.workcard.WorkCardStatus

/**
 * Holds the lambda in one object so every use shares a single instance.
 */
object `ComposableSingletons$HomePageFragmentKt` {
    // Shared composable that renders the work card status
    internal var lambda_1: @Composable () -> Unit = {
        WorkCardStatus()
    }
}
