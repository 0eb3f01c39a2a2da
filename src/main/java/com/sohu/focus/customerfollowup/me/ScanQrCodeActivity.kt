/*
 * Turns a scanned or picked QR code into a ScanQrCodeResultActivity result and then closes. The
 * camera runs between onResume, which starts the preview once camera permission is granted, and
 * onPause, which stops it, and decoded text arrives through handleResult. The album path decodes
 * the chosen picture with ZXing itself and feeds the same onScanned, so both paths share the
 * one-time handled flag, the parsing into Http, Json or Unknown results, and the network call for
 * links.
 */
package com.sohu.focus.customerfollowup.me

import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.databinding.ActivityQrCodeScanBinding
import com.sohu.focus.customerfollowup.me.model.WriteOffResultModel
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpClient
import com.sohu.focus.kernel.utils.MoshiUtils
import com.sohu.focus.kernel.utils.permission.checkOrRequestPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.dm7.barcodescanner.zxing.ZXingScannerView
import okhttp3.Request
import org.json.JSONObject

/**
 * 扫一扫: the camera preview scans QR codes, or a picture from the album is decoded. A report code
 * (JSON with reportId) opens the report; a link is requested and its write-off answer shown; any
 * other text is shown as it is.
 */
open class ScanQrCodeActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    private lateinit var binding: ActivityQrCodeScanBinding

    lateinit var scannerView: ZXingScannerView

    /**
     * Set on the first accepted code and never cleared, so each instance of this screen forwards
     * at most one result.
     */
    private var handled = false

    /**
     * Registered as a field so the launcher exists before the activity starts; a cancelled pick
     * gives a null uri, which is ignored.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { decodeImage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        binding = ActivityQrCodeScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scannerView = ZXingScannerView(this).apply {
            setFormats(listOf(BarcodeFormat.QR_CODE))
        }
        binding.remoteContainer.addView(scannerView)
        binding.ivBackImg.setOnClickListener { finish() }
        binding.llLight.setOnClickListener {
            scannerView.toggleFlash()
            binding.ivLight.isSelected = scannerView.flash
        }
        binding.llPhoto.setOnClickListener { pickImage.launch("image/*") }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume because onPause stops the camera; if permission is denied, the
        // album button is still usable.
        checkOrRequestPermission(
            Manifest.permission.CAMERA,
            PermissionInterceptor("相机权限使用说明", "用于扫描二维码"),
            granted = {
                scannerView.setResultHandler(this)
                scannerView.startCamera()
            },
            denied = { ToastUtils.show("未获得相机权限，可从相册选择二维码图片") }
        )
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        onScanned(rawResult.text)
    }

    /**
     * Reads a QR code from a picture; a picture without one keeps the scanner open.
     */
    private fun decodeImage(uri: Uri) {
        // A missing stream, an undecodable picture or a picture without a QR code all give null
        // here; decode throws when it finds no code, and the catch turns that into null.
        val text = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { bitmap ->
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            try {
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: Exception) {
                null
            }
        }
        // On failure handled stays false, so the live scanner keeps working.
        if (text == null) {
            ToastUtils.show("未识别到二维码")
        } else {
            onScanned(text)
        }
    }

    fun onScanned(text: String) {
        // the preview may deliver the same code again before the result screen opens
        if (handled) return
        handled = true
        // parse may make a network request, so it runs in a coroutine; the result screen starts
        // only after parsing finishes, and this screen closes right after.
        lifecycleScope.launch {
            ScanQrCodeResultActivity.start(this@ScanQrCodeActivity, parse(text))
            finish()
        }
    }

    private suspend fun parse(text: String): ScanQrCodeResultActivity.QrCodeResult {
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return writeOff(text)
        }
        // Text that is not a JSON object throws and becomes empty, as does an object without
        // reportId; {"reportId":"123"} gives Json("123"), and plain text gives Unknown with the
        // text itself.
        val reportId = try {
            JSONObject(text).optString("reportId")
        } catch (e: Exception) {
            ""
        }
        return if (reportId.isNotEmpty()) {
            ScanQrCodeResultActivity.QrCodeResult.Json(reportId)
        } else {
            ScanQrCodeResultActivity.QrCodeResult.Unknown(text)
        }
    }

    /**
     * A link code is a write-off: the answer's title and content are shown, success when its code
     * is 200.
     */
    private suspend fun writeOff(url: String): ScanQrCodeResultActivity.QrCodeResult = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because execute blocks; any exception, from the request or
        // from reading the JSON, ends in the catch below.
        try {
            val body = HttpClient.okHttpClientBuilder.build()
                .newCall(Request.Builder().url(url).build())
                .execute()
                .use { it.body?.string() ?: "" }
            val model = MoshiUtils.moshiBuild.adapter(WriteOffResultModel::class.java).fromJson(body)
                ?: WriteOffResultModel()
            // The content falls back to msg when data or its content is missing, and the title
            // falls back to empty; only code 200 counts as success.
            ScanQrCodeResultActivity.QrCodeResult.Http(
                model.data?.content ?: model.msg,
                model.data?.title ?: "",
                model.code == 200
            )
        } catch (e: Exception) {
            // A failure shows the exception message under the title 核销失败 and is never marked as
            // success.
            ScanQrCodeResultActivity.QrCodeResult.Http(e.message ?: "", "核销失败", false)
        }
    }
}
