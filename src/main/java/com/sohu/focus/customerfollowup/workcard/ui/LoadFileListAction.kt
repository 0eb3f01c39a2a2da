/*
 * Asks ICaseKit for the device file list, gathers the pages its listener delivers into one local
 * list, and publishes the merged result to cardResponse as JSON once the final page arrives;
 * errors publish a fixed failure message instead.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.utils.GsonUtil

class LoadFileListAction(
    private val cardResponse: MutableState<String>
): () -> Unit {
    override fun invoke() {

        // Each invoke starts an empty list, so the pages of one request never mix with another
        // request's pages.
        val fileList: MutableList<FileListResp.FileInfo> = ArrayList()
        ICaseKit.getInstance().getFileList(object : IAbilityListener<FileListResp> {
            override fun onError() {
                cardResponse.value = "信息获取失败"
            }

            override fun onResponse(fileListResp: FileListResp) {
                // A response whose list is null is skipped entirely, even if it carries the final
                // flag.
                if (fileListResp.list != null) {
                    fileList.addAll(fileListResp.list)
                    if (fileListResp.isLast == 1) { //文件传输的结束符
                        // Putting the gathered list back into the final page's response means the
                        // JSON holds all pages. For example, pages of 3 and 2 files give 5.
                        fileListResp.list = fileList
                        cardResponse.value = GsonUtil.toJsonStr(fileListResp)
                    }
                }
            }
        })
    }
}
