/*
 * Stores one composable, created once, that draws a ProgressRefreshHeader and can be reused
 * wherever that header is needed.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.Composable

import com.sohu.focus.customerfollowup.widget.refreshlayout.header.ProgressRefreshHeader

internal object `ComposableSingletons$ClientSubscriptionListPageKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        ProgressRefreshHeader()
    }
}
