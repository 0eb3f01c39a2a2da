/*
 * Checks the work-card reminders on the consultant's home page. Each test sets up the shared
 * WorkCard (battery, files), powers it on, signs in and grants permissions, then builds a bare
 * FragmentActivity. It starts the foreground service from the intent that verifyPermissions made
 * the activity start, and waits until WorkCardClient reports this card's serial number and online.
 * Only then is HomePageFragment added, and the reminders are read and tapped through Screen. Each
 * built activity controller is kept, so that the @After can pass all of them to the sign-out.
 */
package com.sohu.focus.customerfollowup.workcard

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.homepage.HomePageFragment
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.workcard.CardTesting.waitFor
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.card.WorkCard

/**
 * Job 14: on the consultant's home page the paired card's state shows, and the card's reminders
 * come up one after the other: recordings still on the card, then a low battery. "今日不再提醒"
 * keeps a reminder away for the rest of the day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeWorkCardTest {
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Shared by both tests. Each test sets its battery and files before powerOn, so the card's
     * state is in place before the home page reads it.
     */
    private val card = WorkCard("智慧工牌_0004", "AA:BB:CC:00:03:04")

    @After
    fun signOut() = CardTesting.signOut(card, *screens.reversed().toTypedArray())

    @Test
    fun theHomePageShowsTheCardAndItsReminders() {
        CardTesting.phone()
        // 15 is under the 20% that the low battery reminder's text names, so that reminder is
        // expected after the recordings one.
        card.battery = 15
        // Two recordings here give the 2条 that the reminder text asserted below counts.
        card.files["2025_03_10_14_05_00.opu"] = ByteArray(3000)
        card.files["2025_03_10_14_10_00.opu"] = ByteArray(2000)
        card.powerOn()
        CardTesting.signIn("13800000004")
        CardTesting.allowPermissions()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        WorkCardClient.verifyPermissions(activity)
        // This needs the service intent started by verifyPermissions just above, so the two calls
        // must stay in this order.
        Robolectric.buildService(ForegroundCoreService::class.java, shadowOf(activity).nextStartedService).create()
        waitFor("the card shown online") {
            WorkCardClient.workCartUser.value?.sn == card.sn && WorkCardClient.workCardStatus.value?.online == 1
        }

        // commitNow adds the fragment synchronously, so the waits below read a home page that is
        // already attached.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomePageFragment()).commitNow()
        waitFor("the reminder of recordings on the card") { Screen.texts().contains("上传录音提示") }
        assertTrue(Screen.texts().containsAll(listOf("设备编号：", card.name, "工牌有2条录音文件未上传到APP，请保持连接工牌，预计3分钟内完成上传")))
        // The card's link state is a TextView inside the Compose card.
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
        assertTrue(Screen.roots().flatMap { views(it) }.any { it is TextView && it.isShown && it.text.toString() == "已连接" })
        Screen.click("今日不再提醒")
        Screen.click("我知道了")
        waitFor("the low battery reminder") { Screen.texts().contains("低电量提示") }
        assertTrue(Screen.texts().contains("工牌电量低于20%，预计录音时长不足一小时，建议尽快为工牌充电再进行录音"))
        Screen.click("我知道了")
        assertFalse(Screen.texts().contains("低电量提示"))
        // 今日不再提醒 was ticked only on the recordings reminder, so that flag reads false, while the
        // battery reminder, closed with 我知道了 alone, keeps its flag true.
        assertFalse(AppData.getWorkCardRemindRecord())
        assertTrue(AppData.getWorkCardRemindBattery())
    }

    @Test
    fun aTurnWithAReminderOpenClosesItAndKeepsTheHomePage() {
        CardTesting.phone()
        card.files["2025_03_10_14_05_00.opu"] = ByteArray(3000)
        card.powerOn()
        CardTesting.signIn("13800000004")
        CardTesting.allowPermissions()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }
        WorkCardClient.verifyPermissions(screen.get())
        Robolectric.buildService(ForegroundCoreService::class.java, shadowOf(screen.get()).nextStartedService).create()
        waitFor("the card shown online") {
            WorkCardClient.workCartUser.value?.sn == card.sn && WorkCardClient.workCardStatus.value?.online == 1
        }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomePageFragment()).commitNow()
        waitFor("the reminder of recordings on the card") { Screen.texts().contains("上传录音提示") }
        // This rebuilds the activity, along with the fragment and dialog it shows, as a turn of
        // the phone does.
        screen.recreate()
        waitFor("the home page again") { Screen.texts().contains(card.name) }
        // The reminder rebuilt without its text is gone: each 我知道了 that shows is under its own title.
        assertEquals(Screen.texts().count { it == "上传录音提示" }, Screen.texts().count { it == "我知道了" })
    }
}
