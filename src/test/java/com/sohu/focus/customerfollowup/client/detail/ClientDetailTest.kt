package com.sohu.focus.customerfollowup.client.detail

import android.app.Application
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 23: a client's detail (ClientDetailActivity, opened from any client row with the client's id) shows
 * the stand-in's client, the five tabs and each tab's records.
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
}
