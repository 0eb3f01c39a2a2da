package com.sohu.focus.customerfollowup.testing

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.BuildConfig
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starting the app in a test as the launcher does: Robolectric has created App; MainActivity gets the
 * launcher's intent, the first-launch agreement is accepted as a person would, and each Activity
 * started in turn is started, up to the one that stays.
 */
object Launch {

    /**
     * With [upgradePrompt] false (the default) the stand-in's newest version counts as put off
     * ("下次提醒", as a user who saw it before), so its update prompt doesn't cover the screens a
     * test is about; the upgrade's own tests pass true.
     */
    fun app(upgradePrompt: Boolean = false): Activity {
        if (!upgradePrompt) {
            val newest = runBlocking { Repository.getNewestVersion(BuildConfig.VERSION_NAME) }
            (newest as? HttpResult.Success)?.data?.versionStr?.let { AppData.updateVersionInfo(it) }
        }
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(ApplicationProvider.getApplicationContext(), MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        if (Screen.texts().contains("隐私协议和服务协议")) Screen.click("同意以上协议")
        return follow(main)
    }

    /** Starts what [from] started, then what that one started, and so on; returns the last. */
    fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            activity = start(next)
        }
    }

    /** Starts the Activity an intent names (created, started, resumed and shown). */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
