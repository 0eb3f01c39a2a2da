/*
 * Opens the Wi-Fi edit screen for one scanned nearby network through the result launcher, so the
 * screen's result goes back to the caller.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.sohu.focus.customerfollowup.workcard.data.NearbyWifiStatus

 class NearbyWifiEditAction (
    private val launcher:ManagedActivityResultLauncher<Intent,ActivityResult>,
    private val activity:WifiSettingsActivity,
    private val wifiStatus: NearbyWifiStatus?,
) : ()->Unit{

    override fun invoke() {
        // Only the ssid is taken from the status, and a null status throws.
        launcher.launch(WifiEditActivity.newIntent(activity,wifiName = wifiStatus!!.ssid,""))
    }
}
