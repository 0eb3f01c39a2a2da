package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.CustomTagData
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.Typing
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

/**
 * Job 27: 录入客户 (AddClientInfoActivity, the 客户 tab's "+"): a new client with name, phone, state and tags is
 * added at the stand-in and handed back to the list by id, and its detail shows the tags; a phone that is
 * already another client's is flagged with that client, and the client is not added. What the form posts
 * (other phones, joint buyers, related clients, custom fields) comes back on the saved client's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class AddClientTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    /** Whether 确定 takes taps: Compose marks a disabled button. */
    private fun confirmEnabled(): Boolean {
        // Compose content sits inside ViewRootForTest views in the ordinary view tree. All of them
        // are gathered from every window.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Depth-first search of the unmerged semantics for the node whose text is 确定.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "确定" } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // When no 确定 is on screen, the button counts as not taking taps.
        val label = Screen.roots().flatMap { roots(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } ?: return false
        // The text node itself has no click action, so the search walks up to the nearest ancestor
        // that has one. first() throws if no ancestor has one.
        val button = generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }
        // A disabled clickable carries the Disabled property in its config.
        return SemanticsProperties.Disabled !in button.config
    }

    /**
     * Shared start of both tests: name, phone, the 有效客户 state and intent A-强烈.
     */
    private fun fill(name: String, phone: String) {
        waitForText("录入客户")
        ClientsTesting.type("请输入客户姓名", name)
        ClientsTesting.type("请输入手机号", phone)
        Screen.click("有效客户")
        Screen.click("A-强烈")
    }

    @Test
    fun aNewClientIsAdded() {
        val screen = open(AddClientInfoActivity::class.java, AddClientInfoActivity.newIntent(app)).get()
        fill("孙先生", "13912349999")
        // the rest a person must give: 获客渠道 (the second 请选择, after 现居地) and 置业目的
        Typing.click("请选择", 1)
        waitForText("选择获客渠道")
        Screen.click("来电")
        Screen.click("改善型")
        Screen.click("学区")
        Screen.click("交通")
        // the stand-in's answer for a free phone sets the phone's check, and with it 确定
        waitFor("确定 to take taps") { confirmEnabled() }
        Screen.click("确定")
        waitFor("the client to be added") { screen.isFinishing }
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The list receives the new client's id in extra_client_id. 0 is only the value when that
        // extra is missing.
        val id = result.resultIntent.getIntExtra("extra_client_id", 0)
        val added = ask { Repository.getClientDetail(id) }
        assertEquals("孙先生", added.name)
        assertEquals("13912349999", added.telephone)
        assertEquals(3, added.mark) // 有效客户
        // A-强烈 is stored as intent 1.
        assertEquals(1, added.intent)
        // the list opens the added client's detail: its 客户标签 names the chosen tags
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, id))
        // The detail joins the chosen tags with full-width commas.
        waitForText("改善型，学区，交通")
    }

    @Test
    fun theSavedClientsRelatedClientsAndFieldsShow() {
        // Posted straight through Repository.addClient, skipping the form, so this test covers
        // only how the detail shows these fields.
        val form = ClientDetail(
            name = "孙先生", telephone = "13912348888", mark = 3, intent = 1, channel = 3,
            preTelList = mutableListOf("13912346666"),
            jointClientListVos = mutableListOf(JointClientData(name = "孙太太", telephone = "13912347777", relation = "配偶")),
            relatedClientVos = mutableListOf(RelatedClient(projectId = 1, toClientId = 2, name = "李女士")),
            clientFieldRoList = listOf(CustomTagData(2, "搜狐"))
        )
        val id = ask { Repository.addClient(form) }.id
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, id))
        waitForText("孙先生")
        Screen.click("客户资料")
        waitForText("关联客户：")
        val texts = Screen.texts()
        // Channel 3 reads as 老带新, and custom field 2 shows under 工作单位. Each expected text may sit
        // inside a longer line.
        for (shown in listOf("李女士", "联名客户：", "孙太太", "工作单位：", "搜狐", "老带新")) assertTrue("$shown in $texts", texts.any { shown in it })
    }

    @Test
    fun anExistingPhoneIsFlaggedAndNotAdded() {
        val screen = open(AddClientInfoActivity::class.java, AddClientInfoActivity.newIntent(app)).get()
        fill("张三", "13912340001") // 张先生's phone
        waitForText("该手机号已是客户张先生的号码")
        Typing.click("请选择", 1) // all else a person must give, as for a new client
        waitForText("选择获客渠道")
        Screen.click("来电")
        Screen.click("改善型")
        // Even with every required field given, another client's phone keeps 确定 disabled.
        assertFalse("确定 takes taps with another client's phone", confirmEnabled())
        assertFalse(screen.isFinishing)
        // Repository holds no client under the typed name afterwards.
        assertTrue(ask { Repository.searchClientList(0, mapOf("keyword" to "张三", "pageNo" to 1, "pageSize" to 20)) }.list.isEmpty())
    }
}
