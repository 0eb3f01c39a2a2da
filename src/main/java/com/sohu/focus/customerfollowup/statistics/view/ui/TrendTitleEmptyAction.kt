/*
 * A single shared no-op object, usable wherever a () -> Unit callback is expected.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

internal object TrendTitleEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
