package com.sohu.focus.customerfollowup.message

import android.view.View
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Messages by type from the home page's message icon, one type's messages, and their targets. */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {

    @Test
    fun readingATypeClearsItsUnreadCountAndAMessageOpensItsClient() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        Screen.tap(home.findViewById<View>(R.id.ivMessage)!!)
        val list = Launch.follow(home) as MessageListActivity
        SignIn.waitFor("the message types") { Screen.texts().contains("客户提醒") }
        // Passing the texts as the message shows the whole screen when the check fails; "1" is
        // 客户提醒's unread count.
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf("消息", "客户提醒", "系统通知", "客户张先生今日需回访", "1")))

        Screen.click("客户提醒")
        val detail = Launch.follow(list) as MessageDetailActivity
        SignIn.waitFor("the messages") { Screen.texts().contains("客户张先生今日需回访") }
        assertTrue(Screen.texts().contains("2025年03月09日 08:00"))

        Screen.click("客户张先生今日需回访")
        val target = Launch.follow(detail)
        assertEquals("com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity", target.javaClass.name)
        // The -1 default makes a missing client id fail the check.
        assertEquals(1, target.intent.getIntExtra("extra_client_id", -1))

        // Back on the list the type has no unread message left.
        list.viewModel.getMessageList()
        SignIn.waitFor("the list again") { list.viewModel.messageList.value?.first()?.unreadMessageCount == 0 }
    }
}
