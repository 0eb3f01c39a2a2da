package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 获取lpr参数数据
 */
@JsonClass(generateAdapter = true)
data class LPRData(
        val lpr:String = "",
        val showDate:String = ""
):Serializable
