/*
 * Pairs a simulated card with a set battery level, writes yesterday's card log file, then drives
 * WorkCardLogActivity. 获取系统信息 must show the card's JSON answer with that battery level and serial,
 * and 上传日志 must put an identical copy of yesterday's file on the backend. The order matters: the
 * phone and WorkManager come first, then the card, sign-in, permissions and the service. The log
 * file and the log page follow only once the card is bound. Opened screens are closed newest first
 * in the After step.
 */
package com.sohu.focus.customerfollowup.workcard

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.workcard.CardTesting.waitFor
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import com.sohu.focus.customerfollowup.workcard.ui.WorkCardLogActivity
import com.sohu.focus.kernel.logan.Logan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.WorkCardApi
import stubs.card.WorkCard
import java.io.File
import java.time.LocalDate
import java.util.concurrent.Executors

/**
 * Job 49 and the card log upload: on the work card's log page the consultant reads what the
 * paired card reports about itself, and uploads the card log, which reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkCardLogTest {
    private val screens = mutableListOf<ActivityController<*>>()
    private val card = WorkCard("智慧工牌_0004", "AA:BB:CC:00:01:04")

    @After
    fun signOut() = CardTesting.signOut(card, *screens.reversed().toTypedArray())

    @Test
    fun theLogPageShowsTheCardAndUploadsItsLog() {
        CardTesting.phone()
        // The phone's app starts its background work at launch.
        if (!WorkManager.isInitialized()) WorkManager.initialize(
            CardTesting.app,
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setDefaultProcessName(Application.getProcessName()).build()
        )
        // Set before power-on; the system-info check below looks for batLevel 64 in the card's
        // answer.
        card.battery = 64
        card.powerOn()
        CardTesting.signIn("13800000004")
        CardTesting.allowPermissions()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        WorkCardClient.verifyPermissions(activity)
        Robolectric.buildService(ForegroundCoreService::class.java, shadowOf(activity).nextStartedService).create()
        // Waiting for the bound user keeps the log page from opening before the card is paired to
        // this consultant.
        waitFor("the card to be bound") { card.isConnected && card.boundUser == "0004" }
        // Yesterday's card log, as the app wrote it then.
        val yesterday = File(Logan.getLogDir(), "${LocalDate.now().minusDays(1)}.工牌")
        yesterday.writeText("2024-05-01 09:00:00.000 [card-v1] [main] 连接成功\n")

        screens += Robolectric.buildActivity(WorkCardLogActivity::class.java, Intent(CardTesting.app, WorkCardLogActivity::class.java)).setup()
        Screen.click("获取系统信息")
        waitFor("the card's answer") { Screen.texts().any { it.startsWith("返回： ") && it.contains("\"batLevel\":64") } }
        assertTrue(Screen.texts().any { it.contains("\"sn\":\"智慧工牌_0004\"") })

        Screen.click("上传日志")
        waitFor("the log on the backend", seconds = 60) {
            WorkCardApi.uploadedNames().any { it.startsWith("陈顾问-智慧工牌_0004-${yesterday.name.replace(".工牌", "-工牌")}") }
        }
        val name = WorkCardApi.uploadedNames().first { it.startsWith("陈顾问-智慧工牌_0004-") }
        // The uploaded bytes must equal the file written above, so the upload carries the log
        // unchanged.
        assertEquals(yesterday.readText(), WorkCardApi.uploaded(name)!!.readText())
    }
}
