package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.work.pool.PoolSignIn
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Job 33: a manager re-assigns one client's consultant. The client detail's manager bar
 * (ClientDetailActivityProjectManagerBar2113) opens the picker with SingleSelectBrokerActivity.newIntent;
 * the picker shows the project's teams and their consultants from the stand-in, and the one picked
 * owns the client afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleSelectBrokerActivityTest {

    companion object {
        // The adjustment changes a client: a stand-in of its own keeps the other tests' seed as it is.
        @BeforeClass
        @JvmStatic
        fun freshBackend() {
            BackendStub.stop()
            BackendStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    /** What the screen shows, with the Android TextViews Compose hosts (the picker's header is one). */
    private fun texts(): List<String> = Screen.texts() + Screen.roots().flatMap { textViews(it) }

    private fun textViews(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun brokerOf(clientId: Int): String =
        (runBlocking { Repository.getClientDetail(clientId) } as HttpResult.Success).data.brokerName

    @Test
    fun thePickedConsultantOwnsTheClientAfterwards() {
        PoolSignIn.asPhone("13800000002")
        assertEquals("陈顾问", brokerOf(201))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picker = Robolectric.buildActivity(
            SingleSelectBrokerActivity::class.java, SingleSelectBrokerActivity.newIntent(app, "冯女士", 201)
        ).setup().get()
        PoolSignIn.waitFor("the teams") { Screen.texts().contains("孙顾问") }
        val texts = texts()
        assertTrue(texts.toString(), texts.contains("您正在分配客户冯女士"))
        assertTrue(texts.toString(), texts.containsAll(listOf("选择顾问", "销售一部", "销售二部", "陈顾问", "孙顾问")))

        Screen.click("孙顾问")
        PoolSignIn.waitFor("the pick") { texts().contains("您正在分配客户冯女士，已选顾问孙顾问") }
        Screen.click("确定")
        PoolSignIn.waitFor("the adjustment") { Screen.texts().contains("分配成功") }
        assertEquals("孙顾问", brokerOf(201))

        Screen.click("我知道了")
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }
}
