package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * Job 37: the client analysis page (StatisticsContainerActivity, index 0, as the Work button opens it)
 * counts the clients the stand-in holds (one added through the app's Repository shows), and a mark chosen
 * in its filter reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientAnalysisTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    private fun shownCount(): Int = SignedIn.waitFor {
        // 0 is shown until the stand-in answers; its seed always has clients in the user's project
        Screen.texts().firstNotNullOfOrNull { Regex("筛选客户：(\\d+)人").find(it)?.groupValues?.get(1)?.toInt()?.takeIf { it > 0 } }
    }

    private fun open(): ActivityController<StatisticsContainerActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StatisticsContainerActivity.start(app, 0)
        val intent: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(StatisticsContainerActivity::class.java, intent).setup()
    }

    @Test
    fun aNewClientIsCountedAndAMarkFilterNarrowsToIt() {
        SignedIn.asUser("13800000002")
        val first = open()
        val before = shownCount()

        // a consultant's new client, marked 需再跟进 (2)
        val added = runBlocking {
            Repository.addClient(ClientDetail(brokerId = 2004, name = "周先生", telephone = "13912349999", mark = 2))
        }
        assertTrue(added.toString(), added is HttpResult.Success)
        first.pause().stop().destroy()
        open()
        SignedIn.waitForText("筛选客户：${before + 1}人")

        Screen.click("筛选")
        SignedIn.waitForText("请筛选客户")
        // the side label scrolls the list to the marks
        Screen.click("客户标记")
        SignedIn.waitForText("需再跟进")
        Screen.click("需再跟进")
        Screen.click("确定")

        val texts = SignedIn.waitForText("筛选(1)")
        val narrowed = SignedIn.waitFor { shownCount().takeIf { it != before + 1 } }
        assertTrue(texts.toString(), narrowed in 1..before)
    }

    @Test
    fun aTurnWithTheFilterOpenClosesItAndKeepsTheAnalysis() {
        SignedIn.asUser("13800000002")
        val page = open()
        shownCount()
        Screen.click("筛选")
        SignedIn.waitForText("请筛选客户")
        page.recreate()
        shownCount()
        assertFalse(Screen.texts().toString(), Screen.texts().any { "请筛选客户" in it })
    }
}
