/*
 * Shared singleton callback whose invoke does nothing, for outcomes that need no reaction.
 */
package com.sohu.focus.customerfollowup.statistics.view

/**
 * 什么也不做
 */
object PerformanceStatisticNoOp : () -> Unit {
    override fun invoke() {
    }
}
