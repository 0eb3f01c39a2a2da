/*
 * In the given scope, moves the pager to page index 2, then increments the view model's
 * scrollToTag so observers can react.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToSecondPageAction(
    private val scope: CoroutineScope, private val pagerState: PagerState,
    private val clientDetailActivity: ClientDetailActivity
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Skips the scroll when page 2 is already showing.
            if (pagerState.currentPage != 2) {
                pagerState.scrollToPage(2)
            }
            val value = clientDetailActivity.viewModel.scrollToTag.value
            // A null tag is left as is, so no increment happens.
            if (value != null) {
                clientDetailActivity.viewModel.scrollToTag.value = value + 1
            }
        }
    }
}
