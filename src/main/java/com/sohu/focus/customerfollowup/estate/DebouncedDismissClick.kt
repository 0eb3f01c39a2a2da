/*
 * Click callback that calls onDismiss only if at least time ms have passed since the last accepted
 * call, read from a shared LongRef.
 */
package com.sohu.focus.customerfollowup.estate

import kotlin.jvm.internal.Ref

private class DebouncedDismissClick(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        val deltaTimes = currentTimeMillis - time
        // With time 500 and a last accepted call at 1000, a call at 1400 is ignored and one at
        // 1500 passes.
        if (deltaTimes >= lastClickTime.element) {
            onDismiss()
            lastClickTime.element = currentTimeMillis
        }
    }
}
