/*
 * A ranking test and a rotation test of IndicatorActivity against BackendStub, started once for
 * the class. The first adds a client for the signed-in consultant through Repository before
 * building the page, so the page's first load already includes it. It then reads the rank row from
 * the screen's texts. The second opens the rank tip and checks that a recreate does not bring it
 * back.
 */
package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.view.View
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.indicator.IndicatorActivity
import com.sohu.focus.customerfollowup.request.Repository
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
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * Job 13: 指标分析 (IndicatorActivity hosting IndicatorAnalysisFragment) ranks the consultant by the records
 * the stand-in holds: a client the consultant adds today counts in today's 获客.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IndicatorAnalysisTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    @Test
    fun todaysNewClientCountsInTheConsultantsRank() {
        SignedIn.asUser("13800000005")
        val me = AppData.user!!
        val added = runBlocking {
            // brokerId is the signed-in user's own personnelId, so the new client belongs to the
            // consultant whose row is checked.
            Repository.addClient(ClientDetail(brokerId = me.personnelId.toInt(), name = "孙先生", telephone = "13912348888"))
        }
        assertTrue(added.toString(), added is HttpResult.Success)

        Robolectric.buildActivity(IndicatorActivity::class.java).setup()

        // today (日) is the default period and 获客 the default indicator
        val texts = SignedIn.waitForText("获客(组)")
        // The lambda returns the whole text list once the user's name appears and null before, so
        // waitFor keeps polling until the rank row is on screen.
        val row = SignedIn.waitFor { Screen.texts().let { t -> t.indexOf(me.name).takeIf { it >= 0 }?.let { t } } }
        // The text right after the name is read as that consultant's 获客 count; the earlier text
        // list serves only as the failure message.
        assertEquals(texts.toString(), "1", row[row.indexOf(me.name) + 1])
    }

    @Test
    fun aTurnWithTheRankTipOpenClosesItAndKeepsTheRank() {
        SignedIn.asUser("13800000005")
        val page = Robolectric.buildActivity(IndicatorActivity::class.java).setup()
        SignedIn.waitForText("获客(组)")
        // The tip is an icon with no text, so it is found by its view id and tapped directly.
        Screen.tap(page.get().findViewById<View>(R.id.tip)!!)
        SignedIn.waitForText("排名为")
        page.recreate()
        SignedIn.waitForText("获客(组)")
        // Matching by prefix catches the tip whatever figure follows 排名为.
        assertFalse(Screen.texts().toString(), Screen.texts().any { it.startsWith("排名为") })
    }
}
