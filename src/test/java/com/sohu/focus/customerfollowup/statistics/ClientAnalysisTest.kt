package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * Job 37: the client analysis page (StatisticsContainerActivity, index 0, as the Work button opens it)
 * counts the project's clients the stand-in holds, and a mark chosen in its filter reaches the stand-in.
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

    @Test
    fun theProjectsClientsAreCountedAndAMarkFilterNarrowsThem() {
        SignedIn.asUser("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        StatisticsContainerActivity.start(app, 0)
        val intent: Intent = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(StatisticsContainerActivity::class.java, intent).setup()

        // project 1 holds four clients in the seed
        SignedIn.waitForText("筛选客户：4人")

        Screen.click("筛选")
        SignedIn.waitForText("请筛选客户")
        // the side label scrolls the list to the marks
        Screen.click("客户标记")
        SignedIn.waitForText("需再跟进")
        Screen.click("需再跟进")
        Screen.click("确定")

        // only 赵女士 is marked 需再跟进
        val texts = SignedIn.waitForText("筛选客户：1人")
        assertTrue(texts.toString(), texts.contains("筛选(1)"))
    }
}
