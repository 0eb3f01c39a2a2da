/*
 * Builds the Wi-Fi settings screen as a composable function object bound to its activity. It
 * observes the view model's wifiOpen LiveData to decide whether the list sections appear. It also
 * collects the view model's event flow to show and dismiss the progress dialog, show the failure
 * dialog, and toast and close the activity. The sections are composables defined on the activity
 * and are called inside one scrolling column.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.customerfollowup.workcard.ui.dialog.WifiConnectFailDialog
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiViewModel
import kotlinx.coroutines.flow.collectLatest

 class WifiScreenContent(private val activity: WifiSettingsActivity) : @Composable () -> Unit{

    @Composable
    override fun invoke() {
        // Each change of wifiOpen recomposes the screen, and the value stays null until the
        // LiveData first emits.
        val state = activity.viewModel.wifiOpen.observeAsState()
        // The constant key starts the collector once and keeps it running while this composable
        // stays in the composition.
        LaunchedEffect(true) {
            // collectLatest cancels an unfinished handler when a newer event arrives.
            activity.viewModel.eventFlow.collectLatest {
                println("处理事件 $it")
                when (it) {
                    is WifiViewModel.UiEvent.WifiConfigSuccess -> {
                        ProgressDialog.dismiss(activity.supportFragmentManager)
                    }
                    is WifiViewModel.UiEvent.WifiConfigFail -> {
                        ProgressDialog.dismiss(activity.supportFragmentManager)
                        // The loading dialog is dismissed first so that it and the failure dialog
                        // are not open together.
                        WifiConnectFailDialog().show(activity.supportFragmentManager,"WifiConnectFailDialog")
                    }
                    is WifiViewModel.UiEvent.CardDisconnect -> {
                        ToastUtils.show(it.message)
                        activity.finish()
                    }
                    is WifiViewModel.UiEvent.ShowLoading -> {
                        ProgressDialog.show(activity.supportFragmentManager)
                    }
                    else -> {}
                }
            }

        }
        Column(modifier = Modifier
            .background(color_F5F7FA)
            .fillMaxSize()) {
            TitleBar(title = "WI-FI设置")

            Column(
                modifier = Modifier
                    .background(color_F5F7FA)
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .verticalScroll(rememberScrollState())
            ){
                activity.WifiOpenStatus()
                // Comparing with true keeps both lists hidden while the value is null or false.
                if(state.value == true){
                    activity.WorkCardWifiList()
                    activity.NearbyWifiList()
                }
            }
        }

    }
}
