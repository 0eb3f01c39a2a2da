package com.sohu.focus.customerfollowup.testing

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import com.luck.picture.lib.R as PictureR

/**
 * The test phone's photo album: MediaStore (its "media" provider, which Robolectric's phone lacks) lists
 * the pictures put here, as the album picker queries and opens them. Each is a JPEG of one colour, 640x480
 * (the picker passes over files under 1 KB).
 */
object Album {
    /**
     * Provider answers from this list; a picture's id is its place here plus one (IMG_1.jpg is id
     * 1).
     */
    private val pictures = mutableListOf<File>()

    /** Empties the album and puts one picture of each of [colors] in it (ARGB, opaque). */
    fun put(vararg colors: Int) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dir = File(app.getExternalFilesDir(null), "DCIM/Camera").apply { mkdirs() }
        // Names repeat from IMG_1.jpg on each call, so a put overwrites the files of the last and
        // drops the pictures beyond its own count.
        pictures.clear()
        colors.forEachIndexed { index, color ->
            val file = File(dir, "IMG_${index + 1}.jpg")
            val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            // A JPEG keeps the colour only nearly, which is why Screen.drawn lets each channel
            // differ by a few steps.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            pictures += file
        }
        // Registers Provider under the authority "media", the one MediaStore's URIs name, so the
        // picker's queries and opens reach it.
        Robolectric.setupContentProvider(Provider::class.java, "media")
        // A while after the app's start: the picker takes a request within 600 ms of the clock's start for a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** In the album picker (PictureSelector's screen) ticks the first [count] pictures and taps 完成, as a person does. */
    fun pick(picker: Activity, count: Int = 1) {
        val grid = picker.findViewById<RecyclerView>(PictureR.id.recycler)!!
        // The grid fills in after the picker loads the album, so its rows may not be there yet.
        waitFor("the album's pictures") { grid.childCount >= count }
        for (i in 0 until count) tap(grid.getChildAt(i).findViewById<View>(PictureR.id.btnCheck)!!)
        tap(picker.findViewById<View>(PictureR.id.ps_complete_select)!!)
    }

    /** Taps [view], then lets a second pass: the picker takes taps within 600 ms of another for one. */
    private fun tap(view: View) {
        Screen.tap(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** MediaStore's answers: a row per picture (id = its place + 1) with whatever columns are asked for. */
    class Provider : ContentProvider() {
        override fun onCreate() = true

        /** A page of the album: the picker asks with "LIMIT offset OFFSET" in the query's arguments. */
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor {
            // The offset is the number after "offset" in the limit argument: "60 offset 120" gives
            // 120. With no argument, or no "offset" in it, the page starts at 0.
            val offset = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.substringAfter("offset", "0")?.trim()?.toInt() ?: 0
            // With no projection, the row holds the three columns the picker reads to list and
            // open a picture.
            val columns = projection ?: arrayOf("_id", "_data", "mime_type")
            val cursor = MatrixCursor(columns)
            // A URI ending in a number asks for that one picture; any other URI asks for the album
            // from the offset on.
            val id = uri.lastPathSegment?.toLongOrNull()
            pictures.forEachIndexed { index, file ->
                if (index < offset || id != null && id != index + 1L) return@forEachIndexed
                cursor.addRow(columns.map { column(it, index + 1L, file) })
            }
            return cursor
        }

        /**
         * The older form reaches the Bundle one with no arguments, so it always starts at 0 and
         * ignores selection and sort.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            query(uri, projection, null as Bundle?, null)

        /**
         * A projected column may be an expression with an alias ("COUNT(_id) AS count"); the word
         * after the last space names it. Unknown columns read as 0.
         */
        private fun column(name: String, id: Long, file: File): Any? = when (name.substringAfterLast(' ')) {
            "_id" -> id
            "_data" -> file.path
            "mime_type" -> "image/jpeg"
            "width" -> 640
            "height" -> 480
            "_size" -> file.length()
            "_display_name" -> file.name
            "bucket_id" -> 1L
            "bucket_display_name" -> "Camera"
            "date_added", "date_modified" -> file.lastModified() / 1000
            "count" -> pictures.size
            else -> 0
        }

        /**
         * The last segment is the id, one more than the picture's place; an id beyond the album
         * throws.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(pictures[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * The album is only read: inserts, deletes and updates change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
