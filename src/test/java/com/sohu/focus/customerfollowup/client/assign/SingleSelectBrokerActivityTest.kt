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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Job 33: a manager re-assigns one client's consultant. The client detail's manager bar
 * (ClientDetailActivityProjectManagerBar2113) opens the picker with SingleSelectBrokerActivity.newIntent;
 * the picker shows the project's teams and their consultants from the stand-in, and the one picked
 * owns the client afterwards.
 */
@RunWith(RobolectricTestRunner::class)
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

    private fun brokerOf(clientId: Int): String =
        (runBlocking { Repository.getClientDetail(clientId) } as HttpResult.Success).data.brokerName

    @Test
    fun thePickedConsultantOwnsTheClientAfterwards() {
        SignIn.asPhone("13800000002")
        // The seed's owner comes first, so the change at the end is visible.
        assertEquals("陈顾问", brokerOf(201))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picker = Robolectric.buildActivity(
            SingleSelectBrokerActivity::class.java, SingleSelectBrokerActivity.newIntent(app, "冯女士", 201)
        ).setup().get()
        // A consultant's name on screen means the team list has loaded.
        SignIn.waitFor("the teams") { PoolScreen.texts().contains("孙顾问") }
        val texts = PoolScreen.texts()
        assertTrue(texts.toString(), texts.contains("您正在分配客户冯女士"))
        assertTrue(texts.toString(), texts.containsAll(listOf("选择顾问", "销售一部", "销售二部", "陈顾问", "孙顾问")))

        PoolScreen.click("孙顾问")
        // The header names the pick before it is confirmed.
        SignIn.waitFor("the pick") { PoolScreen.texts().contains("您正在分配客户冯女士，已选顾问孙顾问") }
        PoolScreen.click("确定")
        SignIn.waitFor("the adjustment") { PoolScreen.texts().contains("分配成功") }
        assertEquals("孙顾问", brokerOf(201))

        PoolScreen.click("我知道了")
        assertTrue(picker.isFinishing)
        // RESULT_OK tells the screen that opened the picker that the adjustment went through.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }
}
