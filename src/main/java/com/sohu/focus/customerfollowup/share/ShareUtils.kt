/*
 * Shares content to WeChat chat sessions: an image rendered from a plan view, the newest log file,
 * or a named log file. For the image, a clone of the view is drawn to a bitmap scaled to 900 px
 * wide, saved as a PNG in app storage, and sent with a 150x150 thumbnail. Each share hands WeChat
 * either a FileProvider content URI that WeChat is granted read access to, or a plain file path,
 * depending on WeChat's API level and the Android version. Each request is tagged with its type
 * plus the current time in milliseconds.
 */
package com.sohu.focus.customerfollowup.share

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import com.sohu.focus.customerfollowup.plan.PlanShareView
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.WXUtils
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.logan.Logan
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ShareUtils {
    /**
     * Side length of the thumbnail in pixels; the image is squeezed to a square whatever its
     * aspect ratio.
     */
    private val THUMB_SIZE = 150
    private val mTargetScene = SendMessageToWX.Req.WXSceneSession

    fun shareToWechat(context: Context, shareView: PlanShareView) {

        val newView = shareView.clone(PlanShareView(context)) // 克隆新的view
        val bitmap = addWatermark(newView, "")
        if (bitmap != null) {
            val file = saveToLocal(context, bitmap)
            val imgObj = WXImageObject()
            imgObj.imagePath = when {
                checkVersionValid(context) && checkAndroidNotBelowN() -> getFileUri(context, file)
                else -> file.path
            }
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            // 设置缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
            // Recycling frees the pixel data, so the thumbnail must be made before this line.
            bitmap.recycle()
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true)

            val req = SendMessageToWX.Req().apply {
                // Produces, for example, "img" followed by the current milliseconds, so repeated
                // shares get distinct transaction IDs.
                transaction = buildTransaction("img")
                message = msg
                scene = mTargetScene
            }
            WXUtils.api(context).sendReq(req)
        }

    }

    /**
     * Draws the view at its current size, then scales it uniformly so its width becomes 900. For
     * example, a 600x1200 view gives a scale of 1.5 and a 900x1800 result. The view must already
     * be laid out: a width of 0 makes the integer division below throw ArithmeticException.
     */
    fun addWatermark(view: View, watermarkText: String): Bitmap {

        val newWidth = 900
        val height = view.height
        val newHeight = height * newWidth / view.width

        //创建位图 ARGB_8888 重建bitmap 生成位图
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //创建画布
        val canvas = Canvas(bitmap)
        //把view绘制到画布上
        view.draw(canvas)

        val matrix = Matrix()
        val scaleWidth = newWidth * 1.0f / view.width
        matrix.setScale(scaleWidth, scaleWidth) // 缩放比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named my_image.jpg into the shared image collection.
     * If the MediaStore insert or openOutputStream returns null, the !! throws
     * NullPointerException.
     */
    fun saveToAlbum(context: Context, bitmap: Bitmap) {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "my_image.jpg")
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        val uri: Uri? = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        val outputStream: OutputStream = context.contentResolver.openOutputStream(uri!!)!!
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.close()
        MediaScannerConnection.scanFile(context, arrayOf(uri.path),
                arrayOf("image/jpeg"), null)
    }

    /**
     * Returns a content URI string under the app's FileProvider authority and grants WeChat's
     * package read access to it. Returns null for a null or nonexistent file.
     */
    fun getFileUri(context: Context, file: File?): String? {
        val uri: Uri
        if (null != file && file.exists()) {
            uri = FileProvider.getUriForFile(context,
                    "com.sohu.focus.customerfollowup.fileprovider", file)
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri.toString()
        }
        return null
    }

    /**
     * Uses the app-specific pictures directory, or internal storage when external storage is
     * unavailable. The fixed file name means each share overwrites the previous image. An
     * IOException is only printed, and the file is still returned, possibly incomplete.
     */
    private fun saveToLocal(context: Context, bitmap: Bitmap): File {
        val rootFile: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: context.filesDir
        val locFile = File(rootFile, "view_image.png")
        try {
            val fos = FileOutputStream(locFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return locFile
    }

    private fun checkVersionValid(context: Context): Boolean {
        val wxApi = WXUtils.api(context)
        // The content-URI path is chosen only when WeChat's reported API level is at least this
        // threshold.
        return wxApi.wxAppSupportAPI >= 0x27000D00
    }

    fun checkAndroidNotBelowN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields the bare timestamp.
        return type?.plus(System.currentTimeMillis()) ?: System.currentTimeMillis().toString()
    }

    /**
     * 获取最新的日志文件并上传到微信
     */
    fun shareLogFile() {
        val wxFileObj = WXFileObject()
        // Shows a toast and sends nothing when no log file exists. Otherwise KernelApp.context
        // must be non-null, or the !! calls throw.
        val logFile = Logan.getLatestFile()
        if (logFile == null) {
            ToastUtils.show("日志文件不存在")
            return
        }

        wxFileObj.filePath = when {
            checkVersionValid(KernelApp.context!!) && checkAndroidNotBelowN() -> getFileUri(KernelApp.context!!, logFile)
            else -> logFile.path
        }

        val msg = WXMediaMessage()
        msg.mediaObject = wxFileObj
        msg.title = logFile.name

        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("file")
            message = msg
            scene = mTargetScene
        }
        WXUtils.api(KernelApp.context!!).sendReq(req)
    }

    /**
     * 将日志目录下指定名称的文件分享到微信
     */
    fun shareCardLog(name: String) {
        val wxFileObj = WXFileObject()
        // The file's existence is not checked here. If it is missing and the URI branch is taken,
        // getFileUri returns null and filePath becomes null.
        val file = File(Logan.getLogDir(), name)
        wxFileObj.filePath = when {
            checkVersionValid(KernelApp.context!!) && checkAndroidNotBelowN() -> getFileUri(KernelApp.context!!, file)
            else -> file.path
        }

        val msg = WXMediaMessage()
        msg.mediaObject = wxFileObj
        msg.title = file.name

        val req = SendMessageToWX.Req().apply {
            transaction = buildTransaction("file")
            message = msg
            scene = mTargetScene
        }
        WXUtils.api(KernelApp.context!!).sendReq(req)
    }
}
