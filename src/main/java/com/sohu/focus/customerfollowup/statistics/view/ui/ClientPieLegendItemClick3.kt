/*
 * Binds one fixed index to a callback; each invocation forwards that index unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private class ClientPieLegendItemClick3(
    private val onLegendClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onLegendClick(index)
    }
}
