package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

/**
 * Renders the house-source statistics block as a lazy list item. It passes the fragment's child
 * fragment manager, so dialogs opened from inside are tied to this fragment.
 */
private class HouseSourceStatisticItem(
    private val fragment: Fragment,
    private val viewModel: HouseSourceVM,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The item scope is not used. Only the fragment and view model drive the content.
        houseSourceStatistic(
            fragment.childFragmentManager,
            viewModel
        )
    }
}
