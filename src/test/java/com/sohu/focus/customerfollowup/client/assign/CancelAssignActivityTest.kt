package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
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
import stubs.backend.BackendStub

/**
 * Job 30: a manager takes clients back and deals them out again (收回客户). The client list's 收回客户
 * button opens CancelAssignActivity.start with the list's filters; the screen lists those clients from
 * the stand-in, the picked ones go to MultiSelectBrokerActivity, and the consultant chosen there owns
 * them afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class CancelAssignActivityTest {

    companion object {
        // The batch changes clients: a stand-in of its own keeps the other tests' seed as it is.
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

    private fun brokerOf(clientId: Int): String =
        (runBlocking { Repository.getClientDetail(clientId) } as HttpResult.Success).data.brokerName

    @Test
    fun thePickedClientsGoToTheConsultantChosenForThem() {
        SignIn.asPhone("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The invalid clients (无效客户), as the client list filtered by that mark hands them over.
        val screen = Robolectric.buildActivity(
            CancelAssignActivity::class.java,
            CancelAssignActivity.start(app, mutableMapOf("marks" to "4", "pageNo" to 1, "pageSize" to 20))
        ).setup().get()
        SignIn.waitFor("the clients") { PoolScreen.texts().contains("周先生") }
        assertTrue(PoolScreen.texts().toString(), PoolScreen.texts().containsAll(listOf("取消分配", "周先生", "陈先生", "归属顾问：陈顾问", "归属顾问：刘顾问")))

        PoolScreen.click("周先生")
        PoolScreen.click("调整归属顾问")
        SignIn.waitFor("the question") { PoolScreen.texts().any { it.startsWith("即将分配1位客户") } }
        PoolScreen.click("确定")
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MultiSelectBrokerActivity::class.java.name, started.intent.component!!.className)

        val picker = Robolectric.buildActivity(MultiSelectBrokerActivity::class.java, started.intent).setup().get()
        SignIn.waitFor("the teams") { PoolScreen.texts().contains("孙顾问") }
        PoolScreen.click("孙顾问")
        PoolScreen.click("确定")
        SignIn.waitFor("the batch") { PoolScreen.texts().contains("批量分配成功") }
        assertEquals("孙顾问", brokerOf(6))
        assertEquals("刘顾问", brokerOf(202))
        PoolScreen.click("我知道了")
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // Back on the list, the result reloads it: 周先生 shows his new consultant.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        SignIn.waitFor("the list again") { PoolScreen.texts().contains("归属顾问：孙顾问") }
        assertTrue(PoolScreen.texts().contains("归属顾问：刘顾问"))
    }

    @Test
    fun aTurnWithTheBatchRangeOpenClosesItAndKeepsTheList() {
        SignIn.asPhone("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(
            CancelAssignActivity::class.java,
            CancelAssignActivity.start(app, mutableMapOf("marks" to "4", "pageNo" to 1, "pageSize" to 20))
        ).setup()
        SignIn.waitFor("the clients") { PoolScreen.texts().contains("周先生") }
        PoolScreen.click("批量选择")
        SignIn.waitFor("the range") { PoolScreen.texts().contains("至") }
        screen.recreate()
        SignIn.waitFor("the clients again") { PoolScreen.texts().contains("周先生") }
        assertFalse(PoolScreen.texts().toString(), PoolScreen.texts().contains("至"))
    }
}
