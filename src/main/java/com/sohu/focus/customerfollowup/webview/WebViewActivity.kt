/*
 * Shows a web page in a WebView under a title bar, with a JavaScript bridge whose callback shows a
 * message and logs the user out. Long-pressing an image first checks image permission. It then
 * loads the image on an IO coroutine, either through Glide or by Base64-decoding an inline
 * payload. The image is written as a JPEG into the public Pictures folder and handed to the media
 * scanner. The title and URL arrive as intent extras under the two keys the companion starter
 * writes.
 */
package com.sohu.focus.customerfollowup.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityWebviewBinding
import com.sohu.focus.customerfollowup.login.JsBridge
import com.sohu.focus.customerfollowup.me.UserVM
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.permission.PermissionUtil

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class WebViewActivity : StatusBarActivity() {
    val binding by lazy {
        ActivityWebviewBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_url", url)
            context.startActivity(intent)
        }
    }


    val userVM by viewModels<UserVM>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, so an absent URL still reaches loadUrl as "".
        val title = intent.getStringExtra("extra_title") ?: ""
        val url = intent.getStringExtra("extra_url") ?: ""
        setContentView(binding.root)
        binding.title.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.title.tvTitle.text = title
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webview.apply {
            // Only image hits consume the long press; returning false leaves every other long
            // press to the WebView's normal handling.
            setOnLongClickListener {
                val hitTestResult = hitTestResult
                if (hitTestResult == null) {
                    false
                } else if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    checkPermission(
                        PermissionUtil.IMAGE_PERMISSIONS,
                        "存储权限未开启", "请开启存储权限，允许博点智慧跟客访问您的相册",
                        "存储权限使用说明", "实现保存照片功能"
                    ) {
                        // For image hit types, extra holds the image source. It is read only
                        // inside the callback, after permission is granted.
                        val src = hitTestResult.extra
                        if (src != null) {
                            saveImage(src)
                        }
                    }
                    return@setOnLongClickListener true
                } else {
                    return@setOnLongClickListener false
                }
            }
        }
        // Deferring to super keeps every link navigation inside this WebView.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        binding.webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            // Reads the current default user agent before assigning, so only the suffix is
            // appended.
            userAgentString = "$userAgentString; okhttp"
        }
        // Page scripts reach the bridge through the global name "jsBridge".
        binding.webview.addJavascriptInterface(JsBridge {
            // JSONObject throws on malformed text. optString yields an empty string when "msg" is
            // absent, and logout still follows.
            val json = JSONObject(it)
            ToastUtils.show(json.optString("msg"))
            AppData.logout(KernelApp.context)
        }, "jsBridge")
        binding.webview.loadUrl(url)
    }

    private fun saveImage(url: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Either a remote image URL or an inline (optionally data-URI prefixed) Base64 payload
                val bitmap = if (URLUtil.isValidUrl(url)) {
                    // submit().get() blocks until Glide finishes, which is why this runs on
                    // Dispatchers.IO.
                    Glide.with(this@WebViewActivity).asBitmap().load(url).submit().get()
                } else {
                    // For a data URI such as "data:image/png;base64,AAAA", the part after the
                    // first comma, "AAAA", is decoded. Without a comma, the whole string is
                    // treated as Base64.
                    val urlTmp = if (url.contains(",")) {
                        url.split(",")[1]
                    } else {
                        url
                    }
                    val decode = Base64.decode(urlTmp, Base64.NO_WRAP)
                    // decodeByteArray returns null when the bytes are not an image, and that case
                    // is handled below. Invalid Base64 throws instead and lands in the catch.
                    BitmapFactory.decodeByteArray(decode, 0, decode.size)
                }
                if (bitmap != null) {
                    saveBitmapToGallery(bitmap)
                } else {
                    ToastUtils.show("图片保存失败")
                }
            } catch (e: Exception) {
                // Network, decoding and file failures all end in the same failure toast.
                e.printStackTrace()
                ToastUtils.show("图片保存失败")
            }
        }
    }

    private fun saveBitmapToGallery(bitmap: Bitmap?) {
        // A random UUID name keeps each save from overwriting an earlier one.
        val fileName = "${UUID.randomUUID()}.jpg"
        val file =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)
        // The stream is opened outside the try, so a failure to create the file propagates to
        // saveImage's catch rather than this one.
        val stream = FileOutputStream(file)
        try {
            // Writes JPEG at quality 90 and flushes only when compress reports success.
            if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, stream) == true) {
                stream.flush()
            }
            // Scanning registers the new file so gallery apps can list it; the completion callback
            // is ignored.
            MediaScannerConnection.scanFile(
                this, arrayOf(file.absolutePath), arrayOf("image/jpeg")
            ) { _, _ -> }
            ToastUtils.show("图片保存成功")
        } catch (e: Exception) {
            ToastUtils.show("图片保存失败")
        } finally {
            stream.close()
            // The bitmap is recycled here, so callers must not use it after this method returns.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    private fun checkPermission(
        permission: Array<String>,
        deniedTitle: String,
        deniedContent: String,
        title: String,
        description: String,
        callback: () -> Unit
    ) {
        // The first lambda runs once permission is available. The last lambda builds a dialog from
        // deniedTitle and deniedContent, whose right button opens this app's page in system
        // settings.
        PermissionUtil.checkOrRequest(
            this,
            permission,
            PermissionInterceptor(title, description),
            null,
            callback,
            {
                ConfirmDialog(supportFragmentManager, false)
                    .size(270, 150)
                    .title(deniedTitle, getColor(R.color.color_222222), 16, isBold = true)
                    .content(deniedContent, getColor(R.color.color_666666), 14)
                    .leftButton("我知道了", getColor(R.color.color_999999), 16)
                    .rightButton("前往设置", getColor(R.color.color_134AED), 16) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // A "package" URI naming this app's packageName points the settings screen
                        // at this app.
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        // Adds a new-task flag to the settings intent before it is started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    .show()
            })
    }

    override fun onBackPressed() {
        // Back steps through the page history first and closes the screen only when no history
        // remains. The title bar's back button routes here too.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finish()
        }
    }
}
