/*
 * Stacks a fixed title bar and a pull-to-refresh area in one Box, with the estate detail body as
 * the refreshable content. The class keeps no state of its own: it passes the activity and both
 * State holders down unread, so the detail body reads their values itself.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.widget.TitleBar

/**
 * Callers build an instance and call invoke() from inside a composable scope. The three
 * constructor values are only forwarded, never changed here.
 */
internal class EstateDetailBoxContent(
    private val activity: EstateDetailActivity,
    private val allowProspectusCreate: State<Boolean>,
    private val estateDetail: State<EstateDetail?>,
) {

    @Composable
    operator fun invoke() {
        // Box children all start at the top-start corner and later ones are drawn over earlier
        // ones. So the refresh area sits in the same spot as the title bar, not below it.
        Box(Modifier) {
            // Only the fixed title text is passed, so every other TitleBar setting keeps its
            // default.
            TitleBar(
                title = "房源详情",
            )

            // The refresh state is always false, so the spinner shows only while the user drags; a
            // refresh reloads the detail.
            SwipeRefresh(
                state = rememberSwipeRefreshState(false),
                onRefresh = {
                    activity.viewModel.getEstateDetail_2()
                },
                modifier = Modifier,
                swipeEnabled = true,
                indicator = { state, trigger ->
                    SwipeRefreshIndicator(
                        state = state,
                        refreshTriggerDistance = trigger,
                        contentColor = MaterialTheme.colors.primary,
                        scale = true,
                    )
                },
                clipIndicatorToPadding = true,
                indicatorPadding = PaddingValues(0.dp),
                content = {
                    EstateDetailContent(
                        allowProspectusCreate,
                        estateDetail,
                        activity,
                    ).invoke()
                }
            )
        }
    }

}
