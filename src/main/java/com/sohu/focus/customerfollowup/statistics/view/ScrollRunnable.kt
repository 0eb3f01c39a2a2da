/*
 * Runnable that scrolls the binding's scrollView to vertical offset y, with horizontal offset
 * zero.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding

class ScrollRunnable(private val binding: LayoutHouseHolderBinding, private val y: Int) : Runnable {
    override fun run() {
        binding.scrollView.scrollTo(0, y)
    }
}
