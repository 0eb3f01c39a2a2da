package com.sohu.focus.customerfollowup.client.detail

import android.app.Application
import android.os.Looper
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.sandtable.SandTableTraceActivity
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.utils.bus.Bus
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job 23: a client's detail (ClientDetailActivity, opened from any client row with the client's id) shows
 * the stand-in's client, the five tabs and each tab's records; a client who came through an agent offers
 * 联系经纪人 (jobs 23, 25), and a sand-table trace opens its walk (job 24).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class ClientDetailTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun theDetailShowsTheClientAndItsTabs() {
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("张先生")
        val texts = Screen.texts()
        for (tab in listOf("客户轨迹", "跟进记录", "客户资料", "订单记录", "通话记录")) {
            assertTrue("$tab in $texts", texts.contains(tab))
        }
        // The consultant's own client: the bottom bar offers the consultant's actions.
        assertTrue(texts.contains("写跟进"))

        Screen.click("跟进记录")
        waitForText("看了三居样板间") // the seed's follow-up of 2025-03-02
    }

    @Test
    fun aTurnWithTheAgentsSheetOpenClosesItAndKeepsTheDetail() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("联系经纪人")
        Screen.click("联系经纪人")
        waitForText("黄经纪")
        detail.recreate()
        waitForText("张先生")
        assertFalse(Screen.texts().contains("黄经纪"))
    }

    @Test
    fun aTurnWithTheRemarkOpenClosesItAndKeepsTheDetail() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("客户备注")
        Screen.click("-") // 张先生 has no remark yet: its sheet opens all the same
        waitFor("the remark's sheet") { Screen.texts().count { it == "客户备注" } == 2 }
        detail.recreate()
        waitForText("张先生")
        assertEquals(1, Screen.texts().count { it == "客户备注" })
    }

    @Test
    fun aRemarkSavedAfterACancelledSheetReloadsTheDetailOnce() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 2)) // 李女士, no agent
        waitForText("客户备注")
        Screen.click("\uE912") // the remark's pen: the consultant's own client gets the editor
        waitForText("修改备注")
        Screen.click("取消")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a moment later (the pen lets a second tap through after 500 ms)
        Screen.click("\uE912")
        waitForText("修改备注")
        ClientsTesting.type("请输入备注", "周末带家人来")
        val loads = mutableListOf<ClientDetail>()
        detail.get().viewModel.clientDetailLiveData.observeForever { loads += it }
        loads.clear() // the detail shown already
        Screen.click("确定")
        waitFor("the reload") { "修改备注" !in Screen.texts() && "周末带家人来" in Screen.texts() && detail.get().viewModel.requestCount == 0 }
        assertEquals(1, loads.size)
    }

    @Test
    fun theAgentAndTheSandTableTraceAreReached() {
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1)) // 张先生, through an agent
        waitForText("联系经纪人")
        Screen.click("联系经纪人")
        waitForText("黄经纪")
        Screen.click("确定") // the agents' sheet closes

        Screen.click("客户轨迹")
        waitForText("查看详情") // the sand-table walk of 2025-03-01
        Screen.click("查看详情")
        assertEquals(SandTableTraceActivity::class.java.name, ClientsTesting.nextStarted()!!.component!!.className)
    }

    @Test
    fun aSandTableStepFoldsWithoutClosingTheWalk() {
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("客户轨迹")
        Screen.click("客户轨迹")
        waitForText("查看详情")
        Screen.click("查看详情")
        open(SandTableTraceActivity::class.java, ClientsTesting.nextStarted()!!)
        waitForText("区位交通") // the walk's first step, shown unfolded
        Screen.click("区位交通") // folds it: the step keeps only its title
        waitForText("3号楼")
        assertTrue(Screen.texts().contains("区位交通"))
    }

    @Test
    fun aTurnWithAJointClientOpenClosesItAndKeepsTheDetail() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 6)) // 周先生, with 周太太
        waitForText("客户资料")
        Screen.click("客户资料")
        waitForText("周太太")
        Screen.click("联名客户：") // the row of 周太太
        waitForText("联名客户详情")
        detail.recreate()
        waitForText("周先生")
        assertFalse(Screen.texts().contains("联名客户详情"))
    }

    @Test
    fun aRefreshAfterANewClientArrivesReloadsTheClientShown() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("张先生")
        detail.newIntent(ClientDetailActivity.newIntent(app, 2))
        waitForText("李女士")
        // A follow-up saved for 李女士 asks the page to reload her (FollowConfirmClick).
        val shown = detail.get().viewModel.clientDetailLiveData.value
        Bus.with("REFRESH_CLIENT_DETAIL").post(detail.get().lifecycleScope, Unit)
        waitFor("the reload") { detail.get().viewModel.clientDetailLiveData.value !== shown }
        assertEquals("李女士", detail.get().viewModel.clientDetailLiveData.value!!.name)
        assertFalse(Screen.texts().contains("张先生"))
    }

    @Test
    fun aManagerDiscardsTheClientThatArrivedLast() {
        ClientsTesting.signIn("13800000002") // 王经理, the project's manager
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("张先生")
        detail.newIntent(ClientDetailActivity.newIntent(app, 6)) // 周先生, 无效客户
        waitForText("周先生")
        Screen.click("丢弃客户")
        Screen.click("确定")
        waitFor("the discard") { Screen.texts().any { it == "丢弃成功" || it == "丢弃失败" } }
        assertTrue(Screen.texts().contains("丢弃成功"))
    }

    @Test
    fun aPoolClientThatArrivesLaterGetsThePoolsBar() {
        val detail = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 1))
        waitForText("放弃客户") // the consultant's own client: his bar
        detail.newIntent(ClientDetailActivity.newIntent(app, 103).putExtra(ClientDetailActivity.EXTRA_FROM, 5)) // 郑先生, in the pool
        waitForText("郑先生")
        val texts = Screen.texts()
        assertTrue("$texts", texts.containsAll(listOf("拨打电话", "写跟进")))
        assertFalse("$texts", texts.contains("放弃客户"))
    }
}
