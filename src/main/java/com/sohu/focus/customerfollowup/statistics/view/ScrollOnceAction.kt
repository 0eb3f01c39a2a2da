/*
 * Scrolls the house-holder scroll view to a requested y at most once, using the activity's shared
 * once flag.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding

internal class ScrollOnceAction(
    private val activity: StatisticsContainerActivity,
    private val binding: LayoutHouseHolderBinding
) : Function1<Int, Unit> {
    override fun invoke(y: Int) {
        // A value of -1 only marks the scroll as done.
        if (y == -1) {
            activity.once = true
        } else {
            if (!activity.once) {
                activity.once = true
                // The 500 ms delay lets layout settle before scrolling.
                binding.scrollView.postDelayed(ScrollToRunnable(binding, y), 500)
            }
        }
    }
}
