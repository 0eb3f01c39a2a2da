package com.sohu.focus.customerfollowup.upgrade

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.BuildConfig
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.upgrade.dialog.HighUpdateDialog
import com.sohu.focus.customerfollowup.upgrade.dialog.NormalUpdateDialog
import com.sohu.focus.customerfollowup.upgrade.dialog.WeakUpdateDialog
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.launch

/**
 * 版本更新：向服务端查询最新版本，按其要求弹出更新提示。
 *
 * - needForce: HighUpdateDialog, which cannot be closed;
 * - needRemind: WeakUpdateDialog, until the user taps "下次提醒" for that version;
 * - otherwise nothing pops up; the About page offers the update through showNormal.
 */
class UpgradeManager(private val activity: FragmentActivity) {

    fun checkUpdate() {
        activity.lifecycleScope.launch {
            val result = Repository.getNewestVersion(BuildConfig.VERSION_NAME)
            // A failed request or a null body ends the check without any dialog.
            val info = (result as? HttpResult.Success)?.data ?: return@launch
            val version = info.versionStr
            if (version.isNullOrEmpty()) return@launch
            // needForce is tested first, so a forced update ignores the version stored by "下次提醒".
            when {
                info.needForce == true -> showHigh(info.content ?: "")
                // The stored value is the version the user put off. It suppresses the prompt only
                // for that exact version string, so a newer version prompts again.
                info.needRemind == true && AppData.getVersionInfo() != version -> showWeak(info.content ?: "", version)
            }
        }
    }

    fun showNormal(content: String) {
        if (isShowing("NormalUpdateDialog")) return
        NormalUpdateDialog(content) { update() }.show(activity.supportFragmentManager)
    }

    private fun showHigh(content: String) {
        if (isShowing(HighUpdateDialog::class.java.name)) return
        HighUpdateDialog(content) { update() }.show(activity.supportFragmentManager)
    }

    private fun showWeak(content: String, version: String) {
        if (isShowing(WeakUpdateDialog::class.java.name)) return
        WeakUpdateDialog(content, nextHint = { AppData.updateVersionInfo(version) }, update = { update() })
            .show(activity.supportFragmentManager)
    }

    /** A dialog of the kind already up (checks run on every resume and tab change) is not shown twice. */
    private fun isShowing(tag: String): Boolean {
        val manager = activity.supportFragmentManager
        // A dialog is not added once the manager's state is saved, because fragment transactions
        // cannot be committed after that point.
        return manager.isStateSaved || manager.findFragmentByTag(tag) != null
    }

    /** 一键更新: the app's page in the installed app store, else its download page. */
    private fun update() {
        // NEW_TASK opens the store page as its own task, apart from this app's back stack.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the market: scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        private const val DOWNLOAD_PAGE = "https://h5.example/app_download.html"
    }
}
