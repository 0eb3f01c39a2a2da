package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.model.FileListResp

/**
 * 上传 智能卡类型 回调
 */
val UploadCardStateLambda = { it: List<FileListResp.FileInfo> ->
    WorkCardHandleV1.getCardSystemInfo(UploadCardStateHandler(it))
}
