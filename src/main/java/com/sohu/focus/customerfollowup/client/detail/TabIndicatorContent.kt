/*
 * Composable tab indicator that draws the activity's CustomIndicator under the tab of the pager's
 * current page. It uses the activity's customTabIndicatorOffset with the width overridden to 20.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.PagerState

class TabIndicatorContent(
    private val clientDetailActivity: ClientDetailActivity,
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        clientDetailActivity.CustomIndicator(
            clientDetailActivity.customTabIndicatorOffset(
                modifier = Modifier,
                currentTabPosition = tabPositions[pagerState.currentPage],
                overrideWidth = 20,
                currentPage = pagerState.currentPage
            )
        )
    }

}
