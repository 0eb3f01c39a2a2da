package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.utils.PhoneWeChat
import com.sohu.focus.kernel.logan.Logan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 15 and 43: with WeChat on the phone, the workbench's WeChat tools open their mini programs
 * and About's 分享日志 → 分享 hands the app's log file to WeChat.
 */
// a phone's screen: the 我的 card doesn't scroll, and below its height 关于我们 gets 0 px
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class WeChatRequestsTest {

    @Test
    fun theWorkbenchToolsAndTheLogShareReachWeChat() {
        // WeChat must count as installed before sign-in, since the tools check for it when tapped.
        PhoneWeChat.install()
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        SignIn.waitFor("the products") { Screen.texts().contains("楼盘顺销") }
        Screen.click("工作台")
        Screen.click("智能工牌")
        Screen.click("选房助手")
        Screen.click("楼盘顺销")
        // One request per tap, in tap order: 智能工牌, 选房助手, 楼盘顺销; the second field of each is
        // compared.
        assertEquals(
            listOf("<wx-mini-program-id-3>", "<wx-mini-program-id-1>", "<wx-mini-program-id-2>"),
            PhoneWeChat.miniPrograms.map { it[1] }
        )
        // The first tool's request carries the signed-in user's token as its query.
        assertEquals("?scToken=${AppData.user!!.token}", PhoneWeChat.miniPrograms[0][2])

        Screen.click("我的")
        Screen.click("关于我们")
        Launch.follow(home) as AboutActivity
        // The share entry shows after a double tap on the title.
        Screen.click("关于我们")
        Screen.click("关于我们")
        SignIn.waitFor("the share entry") { Screen.texts().contains("分享日志") }
        Screen.click("分享日志")
        Screen.click("分享")
        // what the system shows (an intent naming no Activity: the battery request) is passed over, as Launch.follow does
        val sent = generateSequence { shadowOf(home.application).nextStartedActivity }.first { it.component != null }
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.component?.className)
        // The shared file is Logan's latest: its name is the title and the end of the path.
        val log = Logan.getLatestFile()!!.name
        assertEquals(log, sent.getStringExtra("_wxobject_title"))
        assertTrue(sent.getStringExtra("_wxfileobject_filePath")!!.endsWith(log))
    }
}
