/*
 * Zero-argument callback that does nothing, for slots that need some action.
 */
package com.sohu.focus.customerfollowup.estate

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
