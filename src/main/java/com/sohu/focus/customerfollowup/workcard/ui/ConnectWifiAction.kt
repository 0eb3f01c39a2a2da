/*
 * Wraps a launch of the Wi-Fi config detail screen as a no-argument function, so it can be passed
 * as a click handler.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.workcard.data.WifiStatus

 class ConnectWifiAction (
    private val launcher:ManagedActivityResultLauncher<Intent,ActivityResult>,
    private val activity:WifiSettingsActivity,
    private val wifiStatus: State<WifiStatus?>,
) : ()->Unit{

    override fun invoke() {
        // The state is read when the handler is clicked, not when it is built, and a null value
        // throws here.
        launcher.launch(WifiConfigDetailActivity.newIntent(activity,wifiName = wifiStatus.value!!.wifiName,wifiStatus.value!!.wifiPswd))
    }
}
