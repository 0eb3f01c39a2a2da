/*
 * Disposable-effect body that fires the multi-click callback once the title-bar click count
 * reaches three, then resets the count.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * 点击次数达到 3 次时触发多击回调并重置计数
 */
private class TitleBarClickCountEffect(
    private val clickCount: MutableState<Int>,
    private val onMultiClick: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Uses >= so a count already past the limit, for example 4, still fires rather than being
        // skipped.
        if (clickCount.value >= 3) {
            onMultiClick()
            // Reset after the callback, so the next trigger needs three fresh clicks.
            clickCount.value = 0
        }
        // No cleanup is needed, so a no-op result is returned.
        return TitleBarDisposableResult()
    }
}
