/*
 * Logs the reception-idle event and asks the card to start a WiFi upload, but only when it is
 * invoked with a file list that has entries.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.alibity.model.WifiUploadFileResp
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent

internal object WorkCardHandleV2TriggerUploadFile : (List<FileListResp.FileInfo>?) -> Unit {
    override fun invoke(fileList: List<FileListResp.FileInfo>?) {
        // A null list counts as size 0, so both null and empty lists skip the upload.
        if ((fileList?.size ?: 0)  > 0) {
            Logger.w(LogEvent.RECEPTION_IDLE)
            ICaseKit.getInstance().wifiUploadFile(object : IAbilityListener<WifiUploadFileResp> {
                override fun onError() {
                }

                override fun onResponse(result: WifiUploadFileResp) {
                }
            })
        }
    }
}
