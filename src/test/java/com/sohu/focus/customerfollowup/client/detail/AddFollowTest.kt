package com.sohu.focus.customerfollowup.client.detail

import android.app.Activity
import android.app.Application
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 26: 写跟进 (AddClientFollowActivity, opened with the client the detail page holds): the follow-up's
 * type, content and the client's state are posted to the stand-in; the screen closes with RESULT_OK and
 * the client's follow-up list shows the new record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class AddFollowTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun aFollowUpIsPostedAndListed() {
        val client = ask { Repository.getClientDetail(2) } // 李女士: 需再跟进, B-较高, 未看房
        val screen = open(AddClientFollowActivity::class.java, AddClientFollowActivity.newIntent(app, client))
        waitForText("跟进方式")
        Screen.click("微信")
        ClientsTesting.type("请输入跟进内容", "电话约了周六看房")
        Screen.click("改善型") // 置业目的, a required group 李女士 has no tag of
        Screen.click("确定")
        waitFor("the follow-up to post") { screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)

        val follows = ask { Repository.getClientFollowList(2, 1, 20) }.list
        val posted = follows.single { it.followContent == "电话约了周六看房" }
        assertEquals(2, posted.followType)
        assertTrue(posted.brokerName.isNotEmpty())
    }
}
