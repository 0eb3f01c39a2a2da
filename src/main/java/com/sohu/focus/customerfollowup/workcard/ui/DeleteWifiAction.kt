/*
 * Click handler that asks the activity's view model to delete the WiFi named in the launch
 * intent's wifiName extra.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiEvent

// 删除WiFi
internal class DeleteWifiAction(private val activity: WifiConfigDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEvent(WifiEvent.DeleteWifi(activity.intent.getStringExtra("wifiName")!!))
    }
}
