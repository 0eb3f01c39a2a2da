/*
 * Gives composables a ViewModelStoreOwner. One supplied through provides takes precedence, and
 * otherwise the owner attached to the current view tree is used.
 */
package com.sohu.focus.customerfollowup.client.list.customize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

// 自定义 ViewModelStoreOwner
object LocalNavGraphViewModelStoreOwner {
    /**
     * The default is null, so current falls back to the view tree when no ancestor has provided an
     * owner.
     */
    private val LocalViewModelStoreOwner =
        compositionLocalOf<ViewModelStoreOwner?> { null }

    val current: ViewModelStoreOwner?
        @Composable
        get() = LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()

    /**
     * The result is meant for CompositionLocalProvider, which scopes the owner to its content.
     */
    fun provides(viewModelStoreOwner: ViewModelStoreOwner) =
        LocalViewModelStoreOwner.provides(viewModelStoreOwner)
}
