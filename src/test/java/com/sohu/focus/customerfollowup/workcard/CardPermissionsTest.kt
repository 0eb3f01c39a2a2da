package com.sohu.focus.customerfollowup.workcard

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.PermissionRequests
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.utils.PhoneWeChat
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.card.WorkCard

/**
 * Jobs 47 and 60: on a phone that hasn't granted them yet, the consultant's 工作台 asks for location,
 * then for Bluetooth from inside the location's answer; once both are granted the card's service
 * starts and pairs, and the home page's card (查看详情) opens its WeChat mini program (job 14).
 */
@RunWith(RobolectricTestRunner::class)
class CardPermissionsTest {
    private val card = WorkCard("智慧工牌_0004", "AA:BB:CC:00:05:04")

    @After
    fun signOut() = CardTesting.signOut(card)

    @Test
    fun theCardPairsOnceLocationAndThenBluetoothAreGranted() {
        PhoneWeChat.install()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        card.powerOn()
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        // Notifications are answered first; location is asked only once 工作台 is opened.
        PermissionRequests.answer(home, Manifest.permission.POST_NOTIFICATIONS, grant = true)
        Screen.click("工作台")
        PermissionRequests.answer(home, Manifest.permission.ACCESS_FINE_LOCATION, grant = true)
        // Bluetooth is asked from within the location's answer, so it can only be answered after
        // location is granted.
        PermissionRequests.answer(home, Manifest.permission.BLUETOOTH_SCAN, grant = true)

        val started = shadowOf(home).nextStartedService
        // Granting both is what starts the card's service.
        assertEquals(ForegroundCoreService::class.java.name, started?.component?.className)
        assertFalse(WorkCardClient.requestFlag)
        // Robolectric only records the start; the service is built from that intent so its
        // create() runs.
        Robolectric.buildService(ForegroundCoreService::class.java, started).create()
        CardTesting.waitFor("the card paired") { WorkCardClient.workCardStatus.value?.online == 1 }

        // The home page's card then opens its reception list in WeChat.
        SignIn.waitFor("the card on the home page") { Screen.texts().contains("查看详情") }
        // Tapped only after the card's entry shows, so the click lands on the loaded page.
        Screen.click("首页")
        Screen.click("查看详情")
        // single(): exactly one mini program was opened, and index 1 of that launch holds its id.
        assertEquals("YOUR_SMART_CARD_APP_ID", PhoneWeChat.miniPrograms.single()[1])
    }
}
