package com.sohu.focus.customerfollowup.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.estate.EstateTesting
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.camera.QrFrames
import java.io.File

/** 扫一扫 on the 我的 tab: a broker's report code opens the report, whose visit is confirmed; links and other text. */
@RunWith(RobolectricTestRunner::class)
class ScanQrCodeActivityTest {

    /**
     * The camera permission is granted on the application before 扫一扫 is tapped, so the scanner
     * opens with it already held.
     */
    private fun openScanner(): ScanQrCodeActivity {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        Screen.click("我的")
        Typing.tapAfter("我的")
        return Launch.follow(home) as ScanQrCodeActivity
    }

    /** Picks a picture of a code showing [text] in the album, as a person would. */
    private fun pickFromAlbum(scanner: ScanQrCodeActivity, text: String): Activity {
        Screen.tap(scanner.findViewById<View>(R.id.llPhoto)!!)
        // the album, not the battery request the workbench under it may ask the system for meanwhile
        val request = generateSequence { shadowOf(scanner).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        val picture = QrFrames.png(text, File(scanner.cacheDir, "code.png"))
        // The album's answer is delivered by hand: RESULT_OK with the picture's file Uri as its
        // data.
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        var result: Activity = scanner
        // The result page starts only after the picture is decoded, so the follow is retried; the
        // last activity followed is kept and returned.
        SignIn.waitFor("the scan result") { Launch.follow(scanner).also { result = it } is ScanQrCodeResultActivity }
        return result
    }

    /**
     * Reads the report back through Repository, so the check covers what the backend stored and
     * not only the screen.
     */
    private fun report(): ReportScanModel =
        (runBlocking { Repository.getReportScan("501") } as HttpResult.Success).data!!

    @Test
    fun aReportCodeOpensTheReportAndItsVisitIsConfirmed() {
        val scanner = openScanner()
        // A JSON code carrying the same reportId that report() reads.
        val result = pickFromAlbum(scanner, """{"reportId":"501"}""")
        SignIn.waitFor("the report") { Screen.texts().contains("· 报备客户：孙女士") }
        assertTrue(Screen.texts().containsAll(listOf("报备信息", "请确认带看有效性", "有效带看", "无效带看", "提交登记")))
        assertTrue(Screen.texts().containsAll(listOf("· 报备经纪人：李经纪", "· 报备机构：好房地产", "· 归属顾问：钱顾问")))

        Screen.click("有效带看")
        Screen.click("提交登记")
        // The result page finishes once the confirmation is accepted, so the test waits on
        // isFinishing rather than on a text.
        SignIn.waitFor("the confirmation") { result.isFinishing }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        // Status 1 is what the report holds after 有效带看 is submitted.
        assertEquals(1, report().reportStatus)
    }

    @Test
    fun aLinkCodeIsWrittenOffOnceAndOtherTextIsShown() {
        val link = "https://sc-data.apphost.example/broker/report/write-off?reportId=501"
        val first = pickFromAlbum(openScanner(), link)
        SignIn.waitFor("the write-off") { Screen.texts().contains("核销成功") }
        assertTrue(Screen.texts().contains("报备客户孙女士已核销"))
        // The first result page is closed, so only the second scan's result is left to read.
        Launch.close(first)

        pickFromAlbum(openScanner(), link)
        // The same link scanned again is refused, so a write-off holds across scans.
        SignIn.waitFor("the second write-off") { Screen.texts().contains("该报备已核销") }

        // Text that is neither a report code nor a link is shown as it stands.
        pickFromAlbum(openScanner(), "欢迎光临阳光花园")
        assertTrue(Screen.texts().contains("欢迎光临阳光花园"))
    }
}
