package com.sohu.focus.customerfollowup.statistics.view.ui

/**
 * An empty no-argument action, and invoking it has no effect.
 */
internal object RealtimeDataRefreshNoop : Function0<Unit> {
    override fun invoke(
    ) {
    }
}
