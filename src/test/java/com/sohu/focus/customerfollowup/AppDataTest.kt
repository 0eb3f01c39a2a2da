/*
 * A Robolectric test of AppData.logout, starting with a stored user, a registered role listener
 * and another screen on top. One logout clears the stored user, calls the listener once and starts
 * the login screen with the new-task and clear-task flags. A second logout, with the login screen
 * on top, starts nothing.
 */
package com.sohu.focus.customerfollowup

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.kernel.KernelApp
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Logging out (what the session-expired codes 12, 13, 605 and 606 lead to) forgets the stored user,
 * tells the role listeners and opens the login screen as a new task, unless it is already on top.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDataTest {
    private val login = "com.sohu.focus.customerfollowup.login.LoginActivity"

    @Test
    fun logoutForgetsTheUserAndOpensLoginOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        KernelApp.attach(app)
        // MMKV must be initialised before AppData.kv is used.
        MMKV.initialize(app)
        AppData.kv.encode(AppConstant.userInfoKey, """{"token":"t"}""")
        var roleChanges = 0
        AppData.registerRoleChange(object : OnRoleChangeListener {
            override fun onRoleChange() {
                roleChanges++
            }
        })
        AppData.topActivity = "com.sohu.focus.customerfollowup.main.ConsultantActivity"

        AppData.logout(app)

        // The key reads back as an empty string, not null, so logout writes an empty value under
        // it rather than removing it.
        assertEquals("", AppData.kv.decodeString(AppConstant.userInfoKey))
        assertNull(AppData.user)
        assertEquals(1, roleChanges)
        // nextStartedActivity pops the intent, so the later null check sees only what the second
        // logout started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(login, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)

        AppData.topActivity = login
        AppData.logout(app)
        assertNull(shadowOf(app).nextStartedActivity)
        // The listener list is shared state, and clearing it keeps this counter out of other
        // tests.
        AppData.clearRoleChangeListeners()
    }
}
