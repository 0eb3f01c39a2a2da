/*
 * Renders the cancel-assign client list as a callable slot: invoking it reads the current
 * MainUiState and picks one of three views. A non-empty data list goes to a LazyColumn whose item
 * content is built once per set of inputs and scrolled by the caller's LazyListState. An empty
 * list shows ClientEmptyView. A null state or null list shows a retry view that bumps the view
 * model's refresh counter. Both fallback branches call onLoadChange with true before drawing.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.ClientEmptyView
import com.sohu.focus.customerfollowup.widget.retryLoad

/**
 * Holds its inputs as constructor fields so the composable body in invoke takes no arguments;
 * mainUiState is read through State, so recomposition follows changes to its value.
 */
class ListContentSlot(
    private val mainUiState: State<MainUiState<ClientDetail>?>,
    private val onLoadChange: (Boolean) -> Unit,
    private val scrollState: LazyListState,
    private val activity: CancelAssignActivity,
    private val isSelected: (Int) -> Boolean,
    private val onItemSelectChange: (Int, ClientDetail) -> Unit,
    private val dirty: Int,
    private val viewModel: CancelAssignVM
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        (mainUiState.value?.data?.isNotEmpty() == true).let { hasData ->
            if (hasData) {
                // Providing null for the overscroll configuration turns off the overscroll effect
                // for the list below.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null
                ) {
                    // Keyed on the State holder and callbacks rather than on mainUiState.value, so
                    // new data alone does not rebuild the content lambda; the content is handed
                    // the State object itself.
                    val listContent = remember(
                        mainUiState,
                        onLoadChange,
                        activity,
                        isSelected,
                        onItemSelectChange
                    ) {
                        CancelAssignLazyColumnContent(
                            mainUiState,
                            onLoadChange,
                            activity,
                            isSelected,
                            onItemSelectChange
                        )
                    }
                    // Padding is 10 dp on left, right and bottom and none on top; items sit 10 dp
                    // apart.
                    LazyColumn(
                        Modifier.fillMaxWidth().fillMaxHeight(),
                        scrollState,
                        PaddingValues(10.dp, 0.dp, 10.dp, 10.dp),
                        verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                        content = listContent
                    )
                }
            } else {
                // hasData was false, so data here is either an empty list or null; only the empty
                // list reaches this branch.
                if (mainUiState.value?.data?.isEmpty() == true) {
                    onLoadChange.invoke(true)
                    ClientEmptyView()
                } else {
                    // No data loaded (null state or null list): offer a retry
                    onLoadChange.invoke(true)
                    retryLoad {
                        // Posts the refresh count plus one; if refresh holds null, the safe call
                        // posts null instead of a number.
                        viewModel.refresh.postValue(
                            viewModel.refresh.value?.plus(1)
                        )
                    }
                }
            }
        }
    }


}
