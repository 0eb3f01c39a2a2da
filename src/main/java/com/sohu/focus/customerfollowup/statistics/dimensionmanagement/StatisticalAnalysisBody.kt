/*
 * Renders the body of the dimension analysis screen. When there is no dimension data, it shows a
 * load-failure message with a reload button; otherwise, it wraps the content in a swipe-to-refresh
 * container. The reload button and the pull gesture both call the fragment's refreshData, so
 * retrying and refreshing share one path. The states are read here and passed unchanged to
 * SwipeRefreshBody, which gets the selection states as mutable so it can change them.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/**
 * The class holds State references rather than plain values, so each composition of invoke reads
 * the current values, and recomposes when they change.
 */
internal class StatisticalAnalysisBody(
    private val dimensionData: State<DimensionData?>,
    private val fragment: DimensionAnalysisFragment,
    private val dimensionList: State<DimensionList?>,
    private val selectedIndexDelegate: MutableState<Int>,
    private val selectLabelDelegate: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        // Null is the only case tested, so a null value before the first response also shows the
        // failure message, just as a failed request does.
        if (dimensionData.value == null) {
            //显示加载失败
            Column(
                modifier = Modifier
                    .padding(vertical = 62.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = "— 数据加载失败 —", color = color_999999, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .border(0.5.dp, color_E5E5E5, RoundedCornerShape(15.dp))
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .padding(horizontal = 10.dp, vertical = 5.5.dp)
                        .onFastClick {
                            // This retry uses the same refresh entry point as the pull gesture
                            // below.
                            fragment.refreshData()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "重新加载", color = color_666666, fontSize = 13.sp)
                }
            }
        } else {
            // The view model's refresh flag is read on every recomposition and handed to the
            // remembered state, so the spinner follows the view model and not the gesture alone.
            val swipeRefreshState =
                rememberSwipeRefreshState(isRefreshing = fragment.viewModel.isRefresh().value)
            // The pull gesture only asks for a refresh; the indicator stays visible while the view
            // model reports refreshing.
            SwipeRefresh(state = swipeRefreshState, onRefresh = {
                fragment.refreshData()
            }) {
                // The same state objects are passed on, so selection changes made inside are seen
                // by whoever created these states.
                SwipeRefreshBody(
                    dimensionData,
                    fragment,
                    dimensionList,
                    selectedIndexDelegate,
                    selectLabelDelegate
                )
            }
        }
    }
}
