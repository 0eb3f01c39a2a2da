package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding

internal class ScrollOnceLambda(
    private val activity: StatisticsContainerActivity,
    private val binding: LayoutHouseHolderBinding
): Function1<Int, Unit> {
    // -1 means there is nothing to scroll to; otherwise scroll only the first time
    override fun invoke(y: Int) {
        // A -1 marks the once flag as used, so any later real position is ignored too.
        if (y == -1) {
            activity.once = true
            return
        }
        // The flag lives on the activity, so only the first scroll request per activity instance
        // takes effect.
        if (activity.once) {
            return
        }
        activity.once = true
        // Delayed 500 ms, presumably so the content has been measured before scrolling.
        binding.scrollView.postDelayed(ScrollRunnable(binding, y), 500)
    }
}
