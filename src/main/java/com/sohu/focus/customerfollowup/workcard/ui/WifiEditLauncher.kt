/*
 * Click handler that opens the edit screen with the current name and password, through the detail
 * page's result launcher, so the detail page receives the edit result.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

// 编辑WiFi
internal class WifiEditLauncher(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: WifiConfigDetailActivity
) : () -> Unit {
    override fun invoke() {
        // Missing extras become empty strings rather than failing.
        val name = activity.intent.getStringExtra("wifiName") ?: ""
        val pwd = activity.intent.getStringExtra("password") ?: ""
        launcher.launch(WifiEditActivity.newIntent(activity, name, pwd))
    }
}
