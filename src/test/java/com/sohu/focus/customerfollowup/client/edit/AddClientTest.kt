package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.app.Application
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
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
 * Job 27: 录入客户 (AddClientInfoActivity, the 客户 tab's "+"): a new client with name, phone and state is
 * added at the stand-in and handed back to the list by id; a phone that is already another client's
 * is flagged with that client, and the client is not added.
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
        waitFor("the phone check") { Screen.texts().none { it.contains("该手机号已是客户") } }
        Screen.click("确定")
        waitFor("the client to be added") { screen.isFinishing }
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val id = result.resultIntent.getIntExtra("extra_client_id", 0)
        val added = ask { Repository.getClientDetail(id) }
        assertEquals("孙先生", added.name)
        assertEquals("13912349999", added.telephone)
        assertEquals(3, added.mark) // 有效客户
        assertEquals(1, added.intent)
    }

    @Test
    fun anExistingPhoneIsFlaggedAndNotAdded() {
        val screen = open(AddClientInfoActivity::class.java, AddClientInfoActivity.newIntent(app)).get()
        fill("张三", "13912340001") // 张先生's phone
        waitForText("该手机号已是客户张先生的号码")
        Screen.click("确定")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(ask { Repository.searchClientList(0, mapOf("keyword" to "张三", "pageNo" to 1, "pageSize" to 20)) }.list.isEmpty())
    }
}
