/*
 * Starts StatisticActivity from the fragment's activity, which must be attached.
 */
package com.sohu.focus.customerfollowup.work

import kotlin.Unit

internal class OpenStatistic(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        StatisticActivity.start(fragment.requireActivity())
    }
}
