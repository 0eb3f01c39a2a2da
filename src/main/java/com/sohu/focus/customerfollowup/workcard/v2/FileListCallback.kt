/*
 * Handles the card's file list reply by appending each file and its name to two lists owned by the
 * caller, then sorting the file list newest first. On success the sorted list is stored as
 * WorkCardHandleV2.pendingFileList and passed to onResult. On an error, or a nonzero errCode,
 * onResult gets null and neither list changes.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.FileListResp
import com.sohu.focus.customerfollowup.utils.DateUtils

class FileListCallback(
    private val onResult: (List<FileListResp.FileInfo>?) -> Unit,
    private val rawFileList: MutableList<FileListResp.FileInfo>,
    private val fileList: MutableList<String>
): IAbilityListener<FileListResp> {

    companion object {
        // Orders files newest first by the timestamp in their names
        private fun compareByFileTime(f1: FileListResp.FileInfo, f2: FileListResp.FileInfo): Int {
            try {
                val file1Date = DateUtils.parse(
                    "yyyy_MM_dd_HH_mm_ss",
                    WorkCardHandleV2.getTimeStrFromFileName(f1.fileName)
                )
                val file2Date = DateUtils.parse(
                    "yyyy_MM_dd_HH_mm_ss",
                    WorkCardHandleV2.getTimeStrFromFileName(f2.fileName)
                )
                // An earlier timestamp sorts after, so the newest file comes first; equal
                // times return 0.
                return if (file1Date.before(file2Date)) 1 else if (file2Date.before(file1Date)) -1 else 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after a parse failure, so that pair counts as equal.
            return 0
        }
    }

    override fun onError() {
        onResult(null)
    }

    override fun onResponse(result: FileListResp) {
        if (result.errCode == 0) {
            rawFileList.addAll(result.list)
            // Names are added in reply order, before the sort, so fileList's order can differ from
            // rawFileList's; neither list is cleared first.
            fileList.addAll(result.list.map { it.fileName })
            rawFileList.sortWith { f1, f2 -> compareByFileTime(f1, f2) }
            println("文件列表 ${rawFileList.map { it.fileName }}")
            WorkCardHandleV2.pendingFileList = rawFileList

            onResult(rawFileList)
        } else {
            onResult(null)
        }
    }
}
