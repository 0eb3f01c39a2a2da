/*
 * Supplies a DisposableEffect body whose result does nothing on dispose, so the effect has no
 * setup and no cleanup.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** 无操作 DisposableEffect 结果。 */
internal object EstateBuildingFilterDisposeEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // A new result object is created on each invoke, and the scope argument goes unused.
        return object : DisposableEffectResult {
            override fun dispose() {
                // no-op
            }
        }
    }
}
