/*
 * A Robolectric test of the first and a later launch of MainActivity. On the first launch the
 * agreement shows and nothing starts until it is accepted; then the login screen starts and
 * MainActivity finishes. A second MainActivity in the same test goes straight to login without the
 * agreement.
 */
package com.sohu.focus.customerfollowup

import com.sohu.focus.customerfollowup.login.LoginActivity
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: App and the launcher, MainActivity, with the privacy agreement on first launch. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstLaunchAsksForTheAgreementThenOpensLoginAndLaterLaunchesGoStraightThere() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screen.texts().contains("隐私协议和服务协议"))
        assertNull("nothing opens before the agreement", shadowOf(first).nextStartedActivity)

        Screen.click("同意以上协议")
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        // The acceptance from the first launch is still stored within this test, so this launch
        // skips the agreement.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
        assertTrue(!Screen.texts().contains("隐私协议和服务协议"))
    }
}
