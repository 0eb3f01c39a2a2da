package com.sohu.focus.customerfollowup.workcard

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.homepage.HomePageFragment
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.workcard.CardTesting.waitFor
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import org.junit.After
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
    private val card = WorkCard("智慧工牌_0004", "AA:BB:CC:00:03:04")

    @After
    fun signOut() = CardTesting.signOut(card, *screens.reversed().toTypedArray())

    @Test
    fun theHomePageShowsTheCardAndItsReminders() {
        CardTesting.phone()
        card.battery = 15
        card.files["2025_03_10_14_05_00.opu"] = ByteArray(3000)
        card.files["2025_03_10_14_10_00.opu"] = ByteArray(2000)
        card.powerOn()
        CardTesting.signIn("13800000004")
        CardTesting.allowPermissions()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        WorkCardClient.verifyPermissions(activity)
        Robolectric.buildService(ForegroundCoreService::class.java, shadowOf(activity).nextStartedService).create()
        waitFor("the card shown online") {
            WorkCardClient.workCartUser.value?.sn == card.sn && WorkCardClient.workCardStatus.value?.online == 1
        }

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomePageFragment()).commitNow()
        waitFor("the reminder of recordings on the card") { Screen.texts().contains("上传录音提示") }
        assertTrue(Screen.texts().containsAll(listOf("设备编号：", card.name, "已连接", "2条")))
        Screen.click("今日不再提醒")
        Screen.click("我知道了")
        waitFor("the low battery reminder") { Screen.texts().contains("低电量提示") }
        assertTrue(Screen.texts().contains("低于20%"))
        Screen.click("我知道了")
        assertFalse(Screen.texts().contains("低电量提示"))
        assertFalse(AppData.getWorkCardRemindRecord())
        assertTrue(AppData.getWorkCardRemindBattery())
    }
}
