/*
 * Reads the latest version info when invoked and opens the normal upgrade prompt with its release
 * content through a new UpgradeManager.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.upgrade.UpgradeManager
import com.sohu.focus.customerfollowup.upgrade.VersionInfo

internal class ShowUpgradeAction(
    private val versionInfo: State<VersionInfo?>,
    private val activity: AboutActivity
) : () -> Unit {

    override fun invoke() {
        versionInfo.value?.let { info ->
            if (!info.versionStr.isNullOrEmpty()) {
                val upgradeManager = UpgradeManager(activity)
                upgradeManager.showNormal(info.content ?: "")
            }
        }
    }
}
