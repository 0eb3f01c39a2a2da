/*
 * Each test runs the path a real start takes: permissions are allowed, a bare activity asks
 * WorkCardClient to check them, and the service is built from the intent that check started.
 * Results are observed only by polling with waitFor: whether the service stopped itself, the stub
 * card's connection and binding, and the text of the card service's notification. Activities built
 * along the way are kept so that the @After step can sign out, passing them and the card to
 * CardTesting.
 */
package com.sohu.focus.customerfollowup.workcard

import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubs.card.WorkCard
import java.time.Duration

/**
 * What the card's background service does when pairing can't happen yet: a user without a card
 * gets no service, and with Bluetooth off the service waits and pairs once Bluetooth is back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkCardServiceTest {
    /**
     * Every activity controller built by startService is added here, so signOut can hand all of
     * them to CardTesting.signOut.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Only the Bluetooth test powers this stub card on; the card-less user test never does.
     */
    private val card = WorkCard("智慧工牌_0004", "AA:BB:CC:00:02:04")

    @After
    fun signOut() = CardTesting.signOut(card, *screens.toTypedArray())

    /**
     * Permissions must be allowed before verifyPermissions runs, because the service intent is
     * read from what that activity started. The controller is returned so a test can inspect the
     * created service.
     */
    private fun startService(): ServiceController<ForegroundCoreService> {
        CardTesting.allowPermissions()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        WorkCardClient.verifyPermissions(activity)
        return Robolectric.buildService(ForegroundCoreService::class.java, shadowOf(activity).nextStartedService).create()
    }

    /**
     * Reads the text of notification 1001 from the shadow NotificationManager; it returns null
     * until one is posted, so waitFor keeps polling.
     */
    private fun cardNotification(): String? {
        val manager = CardTesting.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(1001)?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString()
    }

    @Test
    fun aUserWithoutACardStopsTheService() {
        CardTesting.phone()
        CardTesting.signIn("13800000003")
        val service = startService()
        // The test passes only once the service calls stopSelf, and the manager's card serial is
        // then checked to be empty.
        waitFor("the service to give up") { shadowOf(service.get()).isStoppedBySelf }
        assertTrue(WorkCardManager.user.sn.isEmpty())
    }

    @Test
    fun withBluetoothOffTheCardIsPairedOnceItIsOn() {
        CardTesting.phone()
        // Bluetooth is switched off before the card powers on and the service starts, so the
        // service's first check finds it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        card.powerOn()
        CardTesting.signIn("13800000004")
        startService()
        waitFor("the notice to switch Bluetooth on") { cardNotification() == "蓝牙未开启" }
        assertFalse(card.isConnected)

        // Enabling the shadow adapter sends no broadcast by itself. The ACTION_STATE_CHANGED
        // intent with STATE_ON is sent by hand so that receivers learn Bluetooth is back.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        CardTesting.app.sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_TURNING_ON)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
        )
        // The state change reaches the kit; the card's periodic check (every 20 s while it is not
        // connected) looks for it again as well.
        waitFor("the card to be paired", seconds = 60, step = Duration.ofMillis(100)) { card.isConnected && card.boundUser == "0004" }
        waitFor("the notice that the card is connected") { cardNotification() == "设备已连接" }
        assertEquals("设备已连接", cardNotification())
    }
}
