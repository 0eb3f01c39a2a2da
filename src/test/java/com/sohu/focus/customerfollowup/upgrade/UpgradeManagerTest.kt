package com.sohu.focus.customerfollowup.upgrade

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The upgrade check of the home shells: a newer version that asks to be reminded, until put off. */
@RunWith(RobolectricTestRunner::class)
class UpgradeManagerTest {

    // Under native graphics on the start command's screen, where the prompt must settle too.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun aRemindingUpdateIsOfferedUntilPutOff() {
        SignIn.asPhone("13800000004")
        AppData.updateVersionInfo("")
        val home = Launch.app(upgradePrompt = true) as ConsultantActivity
        SignIn.waitFor("the update prompt") { Screen.texts().contains("下次提醒") }
        assertTrue(Screen.texts().any { it.contains("客户列表支持分组筛选") })

        Screen.click("下次提醒")
        assertEquals("1.11.0", AppData.getVersionInfo())
        assertFalse(Screen.texts().contains("下次提醒"))

        // The next check (every resume) answers the same version, which now stays quiet.
        UpgradeManager(home).checkUpdate()
        val until = System.currentTimeMillis() + 2_000
        SignIn.waitFor("the second check") { System.currentTimeMillis() > until }
        assertFalse(Screen.texts().contains("下次提醒"))
    }

    @Test
    fun aTurnWithThePromptUpLeavesAPromptThatStillPutsItOff() {
        SignIn.asPhone("13800000004")
        AppData.updateVersionInfo("")
        val home = Launch.app(upgradePrompt = true)
        SignIn.waitFor("the update prompt") { Screen.texts().contains("下次提醒") }

        // The rebuilt prompt has lost its callbacks and closes; the home's check on resuming offers it anew.
        Launch.recreate(home)
        SignIn.waitFor("the update prompt again") { Screen.texts().contains("下次提醒") }
        Screen.click("下次提醒")
        assertEquals("1.11.0", AppData.getVersionInfo())
        assertFalse(Screen.texts().contains("下次提醒"))
    }
}
