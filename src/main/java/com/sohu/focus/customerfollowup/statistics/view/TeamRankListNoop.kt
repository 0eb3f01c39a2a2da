/*
 * Shared singleton callable whose invoke does nothing, usable as a no-op callback.
 */
package com.sohu.focus.customerfollowup.statistics.view

object TeamRankListNoop : () -> Unit {
    override fun invoke() {
    }

}
