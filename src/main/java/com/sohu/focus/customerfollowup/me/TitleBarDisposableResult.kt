/*
 * Effect result whose dispose does nothing, for effects needing no cleanup.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.DisposableEffectResult

class TitleBarDisposableResult : DisposableEffectResult {
    override fun dispose() = Unit
}
