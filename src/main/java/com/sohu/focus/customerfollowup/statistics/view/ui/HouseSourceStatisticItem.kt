/*
 * Lazy-list item content that draws the house source statistic block from the shared view model,
 * using the fragment's child fragment manager.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

class HouseSourceStatisticItem(private val fragment: Fragment, private val viewModel: HouseSourceVM) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The LazyItemScope receiver goes unused; the child fragment manager is read anew on each
        // composition.
        houseSourceStatistic(fragment.childFragmentManager,viewModel)
    }
}
