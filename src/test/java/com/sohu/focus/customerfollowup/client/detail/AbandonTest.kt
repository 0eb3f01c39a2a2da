package com.sohu.focus.customerfollowup.client.detail

import android.app.Application
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.lastToast
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 25: 放弃客户 on the detail's consultant bar. A client marked invalid (无效客户) is given up after the
 * consultant confirms: the stand-in moves it to the public pool and it leaves the consultant's clients.
 * A client not marked invalid is only told why it can't be given up, and stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class AbandonTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    private fun myClients(): List<String> =
        ask { Repository.searchClientList(0, mapOf("keyword" to "", "pageNo" to 1, "pageSize" to 50)) }.list.map { it.name }

    @Test
    fun anInvalidClientIsGivenUp() {
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 6)) // 周先生, 无效客户
        waitForText("周先生")
        Screen.click("放弃客户")
        waitForText("是否确定放弃？")
        Screen.click("确定")
        waitFor("the client to be given up") { "周先生" !in myClients() }
        assertTrue(lastToast() != null)
    }

    @Test
    fun aValidClientIsNotGivenUp() {
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 2)) // 李女士, 有效客户
        waitForText("李女士")
        Screen.click("放弃客户")
        waitForText("仅可放弃“无效客户”，请跟进该客户并标记为无效后再试")
        Screen.click("关闭")
        assertTrue("李女士" in myClients())
    }

    @Test
    fun aTurnWithTheNoticeOpenClosesItAndKeepsTheDetail() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 2)) // 李女士, 有效客户
        waitForText("李女士")
        Screen.click("放弃客户")
        waitForText("仅可放弃“无效客户”")
        detail.recreate()
        waitForText("李女士")
        assertFalse(Screen.texts().any { "仅可放弃" in it })
    }
}
