/*
 * Wraps a launch of the Wi-Fi config detail screen for one work-card network as a click handler,
 * passing that status's name and password.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.sohu.focus.customerfollowup.workcard.data.WifiStatus

 class WorkCardWifiConfigAction (
    private val launcher:ManagedActivityResultLauncher<Intent,ActivityResult>,
    private val activity:WifiSettingsActivity,
    private val wifiStatus: WifiStatus?,
) : ()->Unit{

    override fun invoke() {
        // The status is captured when the handler is built, and a null status throws on click.
        launcher.launch(WifiConfigDetailActivity.newIntent(activity,wifiName = wifiStatus!!.wifiName,wifiStatus!!.wifiPswd))
    }
}
