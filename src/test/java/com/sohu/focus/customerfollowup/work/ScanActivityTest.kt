package com.sohu.focus.customerfollowup.work

import android.Manifest
import com.sohu.focus.customerfollowup.estate.EstateTesting
import com.sohu.focus.customerfollowup.me.ScanQrCodeResultActivity
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.camera.QrFrames

/** The work bench's scan icon (ScanActivity): the camera reads a broker's report code; the visit is found invalid, with a reason. */
// a phone's screen: below its height the invalid reasons lie under the fold, in a sideways row inside the scrolling page
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ScanActivityTest {

    @Test
    fun theCameraReadsAReportCodeAndTheVisitIsFoundInvalid() {
        // The fake camera must be in place before the scan screen opens the camera.
        QrFrames.camera()
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        // The permission is granted before the scanner starts, so it opens the camera without
        // asking.
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        Screen.click("工作台")
        // The scan icon has no text of its own, so the tap goes to the view that follows the 工作台
        // text.
        Typing.tapAfter("工作台")
        val scanner = Launch.follow(home) as ScanActivity

        // The camera hands the scanner a frame with the code held inside its viewfinder.
        SignIn.waitFor("the camera") { wrapper(scanner.scannerView) != null }
        val camera = wrapper(scanner.scannerView)!!.mCamera
        val size = camera.parameters.previewSize
        // The code is drawn inside the framing rect in preview coordinates, so it sits in the
        // region the scanner decodes.
        val box = scanner.scannerView.getFramingRectInPreview(size.width, size.height)
        // The frame is built at the camera's own preview size, in the NV21 format the preview
        // delivers.
        scanner.scannerView.onPreviewFrame(QrFrames.nv21("""{"reportId":"501"}""", size.width, size.height, box), camera)
        SignIn.waitFor("the scan result") { Launch.follow(scanner) is ScanQrCodeResultActivity }
        SignIn.waitFor("the report") { Screen.texts().contains("· 报备客户：孙女士") }

        Screen.click("无效带看")
        assertTrue(Screen.texts().containsAll(listOf("非本人带看", "客户已到访过", "其他")))
        Screen.click("客户已到访过")
        Screen.click("提交登记")
        // The status is read back through Repository, so the wait ends only once the submission
        // has been stored with status 2.
        SignIn.waitFor("the confirmation") { report().reportStatus == 2 }
    }

    private fun wrapper(view: BarcodeScannerView): CameraWrapper? =
        BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper").apply { isAccessible = true }.get(view) as CameraWrapper?

    private fun report(): ReportScanModel =
        (runBlocking { Repository.getReportScan("501") } as HttpResult.Success).data!!
}
