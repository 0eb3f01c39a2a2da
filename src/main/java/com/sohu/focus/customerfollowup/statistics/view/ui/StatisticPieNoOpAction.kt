/*
 * An action that takes no arguments and does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object StatisticPieNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
