/*
 * Runnable that scrolls the binding's scroll view horizontally to 0 and vertically to the stored
 * y.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding

internal class ScrollToRunnable(
    private val binding: LayoutHouseHolderBinding,
    private val scrollY: Int
) : Runnable {
    override fun run() {
        binding.scrollView.scrollTo(0, scrollY)
    }
}
