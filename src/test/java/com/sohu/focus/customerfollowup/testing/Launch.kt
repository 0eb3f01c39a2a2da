package com.sohu.focus.customerfollowup.testing

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.BuildConfig
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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
        // A new test's app: the Activities of an earlier test are gone with its Robolectric run.
        controllers.clear()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controllers[controller.get()] = controller
        if (Screen.texts().contains("隐私协议和服务协议")) Screen.click("同意以上协议")
        return follow(controller.get())
    }

    /**
     * Starts what [from] started, then what that one started, and so on; returns the last. As the
     * system does, an Activity that finished leaves the screen, and a new task (CLEAR_TASK) ends
     * the Activities started before; what the system shows (an intent naming no Activity) is passed over.
     */
    fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            // A system screen (settings, a permission request) is not the app's: the app stays.
            if (next.component == null) continue
            if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.keys.toList().forEach { close(it) }
            else if (activity.isFinishing) close(activity)
            activity = start(next)
        }
    }

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Starts the Activity an intent names (created, started, resumed and shown, over those under it). */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val component = intent.component ?: throw AssertionError("$intent names no Activity of the app")
        val type = Class.forName(component.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        show()
        return controller.get()
    }

    /** Goes back from the finished [from] to [to] under it: [from] leaves the screen, [to] comes back (restarted, resumed). */
    fun back(from: Activity, to: Activity) {
        close(from)
        controllers[to]!!.pause().stop().restart().start().resume()
    }

    /** Turns the phone with [activity] on top: the system destroys it and builds it again from its saved state. */
    fun recreate(activity: Activity): Activity {
        val controller = controllers.remove(activity)!!.recreate()
        controllers[controller.get()] = controller
        show()
        return controller.get()
    }

    /** Takes a finished Activity off the screen (paused, stopped, destroyed), as the system does. */
    fun close(activity: Activity) {
        controllers.remove(activity)?.pause()?.stop()?.destroy()
        show()
    }

    /**
     * As the system does, the top Activity shows, and under a translucent one (windowIsTranslucent) the one
     * below it too; an Activity that an opaque one covers doesn't show (its window invisible) until that one goes.
     */
    private fun show() {
        var covered = false
        for (activity in controllers.keys.reversed()) {
            activity.window.decorView.visibility = if (covered) View.INVISIBLE else View.VISIBLE
            val style = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
            covered = covered || !style.getBoolean(0, false)
            style.recycle()
        }
    }
}
