/*
 * Compose footer for the single-broker selection screen: a one-pixel divider above a white bar
 * that holds a full-width confirm button. It draws nothing until the view model's broker UI state
 * has a value. The button is enabled only when that state's team map is non-empty. Each
 * composition builds the click handler from the shared selection map, the search flags, the client
 * id, the activity, the view model and owner. Since the handler gets the state holders themselves,
 * it reads their current values when tapped.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil.px2dp

/**
 * Every field is a reference to state held by the screen, so the footer and its click handler see
 * the same live selection and search text.
 */
internal class SelectBrokerFooter(
    private val teamMapState: State<CancelAssignVM.BrokerUiState?>,
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>,
    private val activity: FragmentActivity,
    private val viewModel: CancelAssignVM,
    private val clientId: Int,
    private val showSearchResult: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val owner: SingleSelectBrokerActivity) {

    @Composable
    operator fun invoke() {
        // While the state is null the footer draws nothing at all, not even a disabled button.
        teamMapState.value?.let { uiState ->
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Divider(
                    color = color_E5E5E5,
                    thickness = 1.px2dp.dp
                )
                //点击按钮
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .height(44.dp + 30.dp)
                        .padding(horizontal = 15.dp),
                ) {
                    // A null or empty team map disables the button, so the click action can't run
                    // before any team data is there.
                    FillWidthButton("确定",
                        uiState.teamMap != null && uiState.teamMap?.isNotEmpty() == true,
                        onClick = SelectBrokerAdjustAction(
                            stateBrokerMap,
                            activity,
                            viewModel,
                            clientId,
                            showSearchResult,
                            inputText,
                            owner
                        ))
                }
            }
        }
    }


}
