package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 动态列表model
 */
@JsonClass(generateAdapter = true)
data class TraceExtData(
        val callBeginTime: String = "", /* 通话开始时间*/
        val callType: Int = -1, /* 通话类型*/
        val callResult: Int = -1, /* 通话结果*/
        val callDuration: Int = -1, /* 通话时长*/
        val callRecordUrl: String = "", /* 通话录音地址*/
        val callRecordText: String = "", /* 录音文本*/
        val callTelephone: String = "", /* 电话号码*/
        val mark: Int = -1, /* 客户标记*/
        val process: Int = -1, /* 客户进程*/
        val intent: Int = -1, /* 意向度*/
        val bindTel: String = "", /* 绑定保护号码*/
        val imageList: List<String> = ArrayList(),//图片列表
        val sandTableInfo: SandTableInfo? = null):Serializable
