/*
 * Opens ServerKit's dialog over a bare FragmentActivity, picks an environment and checks what
 * AppData stores under "sever". The @After method resets the configs after each test, so a chosen
 * environment never carries into another test.
 */
package com.sohu.focus.customerfollowup.dokit

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The debug kit's "switch server": the environment chosen is stored for Repository's hosts. */
@RunWith(RobolectricTestRunner::class)
class ServerKitTest {

    @After
    fun backToRelease() = AppData.updateServiceConfigs("")

    @Test
    fun theChosenEnvironmentIsStoredAndCancelKeepsTheOldOne() {
        // The kit opens over whatever screen is shown.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppData.updateServiceConfigs("")

        ServerKit().onClickWithReturn(home)
        Screen.click("test18")
        Screen.click("确定")
        // Confirming stores the chosen name with a leading dash.
        assertEquals("-test18", AppData.getServiceConfig("sever"))
        // The dialog has closed once its title no longer shows.
        assertFalse(Screen.texts().contains("切换环境"))

        ServerKit().onClickWithReturn(home)
        Screen.click("test20")
        // Cancelling leaves the value from the first choice in place.
        Screen.click("取消")
        assertEquals("-test18", AppData.getServiceConfig("sever"))
    }
}
