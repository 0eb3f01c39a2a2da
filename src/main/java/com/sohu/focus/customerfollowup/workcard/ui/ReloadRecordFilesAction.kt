/*
 * Refreshes two states with Record snapshots (name, length, last-modified time) of the activity's
 * record writing and record upload directories.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState
import java.io.File

class ReloadRecordFilesAction(
    private val writingFiles: MutableState<List<Record>>,
    private val activity: WorkCardDebugActivity,
    private val uploadFiles: MutableState<List<Record>>
) : () -> Unit {
    override fun invoke() {
        // listFiles returns null for a missing or non-directory path, and that case gives an empty
        // list. Entry order is whatever listFiles returns and is never sorted.
        writingFiles.value = File(activity.record_writing_dir).listFiles()?.map { f ->
            Record(name = f.name, size = f.length(), modifiedTime = f.lastModified())
        } ?: emptyList()

        uploadFiles.value = File(activity.record_upload_dir).listFiles()?.map { f ->
            Record(name = f.name, size = f.length(), modifiedTime = f.lastModified())
        } ?: emptyList()
    }
}
