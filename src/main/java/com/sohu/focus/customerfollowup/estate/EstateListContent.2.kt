/*
 * Renders the estate list as a composable function object: two effects respond to
 * refresh-animation and UI-state changes, and a full-size box hosts a lazy column of estates. The
 * emptyHeight mutable state is shared by the box's size-change callback and the lazy content
 * builder. State values are read through the State holders, so changes made elsewhere reach this
 * composable.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState

internal class EstateListContent(
    private val refreshState: SmartSwipeRefreshState,
    private val mainUiState: State<MainUiState<EstateDetail>>,
    private val emptyHeight: MutableState<Int>,
    private val listState: LazyListState,
    private val estateList: State<List<EstateDetail>>,
    private val totalCount: State<Int?>,
    private val fragment: EstateFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The effect restarts whenever the finishing flag changes, and the previous run is
        // cancelled, so the finish handling runs once per change of the flag.
        LaunchedEffect(key1 = refreshState.smartSwipeRefreshAnimateFinishing) {
            EstateAnimateFinish(refreshState, listState)
        }

        // Keyed on the UI state value itself, so a new or unequal state relaunches the effect and
        // cancels the earlier run.
        LaunchedEffect(key1 = mainUiState.value) {
            EstateMainUiEffect(mainUiState, refreshState)
        }


        Box(modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight()
            .onSizeChanged(remember(emptyHeight) {
                EmptyHeightChanged(emptyHeight)
            }), contentAlignment = Alignment.TopStart) {
            // Items are spaced 10 dp apart. The items come from a content object built from the
            // list, the count, the fragment and the shared height.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(10.dp), content = EstateLazyContent(estateList, totalCount, fragment, emptyHeight))
        }
    }
}
