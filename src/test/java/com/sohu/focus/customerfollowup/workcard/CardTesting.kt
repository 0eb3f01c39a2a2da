package com.sohu.focus.customerfollowup.workcard

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.iflytek.icasekit.ICaseKit
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.logan.Logan
import com.sohu.focus.kernel.logan.LoganConfig
import com.sohu.focus.kernel.request.HttpResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import stubs.card.WorkCard
import java.time.Duration

/** What the work card's tests share: the phone (Bluetooth on, permissions), signing in, waiting. */
object CardTesting {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The phone as the app finds it at start: Bluetooth on, the app's log and key-value store ready. */
    fun phone() {
        // Robolectric's log goes to a file that flushes on each write, so it survives a test that
        // hangs.
        org.robolectric.shadows.ShadowLog.stream = java.io.PrintStream(java.io.FileOutputStream("/tmp/p12-card.log"), true)
        KernelApp.attach(app)
        MMKV.initialize(app)
        // Logan writes its cache and its logs under the app's files directory, where a test can
        // put and read log files.
        Logan.init(LoganConfig.Builder().setCachePath(app.filesDir.path).setPath(app.filesDir.path + "/logan").build())
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** The user allows what the card's entry asks for (location, nearby devices). */
    fun allowPermissions() {
        // Granted up front, so the card's entry raises no permission dialog.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
    }

    /** Signs in through the backend stand-in with the SMS code it sent. */
    fun signIn(phone: String) {
        BackendStub.start()
        runBlocking { Repository.sendCaptcha(phone, 1, "ticket", "randstr") }
        // The code is only known once sent; lastCode reads the one sent to this phone.
        val login = runBlocking { Repository.doLogin(phone, BackendStub.lastCode(phone)!!) }
        // The cast fails the test if login did not succeed.
        AppData.updateUser((login as HttpResult.Success).data)
    }

    /**
     * Closes the screens a test opened, switches the card off, signs out (which ends the card's
     * session in the app) and
     * lets the app settle, so nothing it posted to the main thread is left behind for the next test.
     */
    fun signOut(card: WorkCard, vararg screens: ActivityController<*>) {
        // The rest runs even if a screen fails to close, so a failed test leaves no card session
        // behind for the next one in this JVM.
        try {
            // Screens already destroyed are skipped; callers pass them newest first, so a screen
            // closes before the one under it.
            screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        } finally {
            endSession(card)
        }
    }

    private fun endSession(card: WorkCard) {
        card.powerOff()
        // Runs what powering off posted before signing out.
        shadowOf(Looper.getMainLooper()).idle()
        AppData.logout(app)
        // One second of real time, with the looper clock 10 ms ahead each round, lets delayed work
        // and other threads' replies finish before the next test.
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        // Whatever the kit still has queued for the switched-off card is dropped, as a new
        // connection to another card would need (the test's loopers are cleared after it).
        ICaseKit.getInstance().disconnect()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lets the app run (main looper and its clock, the card, the network) until done() holds; the
     * app's clock moves on by step each round.
     */
    fun waitFor(what: String, seconds: Long = 30, step: Duration = Duration.ofMillis(10), done: () -> Boolean) {
        // The deadline is real time, while the app's clock moves on by step each round and can run
        // ahead of it.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // The sleep gives the card, the network and other threads real time to answer.
            Thread.sleep(10)
        }
    }
}
