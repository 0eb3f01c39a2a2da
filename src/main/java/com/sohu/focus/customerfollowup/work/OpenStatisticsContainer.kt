/*
 * Starts StatisticsContainerActivity from the fragment's context with the fixed arguments 4 and
 * true; requireContext throws if detached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity
import kotlin.Unit

internal class OpenStatisticsContainer(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        StatisticsContainerActivity.start(fragment.requireContext(), 4, true)
    }
}
