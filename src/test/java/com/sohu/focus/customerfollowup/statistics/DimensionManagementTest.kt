/*
 * Robolectric tests of the dimension chooser against BackendStub, which is started once before all
 * tests of the class and stopped after them. Each test signs in as a different user through
 * SignedIn and drives DimensionManagementActivity1 by clicking dimension names. It then checks the
 * screen, a toast, or the lists the backend returns through dimensions().
 */
package com.sohu.focus.customerfollowup.statistics

import android.app.Activity
import android.app.Application
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionManagementActivity1
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/** Job 36: choosing the analysis dimensions in DimensionManagementActivity1 (维度管理). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DimensionManagementTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    /**
     * Reads the saved dimensions straight from the backend; the cast and !! make a failed or empty
     * answer throw instead of returning.
     */
    private fun dimensions() = (runBlocking { Repository.getDimensionList() } as HttpResult.Success).data!!

    @Test
    fun aDimensionTakenOutIsSavedAmongTheMoreDimensions() {
        SignedIn.asUser("13800000003")
        val activity = Robolectric.buildActivity(DimensionManagementActivity1::class.java).setup().get()
        SignedIn.waitForText("获客来源")

        Screen.click("获客来源")
        // 完成 saves the choice and finishes the Activity; the wait covers the save request's round
        // trip.
        Screen.click("完成")
        SignedIn.waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = dimensions()
        assertFalse(saved.validList!!.any { it.name == "获客来源" })
        // A dimension taken out is expected to move to invalidList, not to be dropped from both
        // lists.
        assertTrue(saved.invalidList!!.any { it.name == "获客来源" })
    }

    @Test
    fun theLastDimensionStays() {
        SignedIn.asUser("13800000005")
        // Before the screen opens, the saved chosen list is cut to a single entry, so the chooser
        // starts with 客户标记 as its only chosen dimension.
        runBlocking { Repository.updateDimension(mapOf("validList" to listOf(mapOf("id" to 2, "isTagGroup" to false)))) }
        Robolectric.buildActivity(DimensionManagementActivity1::class.java).setup()
        SignedIn.waitForText("客户标记")

        Screen.click("客户标记")

        // Removing the last chosen dimension is refused with this toast, and the saved list is
        // left unchanged.
        assertEquals("至少需保留一项维度", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("客户标记"), dimensions().validList!!.map { it.name })
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aMoveLeftUnconfirmedIsUndoneOnReturn() {
        SignedIn.asUser("13800000004")
        val screen = Robolectric.buildActivity(DimensionManagementActivity1::class.java).setup()
        SignedIn.waitForText("获客来源")
        Screen.click("获客来源")
        // One click moves one dimension to the unchosen side, so exactly one 添加 button shows
        // before leaving.
        assertEquals(1, Screen.texts().count { it == "添加" })

        // leaving and coming back reloads the saved dimensions, all of them still chosen (移除), none more (添加)
        screen.pause().stop().restart().start().resume()
        // Waiting for seven 移除 labels means the reload has replaced the unsaved move with the
        // saved list.
        SignedIn.waitFor { Screen.texts().count { it == "移除" } == 7 }
        assertEquals(Screen.texts().toString(), 0, Screen.texts().count { it == "添加" })
    }
}
