/*
 * Builds OpenClickActivity with a JMessageExtra payload shaped like a tapped push and checks the
 * one activity it starts before finishing. jumpDestPageCode picks the target: 1 is a client's
 * detail, 3 the follow-up list, 4 the main screen's client tab, and 7 the approval center in a
 * WebView. A payload whose ids do not match the signed-in user, or a follow-up push to another
 * account, only opens MainActivity.
 */
package com.sohu.focus.customerfollowup.push

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped notification: the push's payload routes to its screen, for its own user only. */
@RunWith(RobolectricTestRunner::class)
class OpenClickActivityTest {

    @Before
    fun consultant() {
        SignIn.asPhone("13800000004")
    }

    private fun tap(pageCode: Int, params: String): Intent {
        // JSONObject.quote makes params a JSON string literal, so jumpDestParams is a string that
        // holds JSON, not a nested object; for example {"clientId":3,...} becomes
        // "{\"clientId\":3,...}".
        val payload = """{"n_extras":{"jumpDestPageCode":$pageCode,"jumpDestParams":${org.json.JSONObject.quote(params)}}}"""
        val intent = Intent(ApplicationProvider.getApplicationContext(), OpenClickActivity::class.java)
            .putExtra("JMessageExtra", payload)
        val activity = Robolectric.buildActivity(OpenClickActivity::class.java, intent).setup().get()
        // The activity only routes: it must already be finishing after starting its target.
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Ids shared by the routed payloads; anotherUsersPushOnlyOpensTheApp keeps roleId and
     * projectId and changes uniqueId to 1005, which is enough to stop the routing.
     */
    private val mine = """"roleId":4,"projectId":1,"uniqueId":1004"""

    @Test
    fun aClientPushOpensTheClientsDetail() {
        val next = tap(1, """{"clientId":3,$mine}""")
        assertEquals("com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity", next.component!!.className)
        assertEquals("com.sohu.focus.customerfollowup.CLIENT_DETAIL", next.action)
        assertEquals(3, next.getIntExtra("extra_client_id", -1))
    }

    @Test
    fun anApprovalPushOpensTheApprovalCenter() {
        val next = tap(7, """{"url":"https://approval.example/x",$mine}""")
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("审批中心", next.getStringExtra("extra_title"))
        // The approval URL is checked only for its pageType=initiated part.
        assertTrue(next.getStringExtra("extra_url")!!.contains("pageType=initiated"))
    }

    @Test
    fun aClientListPushOpensTheAppOnTheClientTab() {
        val next = tap(4, """{"action":2,$mine}""")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("client", next.getStringExtra("tab"))
        assertEquals(2, next.getIntExtra("action", -1))
    }

    @Test
    fun anotherUsersPushOnlyOpensTheApp() {
        val next = tap(1, """{"clientId":4,"roleId":4,"projectId":1,"uniqueId":1005}""")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.ACTION_MAIN, next.action)
    }

    @Test
    fun aFollowUpPushOpensTheConsultantsFollowUpList() {
        val next = tap(3, """{$mine}""")
        assertEquals("com.sohu.focus.customerfollowup.client.list.IncreaseNeedFollowActivity", next.component!!.className)
    }

    @Test
    fun aFollowUpPushToAManagerOnlyOpensTheApp() {
        SignIn.asPhone("13800000002")
        val next = tap(3, """{"roleId":2,"projectId":1,"uniqueId":1002}""")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
