/*
 * Collects a paged recording-file listing into a suspended coroutine. Each successful page is
 * appended to both lists. The continuation resumes with the gathered raw list only on the last
 * page, or with null on an error.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.FileListResp
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 获取录音文件列表的回调处理
 */
internal class FileListListener(
    private val continuation: CancellableContinuation<List<FileListResp.FileInfo>?>,
    val rawFileList: MutableList<FileListResp.FileInfo>,
    private val fileList: MutableList<String>
) : IAbilityListener<FileListResp> {
    override fun onError() {
        continuation.resume(null)
    }

    override fun onResponse(result: FileListResp) {
        // A nonzero errCode resumes with null and drops the pages already gathered.
        if (result.errCode == 0) {
            rawFileList.addAll(result.list)
            fileList.addAll(result.list.map { it.fileName })
            // Until isLast is 1 the coroutine stays suspended, and later pages keep appending.
            if (result.isLast == 1) {
                WorkCardHandleV1.recFileName = result.recFileName
                WorkCardHandleV1.pendingFileList = rawFileList
                continuation.resume(rawFileList)
            }
        } else {
            continuation.resume(null)
        }
    }
}
