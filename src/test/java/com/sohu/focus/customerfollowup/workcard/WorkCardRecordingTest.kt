package com.sohu.focus.customerfollowup.workcard

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.CardTesting.waitFor
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import com.sohu.focus.customerfollowup.workcard.v1.WorkCardHandleV1
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.WorkCardApi
import stubs.card.WorkCard

/**
 * Job 47: a consultant opens the work card entry; the app asks for its permissions, starts its
 * foreground service, finds and binds the card, and the card's recordings reach the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkCardRecordingTest {

    /**
     * Every activity built here is kept so that signOut can close it after the test.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * The name must equal the sn the phone shows for this user; pair() compares it with
     * "智慧工牌_0004".
     */
    private val card = WorkCard("智慧工牌_0004", "AA:BB:CC:00:00:04")

    /**
     * Passes the card and every screen built by the test to CardTesting.signOut, so the next test
     * starts without them.
     */
    @After
    fun signOut() = CardTesting.signOut(card, *screens.toTypedArray())

    /** The consultant opens the card entry: permissions, the card service, and the card found and bound. */
    private fun pair() {
        CardTesting.phone()
        card.powerOn()
        CardTesting.signIn("13800000004")
        CardTesting.allowPermissions()

        // verifyPermissions is expected to start the card service from this activity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        WorkCardClient.verifyPermissions(activity)
        // Robolectric records a started service without running it, so the intent is taken from
        // the activity and the service is created here.
        val started = shadowOf(activity).nextStartedService
        assertEquals(ForegroundCoreService::class.java.name, started.component!!.className)
        Robolectric.buildService(ForegroundCoreService::class.java, started).create()

        // The wait ends only once splitInterval is non-negative; the next line then requires it to
        // be exactly 5.
        waitFor("the card to be bound") { card.isConnected && card.boundUser == "0004" && card.splitInterval >= 0 }
        assertEquals(5, card.splitInterval)
        waitFor("the card shown online") {
            WorkCardClient.workCartUser.value?.sn == "智慧工牌_0004" && WorkCardClient.workCardStatus.value?.online == 1 &&
                WorkCardClient.workCardStatus.value?.deviceName == card.name
        }
    }

    @Test
    fun theCardIsPairedAndItsRecordingIsUploaded() {
        pair()

        // The wearer records; when the card starts the next slice, the finished one goes up.
        val first = card.startRecording()
        waitFor("the phone to show the recording") {
            WorkCardHandleV1.workCardConnectStatus.value == WorkCardConnectStatus.RECORDING && WorkCardHandleV1.recFileName == first
        }
        // Byte i is (i * 7) cut to a byte, e.g. i = 40 gives 280, which is 24. A lost, repeated or
        // reordered chunk therefore fails the array comparison.
        val audio = ByteArray(4000) { (it * 7).toByte() }
        card.speak(audio)
        // The whole stream must be on disk before the slice, or the upload would hold only part of
        // it.
        waitFor("the phone to write what the card streamed") {
            java.io.File(WorkCardHandleV1.currentWritingFilePath).length() == audio.size.toLong()
        }
        // Starting the next slice is what closes the first file and makes it due for upload.
        val second = card.slice()
        waitFor("the recording on the backend", seconds = 60) { WorkCardApi.uploaded(first) != null }
        assertArrayEquals(audio, WorkCardApi.uploaded(first)!!.readBytes())
        // The card drops a file only after its upload, so the wait comes after the backend check.
        waitFor("the card to drop the uploaded file") { !card.files.containsKey(first) }
        assertFalse(card.files.containsKey(first))
        assertEquals(true, card.files.containsKey(second))

        // The reception it belongs to (502, under way) is no longer waiting for a recording.
        val toUpload = runBlocking { WorkCardRepository.getReceptionList() }
        // Reception 502 must be gone from the list of receptions waiting for a recording.
        assertFalse((toUpload as HttpResult.Success).data!!.any { it.receptionId == 502 })
    }

    @Test
    fun aRecordingLeftOnTheCardIsCopiedOverBluetoothAndUploaded() {
        // Recorded during reception 501 (finished) while the phone was away.
        val left = "2025_03_09_10_05_00.opu"
        val audio = ByteArray(5000) { (it * 13).toByte() }
        // The file is on the card before pairing, so the phone finds it when it connects.
        card.files[left] = audio
        pair()
        // The wearer presses record and stop again; the reception is over, so the phone collects
        // what the card still holds for it.
        waitFor("the phone to know the reception is over") { WorkCardHandleV1.currentWorkCardStatus?.status == 2 }
        val empty = card.startRecording()
        waitFor("the phone to show the recording") { WorkCardHandleV1.recFileName == empty }
        // Stopping is what makes the phone collect what the card still holds.
        card.stopRecording()
        waitFor("the left recording on the backend", seconds = 60) { WorkCardApi.uploaded(left) != null }
        assertArrayEquals(audio, WorkCardApi.uploaded(left)!!.readBytes())
        // Both files must go, including the one just recorded.
        waitFor("the card to drop both files") { !card.files.containsKey(left) && !card.files.containsKey(empty) }
    }
}
