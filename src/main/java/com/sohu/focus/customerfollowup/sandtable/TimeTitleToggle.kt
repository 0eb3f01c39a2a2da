package com.sohu.focus.customerfollowup.sandtable

/**
 * Delegates to the supplied toggle on each invocation.
 */
private class TimeTitleToggle(
    private val onToggle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onToggle()
    }
}
