package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 确认到访
 */
@JsonClass(generateAdapter = true)
data class VisitConfirmRequestBody(
    var reportId: Long = 0,
    var validType: Int = 1,//有效报备类型
    var visitRemark: String? = null,
    var visitInvalidReason:Int? = 1,
    var visitTime: String,
    var isBrokerVisit     : Boolean  = false, //是否是经纪
    var projectId: Int? = 0 //案场id
):Serializable
