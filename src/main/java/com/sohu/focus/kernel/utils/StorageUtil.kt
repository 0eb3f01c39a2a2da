/*
 * Saves images to the shared picture gallery through MediaStore, deletes files or whole directory
 * trees, and copies content Uris into the app cache. The Bitmap overload writes a PNG into
 * external cache, then hands that file to the File overload. The File overload inserts a gallery
 * row and streams the file's bytes into it.
 */
package com.sohu.focus.kernel.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.sohu.focus.kernel.KernelApp
import java.io.File
import java.io.FileOutputStream

object StorageUtil {

    private const val DEFAULT_IMAGE_DIR = "Pictures/FocusLive"

    /**
     * 保存图片到相册
     */
    @JvmStatic
    fun saveImageToPictures(imgBitmap: Bitmap?, imgName: String): Boolean {
        if (imgBitmap == null) return false
        // Any earlier cache file with the same name is overwritten, since the output stream
        // truncates it.
        val imgFile = File(KernelApp.context.externalCacheDir, imgName)
        imgFile.outputStream().use {
            imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result of the copy is returned, so this overload returns false when the gallery
        // insert fails.
        return saveImageToPictures(imgFile, imgName)
    }

    /**
     * 保存图片到相册
     */
    @JvmStatic
    fun saveImageToPictures(imgFile: File?, imgName: String): Boolean {
        if (imgFile == null || !imgFile.exists()) {
            return false
        }
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // From Android 10 the row is placed by name and relative path; older versions take an
        // absolute path under the public external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, DEFAULT_IMAGE_DIR)
        } else {
            values.put(
                MediaStore.MediaColumns.DATA,
                Environment.getExternalStoragePublicDirectory("").path + "/$DEFAULT_IMAGE_DIR/$imgName"
            )
        }
        // insert gives null when the row cannot be created, so the method falls through to false.
        val uri = KernelApp.context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        uri?.let {
            KernelApp.context.contentResolver.openOutputStream(it)?.use { os ->
                imgFile.inputStream().use { input -> input.copyTo(os) }
                // Returns from the function once the copy is done and both streams close; a null
                // output stream also ends in false.
                return true
            }
        }
        return false
    }

    /**
     * 删除当前文件，如果是目录则删除整个目录
     */
    @JvmStatic
    fun File?.deleteAll(): Boolean {
        // A null receiver counts as nothing left to delete.
        if (this == null) return true
        if (isDirectory) {
            return deleteDir(this)
        }
        // A file that is already missing counts as deleted.
        return !exists() || delete()
    }

    /**
     * 删除整个目录
     */
    private fun deleteDir(dir: File): Boolean {
        if (!dir.exists()) return true
        // The filter is run only for its side effect of deleting each child, recursing into
        // subdirectories; the returned array is ignored.
        dir.listFiles { it ->
            if (it.isFile) {
                it.delete()
            } else {
                deleteDir(it)
            }
        }
        // Succeeds only if every child was removed, since a non-empty directory cannot be deleted.
        return dir.delete()
    }

    fun Uri.copyToCache(): File? {
        // The cache file is named by the current time in milliseconds.
        val cacheFile = File(KernelApp.context.cacheDir, System.currentTimeMillis().toString())
        // Returns null when the resolver gives no input stream for the Uri.
        return KernelApp.context.contentResolver.openInputStream(this)?.use {
            // This FileOutputStream is closed once the copy finishes.
            FileOutputStream(cacheFile).use { out -> it.copyTo(out) }
            cacheFile
        }
    }
}
