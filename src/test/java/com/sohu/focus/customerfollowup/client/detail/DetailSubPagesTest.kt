package com.sohu.focus.customerfollowup.client.detail

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingSource
import com.sohu.focus.customerfollowup.client.detail.viewmodel.CallMessageListVM
import kotlinx.coroutines.runBlocking
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.client.detail.chat.ChatVideoItem
import com.sohu.focus.customerfollowup.client.detail.chat.FollowChatListActivity
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.kernel.utils.ScreenUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 24: the detail's sub-pages, opened as its records open them: a follow-up's WeCom chat
 * (FollowChatListActivity, by follow-up id) and a recorded call's transcript (CallMessageListActivity,
 * by the call's trace id), both read from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class DetailSubPagesTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun aFollowUpsChatShowsItsMessagesAndPlaysItsVideo() {
        // start() only starts the intent from the app context. The test opens it by hand from the
        // started activities.
        FollowChatListActivity.start(app, 3L) // 张先生's 企业微信 follow-up of 2025-03-03
        open(FollowChatListActivity::class.java, ClientsTesting.nextStarted()!!)
        waitForText("您好，想了解一下三居")
        // Matched with contains, because the reply's text may be part of a longer line.
        assertTrue(Screen.texts().any { it.contains("您好，三居还有两套在售") })

        // 陈顾问's video: its cover (a 200dp frame with the play button), which plays the video when tapped.
        val video = Screen.roots().flatMap { videosIn(it) }.single()
        // The cover must be exactly 200dp tall, converted to pixels as the app converts it.
        assertEquals(ScreenUtil.getDpToPx(200), video.feedPlayerView.height)
        // The play button is the only ImageView directly under the item. single() fails if there
        // are none or several.
        val play = (0 until video.childCount).map { video.getChildAt(it) }.single { it is ImageView }
        Screen.tap(play)
        // Checked right after the tap: the player is playing the video's address, and the play
        // button is hidden.
        assertTrue(video.feedPlayerView.isPlaying)
        assertEquals("https://sc-data.apphost.example/videos/sample.mp4", video.feedPlayerView.url)
        assertFalse(play.isShown)
    }

    /**
     * Depth-first search of the view tree. The caller's single() requires exactly one video in the
     * chat.
     */
    private fun videosIn(view: View): List<ChatVideoItem> = when (view) {
        is ChatVideoItem -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { videosIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCallsTranscriptHoldsBothSpeakers() {
        // CallMessageListActivity pages its lines through CallMessageListVM's paging source; the
        // page it loads for the call's trace id holds both speakers' lines in order.
        val source = CallMessageListVM().CallMessageListSource(101)
        // A refresh with no key loads the first page: up to 20 lines, with placeholders off.
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        val lines = (page as PagingSource.LoadResult.Page).data
        assertEquals(listOf("张先生您好，我是陈顾问", "你好，周末可以看房吗"), lines.map { it.onebest })
        // Speaker 1 opens and speaker 2 replies, in the order the page holds them.
        assertEquals(listOf(1, 2), lines.map { it.speaker })
    }
}
