/*
 * Bridges a callback-based file-list request into a coroutine. Each callback resumes the given
 * continuation: with null on onError or a nonzero errCode, otherwise with the accumulated list
 * after the new entries are recorded.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.FileListResp
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SuspendFileListFromCardListener(
    private val continuation: CancellableContinuation<List<FileListResp.FileInfo>?>,
    private val rawFileList: MutableList<FileListResp.FileInfo>,
    private val fileList: MutableList<String>
) : IAbilityListener<FileListResp> {
    override fun onError() {
        continuation.resume(null)
    }

    override fun onResponse(result: FileListResp) {
        if (result.errCode != 0) {
            continuation.resume(null)
            return
        }

        // Entries are appended rather than replaced, so both lists keep anything they already
        // held, and pendingFileList ends up pointing at that same list.
        rawFileList.addAll(result.list)
        fileList.addAll(result.list.map { it.fileName })
        WorkCardHandleV2.pendingFileList = rawFileList
        continuation.resume(rawFileList)
    }
}
