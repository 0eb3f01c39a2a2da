package com.sohu.focus.customerfollowup.statistics.view.ui

/**
 * A no-argument action whose invocation does nothing at all.
 */
internal object RealtimeNoopAction : Function0<Unit> {
    override fun invoke(
    ) {
    }
}
