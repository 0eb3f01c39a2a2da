/*
 * Covers the 我的 tab of the consultant home on a phone-sized screen: editing the name and avatar,
 * sending feedback, About with the update offer and the privacy page, and logging out. Screens
 * started from another one are opened with Launch.follow. Their results are handed back with
 * receiveResult, and Launch.back returns to home. The avatar test draws with native graphics and
 * counts the pixels of one known colour to see the uploaded picture on 我的.
 */
package com.sohu.focus.customerfollowup.me

import android.Manifest
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.login.LoginActivity
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Album
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.customerfollowup.webview.SimpleWebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The 我的 tab: the user's name and avatar, feedback, About with the update and legal pages, and logging out. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen: the 我的 card doesn't scroll, below its height its rows get 0 px
class MeFragmentTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded and drawn as the phone does
    fun theEditedNameAndAvatarReachTheStandInAndShowOnReturn() {
        SignIn.asPhone("13800000005")
        val home = Launch.app() as ConsultantActivity
        Screen.click("我的")
        assertTrue(Screen.texts().containsAll(listOf("刘顾问", "阳光花园", "置业顾问")))

        // Taps the element that follows the name, which opens EditUserActivity.
        Typing.tapAfter("刘顾问")
        val edit = Launch.follow(home)
        assertEquals(EditUserActivity::class.java, edit.javaClass)
        Screen.click("姓名")
        val editName = Launch.follow(edit)
        Typing.into("刘顾问", "刘晓")
        Screen.click("确定")
        // The name screen finishes on 确定. Its result is then handed to the editor by hand, which
        // shows the new name.
        assertTrue(editName.isFinishing)
        Launch.close(editName)
        shadowOf(edit).receiveResult(editName.intent, shadowOf(editName).resultCode, shadowOf(editName).resultIntent)
        assertTrue(Screen.texts().contains("刘晓"))

        // 头像: a picture of the album, cropped and uploaded; the stand-in keeps it and serves it back.
        Album.put(AVATAR)
        // The image permission is granted before 头像 is tapped, so the picker opens.
        shadowOf(edit.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Screen.click("头像")
        val picker = Launch.follow(edit)
        Album.pick(picker)
        SignIn.waitFor("the picked avatar") { picker.isFinishing }
        Launch.close(picker)
        // Taken from the activity's ViewModelProvider, so this is the same UserVM instance that
        // the editor uses.
        val user = ViewModelProvider(edit as EditUserActivity)[UserVM::class.java]
        // The wait lasts until the avatar URL has the upload's address prefix, meaning the upload
        // has answered.
        SignIn.waitFor("the avatar's upload") { user.avatarUrl.value?.startsWith("https://sc-data.apphost.example/images/") == true }

        Screen.click("确定")
        SignIn.waitFor("saving") { edit.isFinishing }
        assertEquals("刘晓", AppData.user!!.name)
        Launch.back(edit, home)
        Screen.click("我的")
        // More than 1000 pixels of the avatar's colour means the picture itself is drawn, not just
        // a stray pixel or two.
        SignIn.waitFor("the avatar drawn on 我的") { Screen.pixelsOf(AVATAR) > 1000 }
        // Signing in again reads the saved user back, so both the name and the avatar URL are
        // checked as stored.
        val saved = SignIn.asPhone("13800000005")
        assertEquals("刘晓", saved.name)
        assertEquals(user.avatarUrl.value, saved.avatar)
        // Puts the name back and clears the avatar in the repository, undoing this test's edit.
        runBlocking { Repository.editUserInfo("刘顾问", "") }
    }

    private companion object {
        /**
         * The leading FF makes the colour opaque, and toInt gives the signed ARGB int that pixel
         * reads compare against.
         */
        const val AVATAR = 0xFF2F9E44.toInt() // a green no screen of 我的 draws
    }

    @Test
    fun feedbackIsSentAndThePageCloses() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        Screen.click("我的")
        Screen.click("建议反馈")
        val feedback = Launch.follow(home)
        assertEquals(FeedbackActivity::class.java, feedback.javaClass)
        Typing.into("请输入您的意见或建议", "客户列表希望能按到访时间排序")
        // The counter shows the 14 characters typed out of a limit of 200.
        assertTrue(Screen.texts().contains("14/200"))
        Screen.click("提交")
        SignIn.waitFor("the feedback sent") { feedback.isFinishing }
    }

    @Test
    fun aboutOffersTheUpdateAndTheLegalPages() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        Screen.click("我的")
        Screen.click("关于我们")
        val about = Launch.follow(home) as AboutActivity
        // Waits until the version info has loaded, since the 检测更新 offer depends on it.
        SignIn.waitFor("the newest version") { about.upgradeViewModel.versionInfo.value?.versionStr == "1.11.0" }
        assertTrue(Screen.texts().containsAll(listOf("检测更新", "隐私协议", "服务协议")))

        Screen.click("检测更新")
        assertTrue(Screen.texts().containsAll(listOf("暂不更新", "一键更新")))
        Screen.click("暂不更新")
        assertTrue(!Screen.texts().contains("暂不更新"))

        Screen.click("隐私协议")
        val privacy = Launch.follow(about)
        assertEquals(SimpleWebViewActivity::class.java, privacy.javaClass)
        // The page's address reaches SimpleWebViewActivity through the extra_url extra.
        assertEquals("https://h5.app.example/app_privacy.html", privacy.intent.getStringExtra("extra_url"))
    }

    @Test
    fun aTurnWithTheUpdateOfferOpenClosesItAndKeepsAbout() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        Screen.click("我的")
        Screen.click("关于我们")
        val about = Launch.follow(home) as AboutActivity
        SignIn.waitFor("the newest version") { about.upgradeViewModel.versionInfo.value?.versionStr == "1.11.0" }

        Screen.click("检测更新")
        assertTrue(Screen.texts().contains("暂不更新"))
        Launch.recreate(about)
        SignIn.waitFor("About again") { Screen.texts().contains("检测更新") }
        assertTrue(!Screen.texts().contains("暂不更新"))
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogin() {
        SignIn.asPhone("13800000004")
        val home: Activity = Launch.app()
        Screen.click("我的")
        Screen.click("退出登录")
        assertTrue(Screen.texts().contains("确定退出登录吗？"))
        Screen.click("确定")

        // The user is cleared as soon as the logout is confirmed, and the next started screen is
        // LoginActivity.
        assertNull(AppData.user)
        assertEquals(LoginActivity::class.java, Launch.follow(home).javaClass)
    }
}
