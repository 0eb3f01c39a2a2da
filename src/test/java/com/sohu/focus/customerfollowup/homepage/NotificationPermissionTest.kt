/*
 * Signs in, launches the app, and refuses its POST_NOTIFICATIONS request. Exactly one 权限未开启 text,
 * 通知权限未开启, must then show, and tapping 我知道了 must leave none.
 */
package com.sohu.focus.customerfollowup.homepage

import android.Manifest
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.PermissionRequests
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 60: the home shell asks for notifications (Android 13+); refusing shows one dialog, which 我知道了 closes. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun refusingNotificationsShowsOneDialogThatCloses() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        PermissionRequests.answer(home, Manifest.permission.POST_NOTIFICATIONS, grant = false)
        // Filtering on the suffix also catches any other permission dialog, so a second dialog
        // fails the equality; the whole screen text is the failure message.
        assertEquals(Screen.texts().toString(), listOf("通知权限未开启"), Screen.texts().filter { it.endsWith("权限未开启") })
        Screen.click("我知道了")
        assertFalse(Screen.texts().toString(), Screen.texts().any { it.endsWith("权限未开启") })
    }
}
