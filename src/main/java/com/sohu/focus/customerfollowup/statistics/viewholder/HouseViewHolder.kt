/*
 * Binds a house-source statistics item: two Compose views in the bound layout render the totals
 * and analysis sections from a HouseSourceVM. Vertical scrolling of the layout's scroll view is
 * turned into a 0 to 1 progress value and passed to one registered callback.
 */
package com.sohu.focus.customerfollowup.statistics.viewholder

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.ui.houseSourceStatistic
import com.sohu.focus.customerfollowup.statistics.view.ui.houseSourceTotal
import com.sohu.focus.kernel.utils.ScreenUtil

class HouseViewHolder(val fragment: Fragment, val binding: LayoutHouseHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.composeTotal.setContent {
            val vm = viewModel<HouseSourceVM>()
            houseSourceTotal(fragment.childFragmentManager, vm)
        }
        binding.composeAnalysis.setContent {
            val vm = viewModel<HouseSourceVM>()
            houseSourceStatistic(fragment.childFragmentManager, vm)
        }
        // Captured by the scroll listener; starting at 0 means resting at the top reports nothing.
        var lastProgress = 0F
        // Progress is the vertical offset, capped at 36dp, as a fraction of 36dp.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            ((if (scrollY > ScreenUtil.getDp2px(36)) {
                (ScreenUtil.getDp2px(36))
            } else {
                (scrollY)
            }).toFloat() / (ScreenUtil.getDp2px(36))).run {
                // Only changes are passed on, so scrolling past 36dp keeps the value at 1.0 and
                // the callback is not called again. For example, at 2px per dp the cap is 72px:
                // scrollY 36 gives 0.5, and scrollY 100 gives 1.0.
                if (this != lastProgress) {
                    lastProgress = this
                    onProgressChanged(this)
                }
            }
        }
    }

    /**
     * A no-op by default, so scrolling before a callback is registered has no effect.
     */
    private var onProgressChanged: (Float) -> Unit = {}

    /**
     * Replaces any earlier callback; only the latest one is called.
     */
    fun onScrollProgressChange(onProgressChanged: (Float) -> Unit) {
        this.onProgressChanged = onProgressChanged
    }

}
