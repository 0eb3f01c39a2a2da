/*
 * Exposes a shared zero-argument callback that does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.indicator

internal object StatisticalRangeNoOp : () -> Unit {
    override fun invoke() {}
}
