package com.sohu.focus.customerfollowup.workcard

import com.sohu.focus.kernel.KernelApp

/**
 * BASE_URL is picked once, on first access, from the debug flag; every URL below shares it.
 */
object WorkCardConstants {

    // 构建 URL 的基础部分
    private val BASE_URL = if (KernelApp.isDebug) "http://test-server.example" else "https://api-server.example"

    /**
     * 上传 工牌 日志地址
     */
    val UPLOAD_LOG_URL = "$BASE_URL/outer/xunfei/wifi/uploadLog"

    /**
     * 上传 工牌 录音地址
     */
    val UPLOAD_VOICE_URL = "$BASE_URL/outer/xunfei/wifi/uploadVoice"

    /**
     * 上传 工牌 状态信息地址
     */
    val UPLOAD_SYSTEM_INFO_URL = "$BASE_URL/outer/xunfei/wifi/uploadSystemInfo"

    /**
     * 获取 工牌 远程配置地址
     */
    val SYSTEM_CONFIG_URL = "$BASE_URL/outer/xunfei/wifi/systemConfig"

    /// 查询 工牌 远程配置延迟时间，默认5秒
    const val GET_REMOTE_STATUS_DELAY = 5000L

    /// 查询 工牌 状态上传延迟时间，默认20秒
    const val UPLOAD_CARD_STATUS = 20000L

    /// 上传 工牌 录音文件， 延迟时间 303 秒
    const val UPLOAD_RECORD_FILE_DELAY = 1000L * 303

    /// 无线模式上传 模式间隙, 120 秒
    const val WIFI_UPLOAD_PERIOD = 60 * 2;

}
