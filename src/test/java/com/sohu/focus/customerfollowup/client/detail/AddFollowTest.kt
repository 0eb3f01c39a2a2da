package com.sohu.focus.customerfollowup.client.detail

import android.Manifest
import android.app.Activity
import android.app.Application
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Album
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
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/**
 * Job 26: 写跟进 (AddClientFollowActivity, opened with the client the detail page holds): the follow-up's
 * type, content, photo (from the album) and the client's state are posted to the stand-in; the screen closes
 * with RESULT_OK and the client's follow-up list shows the new record, whose photo 跟进记录 and PhotoActivity draw.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded and drawn as the phone does
    fun aFollowUpIsPostedAndListedWithItsPhoto() {
        val client = ask { Repository.getClientDetail(2) } // 李女士: 需再跟进, B-较高, 未看房
        val screen = open(AddClientFollowActivity::class.java, AddClientFollowActivity.newIntent(app, client))
        waitForText("跟进方式")
        Screen.click("微信")
        ClientsTesting.type("请输入跟进内容", "电话约了周六看房")
        Screen.click("改善型") // 置业目的, a required group 李女士 has no tag of
        // 跟进图片 → 从相册选择: the album's picture is uploaded; the form shows it as the stand-in serves it back.
        Album.put(PHOTO)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Screen.click("\ue915")
        Screen.click("从相册选择")
        val pick = shadowOf(screen.get()).nextStartedActivity
        assertEquals(PictureSelectorSupporterActivity::class.java.name, pick.component!!.className)
        val picker = open(PictureSelectorSupporterActivity::class.java, pick)
        Album.pick(picker.get())
        waitFor("the photo on the form") { Screen.pixelsOf(PHOTO) > 1000 }
        picker.pause().stop().destroy()
        Screen.click("确定")
        waitFor("the follow-up to post") { screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        screen.pause().stop().destroy()

        val follows = ask { Repository.getClientFollowList(2, 1, 20) }.list
        val posted = follows.single { it.followContent == "电话约了周六看房" }
        assertEquals(2, posted.followType)
        assertTrue(posted.brokerName.isNotEmpty())
        assertTrue(posted.imageList.single().startsWith("https://sc-data.apphost.example/images/"))

        // 跟进记录 shows the photo; a tap opens it in PhotoActivity.
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 2))
        waitForText("李女士")
        Screen.click("跟进记录")
        waitForText("电话约了周六看房")
        waitFor("the photo in 跟进记录") { Screen.pixelsOf(PHOTO) > 1000 }
        Screen.tapOn(PHOTO)
        val photo = ClientsTesting.nextStarted()!!
        assertEquals(PhotoActivity::class.java.name, photo.component!!.className)
        open(PhotoActivity::class.java, photo)
        // More than the detail's 75dp thumbnail under it draws (about 5,300 pixels).
        waitFor("the photo in PhotoActivity") { Screen.pixelsOf(PHOTO) > 10_000 }
    }

    @Test
    fun theNextFollowTimeCalendarPutsTheFirstUnderItsWeekday() {
        val client = ask { Repository.getClientDetail(2) }
        open(AddClientFollowActivity::class.java, AddClientFollowActivity.newIntent(app, client))
        waitForText("跟进方式")
        Screen.click("下次跟进时间")
        waitForText("放弃")
        // The calendar opens on this month under 一 … 日; the 1st is the first "1" of its grid.
        val texts = Screen.texts(Screen.roots().last())
        val header = texts.indexOf("一")
        assertEquals(listOf("一", "二", "三", "四", "五", "六", "日"), texts.subList(header, header + 7))
        val column = texts.subList(header + 7, header + 14).indexOf("1")
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val weekday = listOf("日", "一", "二", "三", "四", "五", "六")[first[Calendar.DAY_OF_WEEK] - 1]
        assertEquals(weekday, texts[header + column])
    }

    @Test
    fun aTurnWithASheetOpenClosesItAndKeepsTheForm() {
        val client = ask { Repository.getClientDetail(2) } // 李女士, 未看房
        val screen = open(AddClientFollowActivity::class.java, AddClientFollowActivity.newIntent(app, client))
        waitForText("跟进方式")
        // A new status asks to be confirmed.
        Screen.click("微信")
        ClientsTesting.type("请输入跟进内容", "电话约了周六看房")
        waitForText("改善型") // the project's tags, as they arrive
        Screen.click("改善型")
        Screen.click("已看房")
        Screen.click("确定")
        waitForText("客户状态变更不可回退")
        screen.recreate()
        waitForText("跟进方式")
        assertFalse(Screen.texts().any { it.contains("客户状态变更不可回退") })

        // 下次跟进时间's calendar.
        Screen.click("下次跟进时间")
        waitForText("放弃")
        screen.recreate()
        waitForText("跟进方式")
        assertFalse(Screen.texts().contains("放弃"))

        // 跟进图片's sheet.
        Screen.click("\ue915")
        waitForText("从相册选择")
        screen.recreate()
        waitForText("跟进方式")
        assertFalse(Screen.texts().contains("从相册选择"))

        // 置业目的's own tag.
        waitForText("+ 自定义")
        Screen.click("+ 自定义")
        waitForText("添加标签（0/20）")
        screen.recreate()
        waitForText("跟进方式")
        assertFalse(Screen.texts().any { it.startsWith("添加标签") })
    }

    private companion object {
        const val PHOTO = 0xFFAE3EC9.toInt() // a violet the follow-up screens don't draw
    }
}
